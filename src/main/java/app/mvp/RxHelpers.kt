/*
 * Holds one process-wide CompositeDisposable. add tracks a request, and every other method calls
 * clear(), which disposes all tracked requests but leaves the container open for new ones.
 */
package app.mvp

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The Rx subscriptions of the pages' Hami Pass checks. The check's finish action (ClearAction,
 * CloseAction, PromptAction, ResetAction, RefreshAction, DbUtil.refresh) clears them: one
 * action under the names the pages call.
 */
object RxHelpers {
    /**
     * Only ever cleared here, never disposed.
     */
    private val requests = CompositeDisposable()

    @JvmStatic fun add(request: Disposable) { requests.add(request) }

    @JvmStatic fun clearAll() = requests.clear()
    @JvmStatic fun refresh() = clearAll()
    @JvmStatic fun reset() = clearAll()
    @JvmStatic fun close() = clearAll()
    @JvmStatic fun onPromptAction() = clearAll()
}
