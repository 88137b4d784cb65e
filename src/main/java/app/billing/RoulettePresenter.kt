/*
 * Runs a prize wheel: startRoulette reads the stored login and device id, asks the server for a
 * lottery result and hands it to spin, which rotates the wheel image. When the rotation ends,
 * RouletteEndListener clears the busy state and loading, then picks one of three dialogs from the
 * gift type and the stored game version. The page's isbackopen flag is the shared state. It is set
 * before the request and cleared only by dismissProgress, on error or at animation end, so no
 * second spin starts until then. Dialog buttons lead to the game, the member page or the store.
 */
package app.billing

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.config.BuildConfig
import app.mvp.ActionObserver
import app.mvp.JsonResponseMapper
import app.mvp.LoadingStartOperator
import com.tw.quatalix.Model.P_lottery
import com.tw.quatalix.Network.HttpApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.data.util.DbUtil
import app.data.key.CommonParmEntityInfo
import app.data.key.ParmKeys
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.P_goGame
import com.tw.quatalix.Model.login
import com.tw.quatalix.Model.lottery
import com.tw.quatalix.Model.version
import com.tw.quatalix.Object.DialogBox
import com.tw.quatalix.Object.DialogBox.DialogButton
import com.tw.quatalix.R
import com.tw.quatalix.SQL.CommonParm
import com.tw.quatalix.View.BillingPage
import com.tw.quatalix.View.EnterUpPage
import com.tw.quatalix.View.RoulettePage
import org.jetbrains.anko.startActivity

/**
 * Holds the result of the spin it was attached to, so the dialog shown matches that spin's prize.
 */
class RouletteEndListener(private val page: RoulettePage, private val presenter: RoulettePresenter,
                          private val lottery: lottery) : Animation.AnimationListener {
  override fun onAnimationStart(animation: Animation?) {}

  /**
   * Runs once the wheel stops; with a null rtnLottery it only clears the busy state and shows no
   * dialog.
   */
  override fun onAnimationEnd(animation: Animation?) {
    presenter.dismissProgress()
    val rtnLottery = lottery.rtnLottery
    if (rtnLottery != null) {
      if (rtnLottery.giftType == "1") {
        val versionParm = DbUtil.findByKey(ParmKeys.version,
            DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName)
        val versionJson = DbUtil.fromJson(versionParm?.parmValue, version::class.java)
        // Both versions are parsed as decimal numbers, so a VERSION_NAME of 1.10 is less than a
        // gversions of 1.9 (1.1 < 1.9).
        val gversions = versionJson?.rtnVersion?.gversions
        // Offer to start a game only when the server's game version is newer than the app's VERSION_NAME
        if (!gversions.isNullOrBlank() && BuildConfig.VERSION_NAME.toDouble() < gversions.toDouble()) {
          DialogBox.RouletteDialog(presenter.view, page.getString(R.string.routx_a) + rtnLottery.giftName?.let { "<font color='#FF0000'>$it</font >" } + "！<br />" + page.getString(R.string.routx_a_3),
              DialogButton("我知道了") {},
              DialogButton("立即打牌") {
                val loginParm = DbUtil.findByKey(ParmKeys.login,
                    DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName)
                val rtnLogin = DbUtil.fromJson(loginParm?.parmValue, login::class.java).rtnLogin
                val userId = rtnLogin?.userId
                val deviceParm = DbUtil.findByKey(ParmKeys.deviceId,
                    DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName)
                // The stored user id fills both id slots, in the same way as the lottery request.
                presenter.enterGame(P_goGame(userId, deviceParm?.parmValue, userId))
              }).show()
          return
        }
      }
      // This condition is the negation of the one above, so for gift type 1 this block runs
      // exactly when the game dialog was not shown; together the two branches act as an if/else.
      if (rtnLottery.giftType == "1") {
        val versionParm = DbUtil.findByKey(ParmKeys.version,
            DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName)
        val versionJson = DbUtil.fromJson(versionParm?.parmValue, version::class.java)
        val gversions = versionJson?.rtnVersion?.gversions
        if (!(!gversions.isNullOrBlank() && BuildConfig.VERSION_NAME.toDouble() < gversions.toDouble())) {
          DialogBox.RouletteDialog(presenter.view, page.getString(R.string.routx_a) + rtnLottery.giftName?.let { "<font color='#FF0000'>$it</font >" } + "！<br />" + page.getString(R.string.routx_a_1) + "<br />" + page.getString(R.string.routx_a_2),
              DialogButton("我知道了") {}).show()
          return
        }
      }
      // Reached for any gift type other than 1. The second button opens EnterUpPage and finishes
      // this page, so Back does not return to the roulette.
      DialogBox.RouletteDialog(presenter.view, page.getString(R.string.routx_b) + rtnLottery.giftName?.let { "<font color='#FF0000'>$it</font >" } + "<br />" + page.getString(R.string.routx_c),
          DialogButton("我知道了") {},
          DialogButton("會員中心") {
            page.startActivity<EnterUpPage>()
            page.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            page.finish()
          }).show()
    }
  }

  override fun onAnimationRepeat(animation: Animation?) {}
}

