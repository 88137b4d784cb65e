package app.presenter

import app.billing.SplashPresenter
import app.mvp.ActionObserver
import com.tw.quatalix.Object.DialogBox

class StartupPresenter {
    inner class ResultSubscriber : Function1<ActionObserver<String>, Unit> {
        override fun invoke(observer: ActionObserver<String>) {
            observer.onNext = NextAction(this@ResultSubscriber)
            // Only a RuntimeException whose message contains "2006" or "2007" opens a dialog;
            // every other error goes to showError.
            observer.onError = {
                if(it is RuntimeException &&
                    (it.message!!.contains("2006") ||
                    it.message!!.contains("2007"))) {
                    // Closing this dialog calls onErrorDialogClosed.
                    DialogBox.AlertDialog1X((view as SplashPresenter).view2, it.message.toString()) { onErrorDialogClosed() }
                } else {
                    view.showError(it)
                }
            }
        }
    }
}
