/*
 * Drives the competition registration page by turning stored parameters and button taps into
 * sign-up, sign-up-status and enter-game requests for CompetitionRegInteractor. Login, account and
 * version data are read as JSON from CommonParm rows through DbUtil, and identifiers for each
 * request are built from them. The canSign flag is shared state: updateSignupState and
 * gameSignupOK set it, and handleRegisterClick reads it to choose between the sign-up dialog and
 * entering the game. init must run before any request method, because interactor is created there.
 */
package app.billing

import android.os.Build
import android.provider.Settings
import android.widget.ImageView
import app.config.BuildConfig
import app.data.key.CommonParmEntityInfo
import app.data.util.DbUtil
import app.data.key.ParmKeys
import app.mvp.ActivityPresenter
import app.presenter.CompetitionRegInteractor
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.EventControl
import com.tw.quatalix.Model.P_gameSignup
import com.tw.quatalix.Model.P_goGame
import com.tw.quatalix.Model.P_querySignup
import com.tw.quatalix.Model.gameSignup
import com.tw.quatalix.Model.goGame
import com.tw.quatalix.Model.login
import com.tw.quatalix.Model.myInfo
import com.tw.quatalix.Model.querySignup
import com.tw.quatalix.Model.version
import com.tw.quatalix.Object.DialogBox
import com.tw.quatalix.R
import com.tw.quatalix.SQL.CommonParm
import com.tw.quatalix.View.BillingPage
import com.tw.quatalix.View.CompetitionRegPage
import com.tw.quatalix.View.ShareWebPage
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import java.util.UUID

