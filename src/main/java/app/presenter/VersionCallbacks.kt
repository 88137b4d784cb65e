package app.presenter

import app.mvp.ActionObserver
import com.tw.quatalix.Model.myInfo
import com.tw.quatalix.Model.goGame
import com.tw.quatalix.Model.home
import com.tw.quatalix.Model.registry
import com.tw.quatalix.Model.treasure
import com.tw.quatalix.Model.P_version
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

/** The version chain's end on the main page: a refreshed profile goes to the page's model. */
class VersionCallbacks(val mainPresenter: MainPresenter) : Function1<ActionObserver<Any>, Unit> {
    override fun invoke(observer: ActionObserver<Any>) {
        observer.setOnNext { if (it is myInfo) mainPresenter.presenter.applyMyInfo(it) }
        observer.setOnError { mainPresenter.presenter.showError(it) }
    }
}

/** The video lists' reply on the main page goes to the page's model. */
class YoutubeListCallbacks(val mainPresenter: MainPresenter) : Function1<ActionObserver<com.tw.quatalix.Model.youtubeList>, Unit> {
    override fun invoke(observer: ActionObserver<com.tw.quatalix.Model.youtubeList>) {
        observer.setOnNext { mainPresenter.presenter.applyYoutubeList(it) }
        observer.setOnError { mainPresenter.presenter.showError(it) }
    }
}

// MainPresenter's names for the observers of its requests.
@Suppress("UNCHECKED_CAST")
class GoGameCallbacks(p: MainPresenter) : Function1<ActionObserver<goGame>, Unit> by (GameObserver(p) as Function1<ActionObserver<goGame>, Unit>)

@Suppress("UNCHECKED_CAST")
class HomeCallbacks(p: MainPresenter) : Function1<ActionObserver<home>, Unit> by (HomeObserver(p) as Function1<ActionObserver<home>, Unit>)

@Suppress("UNCHECKED_CAST")
class MyInfoCallbacks(p: MainPresenter) : Function1<ActionObserver<myInfo>, Unit> by (MyInfoObserver(p) as Function1<ActionObserver<myInfo>, Unit>)

@Suppress("UNCHECKED_CAST")
class RegistryCallbacks(p: MainPresenter) : Function1<ActionObserver<registry>, Unit> by (RegistryObserver(p) as Function1<ActionObserver<registry>, Unit>)

@Suppress("UNCHECKED_CAST")
class TreasureCallbacks(p: MainPresenter) : Function1<ActionObserver<treasure>, Unit> by (TreasureObserver(p) as Function1<ActionObserver<treasure>, Unit>)

/** MainPresenter's name for the home request step of the version chain (HomeRequestMapper). */
class VersionRequestMapper<T, R>(boy: P_version) : Function<String, Flowable<String>> by HomeRequestMapper<T, R>(boy)
