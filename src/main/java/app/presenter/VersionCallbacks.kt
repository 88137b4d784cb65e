/*
 * Binds main-page callbacks onto an ActionObserver: items go to the apply methods of
 * mainPresenter.presenter, and errors go to its showError.
 */
package app.presenter

import app.mvp.ActionObserver
import com.tw.quatalix.Model.myInfo

/** The version chain's end on the main page: a refreshed profile goes to the page's model. */
class VersionCallbacks(val mainPresenter: MainPresenter) : Function1<ActionObserver<Any>, Unit> {
    override fun invoke(observer: ActionObserver<Any>) {
        // Items of any other type are ignored.
        observer.setOnNext { if (it is myInfo) mainPresenter.presenter.applyMyInfo(it) }
        observer.setOnError { mainPresenter.presenter.showError(it) }
    }
}

/** The video lists' reply on the main page goes to the page's model. */
class YoutubeListCallbacks(val mainPresenter: MainPresenter) : Function1<ActionObserver<com.tw.quatalix.Model.youtubeList>, Unit> {
    override fun invoke(observer: ActionObserver<com.tw.quatalix.Model.youtubeList>) {
        // Every list reply is forwarded without a type check, unlike the version callback.
        observer.setOnNext { mainPresenter.presenter.applyYoutubeList(it) }
        observer.setOnError { mainPresenter.presenter.showError(it) }
    }
}
