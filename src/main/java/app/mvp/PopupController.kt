/*
 * Runs the Hami Pass check. TikXml reads the AuthCS reply into an AuthResult on the io scheduler,
 * and save() records it there. The stored actions then run on the main thread, and the
 * subscription is kept in RxHelpers.
 */
package app.mvp

import android.os.Build
import android.widget.Toast
import app.data.key.ParmKeys
import app.data.key.getParmValue
import app.data.key.setParmJson
import app.data.key.setParmValue
import com.tickaroo.tikxml.TikXml
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.AuthResult
import com.tw.quatalix.Network.HttpApiClient
import com.tw.quatalix.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * The pages' daily Hami Pass check. request() (show, showPrompt) sends the AuthCS query, stores
 * the reply, the day and the day's count, then runs the fail action when no number was verified
 * and the finish action; remind() (showReminder, dismiss) shows the one-time reminder.
 */
class PopupController {
    /**
     * Every setter alias below replaces this one action, and only onFail sets failAction; both
     * start as no-ops, and a later call overwrites an earlier one.
     */
    private var finishAction: () -> Unit = {}
    private var failAction: () -> Unit = {}

    fun onFinish(action: () -> Unit) { finishAction = action }
    fun onFail(action: () -> Unit) { failAction = action }
    fun setAction(action: () -> Unit) = onFinish(action)
    fun setCloseAction(action: () -> Unit) = onFinish(action)
    fun setCallback(action: () -> Unit) = onFinish(action)
    fun setClearAction(action: () -> Unit) = onFinish(action)
    fun setOnAction(action: () -> Unit) = onFinish(action)

    fun request() {
        // save runs in doOnNext before observeOn, so the rows are written on the io thread before
        // any action runs. A failed request or parse skips save but still runs the fail action,
        // then the finish action.
        RxHelpers.add(HttpApiClient.getInstance().getHamiPass(authCsUrl())
            .subscribeOn(Schedulers.io())
            .map { TikXml.Builder().build().read(it.source(), AuthResult::class.java) }
            .doOnNext { save(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (!verified(it)) failAction(); finishAction() }, { failAction(); finishAction() }))
    }
    fun show() = request()
    fun showPrompt() = request()

    fun remind() {
        // Shows a long toast every time it is called, using the application instance as its
        // context.
        Toast.makeText(MjApplication.instance, R.string.hami_remind, Toast.LENGTH_LONG).show()
    }
    fun showReminder() = remind()
    fun dismiss() = remind()

    companion object {
        // Appends the OS release and the device model, both read from Build.
        fun authCsUrl() = "https://hamifans.emome.net/HamiPass/AuthCS?serviceId=YOUR_SERVICE_ID&appId=YOUR_APP_ID" +
            "&os=Android" + Build.VERSION.RELEASE + "&device=" + Build.MODEL

        /** A number is verified unless it is missing or masked with "*". */
        fun verified(result: AuthResult) = result.userData?.subNo?.contains("*") == false

        /** Stores the reply, counts the request and its day (UTC+8), and the day of a verified number. */
        @JvmStatic
        fun save(result: AuthResult) {
            // Taken once, so the last day and the verified day written below hold the same text:
            // an ISO local date-time in UTC+8.
            val now = LocalDateTime.now(ZoneId.of("UTC+8")).toString()
            setParmJson(ParmKeys.AuthResult, result)
            // A missing or non-numeric count restarts from 0, so a stored "4" becomes "5" and
            // nothing stored becomes "1".
            setParmValue(ParmKeys.HamiPass_sum, ((getParmValue(ParmKeys.HamiPass_sum)?.toIntOrNull() ?: 0) + 1).toString())
            setParmValue(ParmKeys.HamiPassL_day, now)
            // A null or masked subNo leaves the verified day unchanged.
            if (verified(result)) setParmValue(ParmKeys.HamiPassL_OKday, now)
        }
    }
}
