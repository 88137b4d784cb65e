/*
 * Sends each competition request through request(). The raw JSON reply is fetched on io and the
 * loading view is shown when the request is subscribed. The reply is then parsed on the main
 * thread, and the parsed object goes to the given presenter callback.
 */
package app.presenter

import app.billing.CompetitionRegPresenter
import app.mvp.ActionObserver
import app.mvp.JsonResponseMapper
import app.mvp.LoadingStartOperator
import app.mvp.PresenterHolder
import com.tw.quatalix.Model.P_gameSignup
import com.tw.quatalix.Model.P_goGame
import com.tw.quatalix.Model.P_querySignup
import com.tw.quatalix.Model.gameSignup
import com.tw.quatalix.Model.goGame
import com.tw.quatalix.Model.querySignup
import com.tw.quatalix.Network.HttpApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The competition's requests: the sign-up state, the sign-up and the game, each answered to
 * CompetitionRegPresenter (updateSignupState, gameSignupOK, openGameUrl); errors go to showError.
 */
class CompetitionRegInteractor(presenter: CompetitionRegPresenter) :
        PresenterHolder<CompetitionRegPresenter>(presenter) {

    fun querySignup(p: P_querySignup) =
            request(HttpApiClient.getInstance().querySignup(p), querySignup::class.java) { presenter.updateSignupState(it) }

    fun signUp(p: P_gameSignup) =
            request(HttpApiClient.getInstance().gameSignup(p), gameSignup::class.java) { presenter.gameSignupOK(it) }

    fun requestGoGame(p: P_goGame) =
            request(HttpApiClient.getInstance().goGame(p), goGame::class.java) { presenter.openGameUrl(it) }

    private fun <T : Any> request(source: Flowable<String>, type: Class<T>, onResult: (T) -> Unit) {
        // The constructor receives presenter.hideLoading; the result and failure callbacks are
        // bound before the chain is subscribed.
        val observer = ActionObserver<T> { presenter.hideLoading() }
        observer.setOnNext(onResult)
        // Receives both network errors and replies whose returnCode is not "0000".
        observer.setOnError { presenter.showError(it) }
        // subscribeOn(mainThread) sits below doOnSubscribe, so showLoading runs on the main thread
        // while the upstream subscribeOn(io) still fetches off it. With null disposables the
        // request runs untracked.
        getDisposables()?.add(source.subscribeOn(Schedulers.io())
                .doOnSubscribe(LoadingStartOperator { presenter.view.showLoading() })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(JsonResponseMapper(type))
                .subscribeWith(observer))
    }
}