class CompetitionRegPresenter(page: CompetitionRegPage):
        ActivityPresenter<CompetitionRegPage>(page) {

    /**
     * True sends a tap to the sign-up confirmation, false sends it to requestGoGame;
     * updateSignupState and gameSignupOK keep it in step with the button image.
     */
    var canSign = true

    /**
     * Reading this before init() has run throws UninitializedPropertyAccessException.
     */
    lateinit var interactor: CompetitionRegInteractor

    override fun init() {
        interactor = CompetitionRegInteractor(this)
    }


    /**
     * userId comes from the stored login JSON and fills both the first and third arguments.
     * deviceId is the stored deviceId parameter, not the Build-derived id sent by the sign-up and
     * status requests.
     */
    fun requestGoGame() {
        var loginJson = DbUtil.findByKey(ParmKeys.login, DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName )?.parmValue

        var userId = DbUtil.fromJson<login>(loginJson, com.tw.quatalix.Model.login::class.java).rtnLogin?.userId

        var deviceId = DbUtil.findByKey(ParmKeys.deviceId, DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName )?.parmValue



        interactor.requestGoGame(P_goGame(userId,deviceId, userId))
    }

    /**
     * gversions and VERSION_NAME are compared as doubles. For example, app "1.2" and gversions
     * "1.3" gives 1.2 < 1.3, so the page opens.
     */
    fun openGameUrl(it: goGame) {

        var version = DbUtil.fromJson<version>(DbUtil.findByKey(ParmKeys.version, DbUtil.queryBuilder(
                MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName)?.parmValue, com.tw.quatalix.Model.version::class.java)
        // The game URL opens only when gversions parses above the app's VERSION_NAME. If it is
        // blank or missing, nothing happens. A non-numeric value throws here.
        var showGame = if (!version?.rtnVersion?.gversions.isNullOrBlank()) BuildConfig.VERSION_NAME.toDouble() < version?.rtnVersion?.gversions!!.toDouble() else false
        if(showGame){
            view.startActivity<ShareWebPage>("url" to it.rtnGoGame?.goLoginGameUrl.toString() )
            view.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            // Called after overridePendingTransition, so this page closes with the slide
            // animation.
            view.finish()

        }

    }

    /**
     * Sign-up is gated on the first entry of the stored account value list. A null list or value
     * makes !! throw, and an empty list makes get(0) throw.
     */
    fun requestCanSignUp() {


        var myInfoJson = DbUtil.findByKey(ParmKeys.myInfo, DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName )?.parmValue

        var accountValue = DbUtil.fromJson<myInfo>(myInfoJson, com.tw.quatalix.Model.myInfo::class.java).rtnMyInfo?.accountValueList?.get(0)?.value?.toInt()!!


            // For example, a value of 999 shows the dialog, and its button opens BillingPage and
            // closes this page. A value of 1000 goes on to sign up.
            if (accountValue < 1000) {
                DialogBox.RouletteDialog(view, view.getString(R.string.competition_tx3),
                        DialogBox.DialogButton("確定") {

                            view.startActivity<BillingPage>("EntryPoint" to "")
                            view.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            view.finish()
                        }
                        ).show()

            } else {

                var loginJson = DbUtil.findByKey(ParmKeys.login, DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName )?.parmValue

                var userId = DbUtil.fromJson<login>(loginJson, com.tw.quatalix.Model.login::class.java).rtnLogin?.userId

                // Pseudo device id built from the build properties and the Android id
                val deviceToken = "35" +
                        Build.BOARD.length % 10 +
                        Build.BRAND.length % 10 +
                        Build.DEVICE.length % 10 +
                        Build.DISPLAY.length % 10 +
                        Build.HOST.length % 10 +
                        Build.ID.length % 10 +
                        Build.MANUFACTURER.length % 10 +
                        Build.MODEL.length % 10 +
                        Build.PRODUCT.length % 10 +
                        Build.TAGS.length % 10 +
                        Build.TYPE.length % 10 +
                        Build.USER.length % 10

                val androidId = Settings.Secure.getString(view.contentResolver, Settings.Secure.ANDROID_ID)
                // The Android id hash becomes the high 64 bits and the token hash the low 64 bits.
                // Each Int hash is sign-extended by toLong, so a negative hash fills its upper 32
                // bits with ones.
                val deviceId = UUID(androidId.hashCode().toLong(), deviceToken.hashCode().toLong()).toString()



                // This is the same derivation as in checkSignupStatus, so the sign-up and status
                // requests carry one deviceId per device.
                interactor.signUp(P_gameSignup(userId,deviceId, userId,"android","大神UP盃"))

            }

    }

    /**
     * The button stays disabled from here until updateSignupState runs. The status query uses the
     * same userId and device id as the sign-up request.
     */
    fun checkSignupStatus() {


        (view).findViewById<ImageView>(R.id.comp_xbt1).run {
            // Disabled until updateSignupState reports the result, so taps can't act on a stale
            // canSign.
            isEnabled = false
        }

        var loginJson = DbUtil.findByKey(ParmKeys.login, DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName )?.parmValue

        var userId = DbUtil.fromJson<login>(loginJson, com.tw.quatalix.Model.login::class.java).rtnLogin?.userId

        // Pseudo device id built from the build properties and the Android id
        val deviceToken = "35" +
                Build.BOARD.length % 10 +
                Build.BRAND.length % 10 +
                Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 +
                Build.HOST.length % 10 +
                Build.ID.length % 10 +
                Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 +
                Build.TYPE.length % 10 +
                Build.USER.length % 10

        val androidId = Settings.Secure.getString(view.contentResolver, Settings.Secure.ANDROID_ID)
        val deviceId = UUID(androidId.hashCode().toLong(), deviceToken.hashCode().toLong()).toString()

        interactor.querySignup(P_querySignup(userId,deviceId, userId,"android","大神UP盃"))
    }



    /**
     * While canSign is true, the dialog's first button does nothing and the second starts
     * requestCanSignUp. The return keeps a sign-up tap from also entering the game.
     */
    fun handleRegisterClick() {
        if (canSign) {
            DialogBox.RouletteDialog(view, view.getString(R.string.competition_tx1),
                    DialogBox.DialogButton("取消") {

                    }
                    , DialogBox.DialogButton("確定") {
                        requestCanSignUp()
            }).show()
            return
        }

        requestGoGame()

    }

    /**
     * After a successful sign-up, the CallmyInfo event is posted on EventBus. The flag and image
     * then switch to the signed state, and the dialog button enters the game.
     */
    fun gameSignupOK(it: gameSignup) {

        EventBus.getDefault().post(EventControl.CallmyInfo)

        canSign = false
        view.findViewById<ImageView>(R.id.comp_xbt1).setImageResource(R.mipmap.competition_bimt2)
        DialogBox.RouletteDialog(view,view.getString(R.string.competition_tx2),
                DialogBox.DialogButton("確定") {
                    requestGoGame()
                }
                ).show()
    }

    /**
     * Only the exact string "1" counts as signed up. A null rtnQuerySignup or any other value sets
     * canSign back to true and shows the unsigned image.
     */
    fun updateSignupState(it: querySignup) {
        view.findViewById<ImageView>(R.id.comp_xbt1).run {
            isEnabled = true
        }
        //判断 已经报名
        if (it.rtnQuerySignup?.ifSignup == "1") {
            canSign = false
            view.findViewById<ImageView>(R.id.comp_xbt1).setImageResource(R.mipmap.competition_bimt2)
        }else {
            canSign = true
            view.findViewById<ImageView>(R.id.comp_xbt1).setImageResource(R.mipmap.competition_bimt1)
        }
    }

}