/**
 * Used as a dialog button action: it opens BillingPage with the slide transition and finishes the
 * roulette page.
 */
class BillingPageOpener(private val page: RoulettePage) : () -> Unit {
  override fun invoke() {
    page.startActivity<BillingPage>()
    page.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    page.finish()
  }
}

/**
 * The roulette: a spin asks the server for the lottery result and turns the wheel; when it stops,
 * RouletteEndListener shows the prize. Back is held (the page's isbackopen) while it spins. With no
 * spin left, the dialog leads to the store. As GameLoginView it also enters the game.
 */
class RoulettePresenter(page: RoulettePage) : GameLoginView(page) {
  override fun init() {}

  /**
   * Called from both the error path and animation end; clearing isbackopen here is what allows the
   * next spin.
   */
  fun dismissProgress() {
    view.isbackopen = false
    hideLoading()
  }

  fun startRoulette() {
    // Ignores taps while a request or spin is in flight. The flag is set before any I/O, so a
    // quick double tap cannot start two requests.
    if (view.isbackopen) return
    view.isbackopen = true
    val rtnLogin = DbUtil.fromJson(DbUtil.findByKey(ParmKeys.login,
        DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName)?.parmValue, login::class.java)?.rtnLogin
    val deviceId = DbUtil.findByKey(ParmKeys.deviceId,
        DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName)?.parmValue
    val observer = ActionObserver<lottery> {}
    observer.setOnNext { spin(it) }
    // Error messages that start with that code show the store dialog; every other failure goes to
    // showError.
    observer.setOnError {
      dismissProgress()
      if (it.message.orEmpty().startsWith("5001")) {
        DialogBox.RouletteDialog(view, view.getString(R.string.routx_store),
            DialogButton("我知道了") {}, DialogButton("前往商城", BillingPageOpener(view))).show()
      } else showError(it)
    }
    // The first subscribeOn puts the network call on the io scheduler, and the later one makes
    // doOnSubscribe, and with it showLoading, run on the main thread. The response is mapped from
    // JSON and delivered on the main thread.
    disposable?.add(HttpApiClient.getInstance().lottery(P_lottery(rtnLogin?.userId, deviceId, rtnLogin?.userId))
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(LoadingStartOperator { view.showLoading() })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .map(JsonResponseMapper(lottery::class.java))
        .subscribeWith(observer))
  }

  /** Five turns, stopping on the prize's half of the wheel. */
  private fun spin(result: lottery) {
    // 1800 degrees is five full turns. Gift type 1 stops where the wheel started, and any other
    // type adds 180 degrees to stop on the opposite half.
    val turn = RotateAnimation(0f, 1800f + if (result.rtnLottery?.giftType == "1") 0f else 180f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    turn.duration = 3000
    // Keeps the wheel at its final angle instead of snapping back; each new spin still starts from
    // 0 degrees.
    turn.fillAfter = true
    // The listener shows the prize dialog and clears the busy flag once the three-second turn
    // ends.
    turn.setAnimationListener(RouletteEndListener(view, this, result))
    (view.findCachedViewById(R.id.roulette_wheel) as ImageView).startAnimation(turn)
  }
}
