// Stand-in for Anko (see AnkoContext.kt): work on a background thread, results on the UI thread.
package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/** Runs [f] on the main thread unless the receiver is gone or is a finished activity. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    /**
     * Anko's plain uiThread has no such check.
     */
    if (ref is Activity && ref.isFinishing) return false
    if (Looper.myLooper() == Looper.getMainLooper()) f(ref) else Handler(Looper.getMainLooper()).post { f(ref) }
    return true
}

private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)?, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            exceptionHandler?.invoke(thr) ?: throw thr
        }
    }
}

/**
 * No handler: a failure ends up in the Future; Anko's default prints its stack trace.
 */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> = doAsync(null, task)

/** The form that Java callers reach for doAsync with its default handler. */
@JvmName("doAsync\$default")
fun <T> doAsyncDefault(receiver: T, exceptionHandler: ((Throwable) -> Unit)?,
                       task: AnkoAsyncContext<T>.() -> Unit, mask: Int, marker: Any?): Future<Unit> =
    receiver.doAsync(if (mask and 1 != 0) null else exceptionHandler, task)
