/*
 * Presenter for a member screen that reads session records (login, device id, auth result, cached
 * member info, version) from the local CommonParm table, parses each JSON value with Gson, and
 * builds request objects for MemberInteractor. saveMyInfo passes member info to the
 * activity-scoped MainModel, and the LiveData observer registered in init calls showMyInfo to fill
 * the views. init must run before any other method, because mModel and interactor are lateinit and
 * are only assigned there. Discount flows start in checkNetwork or checkMsisdnBinding, which
 * choose between a dialog and a request based on connection type and stored phone numbers.
 * restartToMain blanks the stored session records and restarts at MainActivity.
 */
package app.member.presenter

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.data.key.CommonParmEntityInfo
import app.data.key.ParmKeys
import app.dealrecord.presenter.MemberInteractor
import app.home.MemberView
import app.mvp.ViewPresenter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.AuthResult
import com.tw.quatalix.Model.MainModel
import com.tw.quatalix.Model.P_gtDiscount
import com.tw.quatalix.Model.P_hamipassMonthDiscount
import com.tw.quatalix.Model.P_logout
import com.tw.quatalix.Model.P_myInfo
import com.tw.quatalix.Model.P_saveGUid
import com.tw.quatalix.Model.UseInfo
import com.tw.quatalix.Model.gtDiscount
import com.tw.quatalix.Model.hamipassMonthDiscount
import com.tw.quatalix.Model.login
import com.tw.quatalix.Model.myInfo
import com.tw.quatalix.Model.version
import com.tw.quatalix.Object.DialogBox
import com.tw.quatalix.R
import com.tw.quatalix.SQL.CommonParm
import com.tw.quatalix.Utils.ImageUtil
import com.tw.quatalix.Utils.Shared
import com.tw.quatalix.Utils.UtilFun
import com.tw.quatalix.View.EnterUpPage
import com.tw.quatalix.View.MainActivity
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemberPresenter(
    view: MemberView
) : ViewPresenter<MemberView>(view) {

    /**
     * Assigned only in init. Because it comes from an activity-owned ViewModelProvider, other
     * screens under the same activity see the same myInfo data.
     */
    lateinit var mModel: MainModel

    /**
     * Built with this presenter as its argument, so it can reach the presenter's public methods.
     */
    lateinit var interactor: MemberInteractor


    /**
     * Must run before every other method, because touching an unassigned lateinit property throws.
     * activity!! throws if the fragment is not attached when init is called.
     */
    override fun init() {

        interactor = MemberInteractor(this)

        // The ViewModel's owner is the activity, so the model is shared with anything else under
        // that activity. The observer's owner is the fragment's view, so it ends with that view.
        mModel = ViewModelProvider(getView().activity!!).get(MainModel::class.java)
        // Registered after mModel is assigned, because observeMyInfo reads mModel.myInfo.
        observeMyInfo()
    }

    private fun observeMyInfo() {

        // LiveData hands a newly registered observer the current value once the owner is active.
        // If myInfo was already set, showMyInfo runs right away, without waiting for a new
        // request.
        mModel.myInfo.observe(getView().viewLifecycleOwner) { list ->

            Log.i("liveData變動", "4")

            showMyInfo(list)
        }

    }

    /**
     * Only the rows for these three keys are blanked. Rows such as deviceId, AuthResult and
     * version keep their values, and keys with no row are not created.
     */
    fun restartToMain() {

        val keys = arrayOf(ParmKeys.login, ParmKeys.UseInfo, ParmKeys.myInfo)

        // The in-query matches any of the three names, so the result holds between zero and three
        // rows.
        val list_CommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .`in`(CommonParmEntityInfo.ParmName, keys.map { it.parmName }.toTypedArray())
            .build()
            .find()

        // map changes each row object in place and returns the same objects, so put writes back
        // the existing rows rather than new ones.
        val clearedParms = list_CommonParm.map {
            it.parmValue = ""
            it
        }

        MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .put(clearedParms)

        // The Shared flag is set to false before navigating away, while the activity is still
        // available.
        Shared.SetSien(getView().activity!!, false)
        val intent2Main = Intent(getView().activity, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK finishes every activity in the current task,
            // including this screen, and makes MainActivity the new root. Back therefore cannot
            // return to the member screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        getView().activity?.startActivity(intent2Main)
        // overridePendingTransition is called right after startActivity so the zoom animation
        // applies to this transition.
        getView().activity?.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit)
    }

    /**
     * Kotlin's toString on a null value gives the text "null". For example, a reply with no user
     * shows "null" in the user ID and name fields instead of leaving them empty.
     */
    fun showMyInfo(it: myInfo) {

        Log.i("更新", it.rtnMyInfo.toString())

        var userID = getView().requireView().findViewById(R.id.member_tx0_1) as TextView
        userID.text = it.rtnMyInfo?.user?.userId.toString()

        // The second ID is shown only when it is non-blank and not "0". Null, "", "  " and "0" all
        // take the else branch, which hides it and shows the save button instead.
        if (it.rtnMyInfo?.user?.gUserId != "0" && !it.rtnMyInfo?.user?.gUserId.isNullOrBlank()) {

            var gUserID = getView().requireView().findViewById(R.id.member_tx0_2) as TextView
            gUserID.visibility = View.VISIBLE

            gUserID = getView().requireView().findViewById(R.id.member_tx0_2) as TextView
            gUserID.text = it.rtnMyInfo?.user?.gUserId.toString()

            var saveBT = getView().requireView().findViewById(R.id.member_txbt0) as Button
            saveBT.visibility = View.GONE
        }
        else {

            var gUserID = getView().requireView().findViewById(R.id.member_tx0_2) as TextView
            gUserID.visibility = View.GONE

            var saveBT = getView().requireView().findViewById(R.id.member_txbt0) as Button
            saveBT.visibility = View.VISIBLE
        }

        var userName = getView().requireView().findViewById(R.id.member_tx1) as TextView
        userName.text = it.rtnMyInfo?.user?.name.toString()

        var coin = getView().requireView().findViewById(R.id.member_tx2) as TextView
        // Only the first account value is shown. A null list prints "null", while an empty list
        // throws IndexOutOfBoundsException.
        coin.text = it.rtnMyInfo?.accountValueList?.get(0)?.value.toString()

        // Decoding runs on the IO dispatcher and the Glide load runs back on Main. GlobalScope is
        // not tied to the fragment, so the activity?.let check below skips the load if the screen
        // is gone.
        GlobalScope.launch(Dispatchers.Main) {
            val bmp = withContext(Dispatchers.IO) {
                val userInfo_entityCommonParm = MjApplication.boxStore
                    .boxFor(CommonParm::class.java)
                    .query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.UseInfo.parmName)
                    .build()
                    .findFirst()

                // The profile image comes from the stored UseInfo record, not from the myInfo
                // reply. The record must exist and hold JSON; otherwise userInfo is null and the
                // next line throws.
                val userInfo = Gson().fromJson(userInfo_entityCommonParm?.parmValue, UseInfo::class.java)

                val base64 = userInfo.base64Image

                ImageUtil.convert(base64)
            }
            // profile_image is looked up in the activity rather than in the fragment view used
            // above.
            getView().activity?.let { activity ->
                Glide
                    .with(activity)
                    .asBitmap()
                    .load(bmp)
                    .into(activity.findViewById(R.id.profile_image) as CircleImageView)
            }
        }

    }

    /**
     * Same lookup pattern as saveGUid, requestLogout and the discount requests: userId comes from
     * the stored login JSON and the device id from its own row. A missing login row makes
     * loginData null, and reading rtnLogin then throws.
     */
    fun requestMyInfo() {
        val login_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.parmName)
            .build()
            .findFirst()

        //取得rtnLogin
        val loginData = Gson().fromJson(
            login_entityCommonParm?.parmValue,
            login::class.java
        )

        // Null when the login JSON has no rtnLogin or userId. The null is passed on unchanged.
        val userID = loginData.rtnLogin?.userId
        val deviceId_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.deviceId.parmName)
            .build()
            .findFirst()

        // userID fills both the first and third arguments, and the device id is passed as the raw
        // stored string.
        val rtnMyInfoParam = P_myInfo(
            userID,
            deviceId_entityCommonParm?.parmValue,
            userID,
            "user"
        )

        interactor.requestMyInfo(rtnMyInfoParam)
    }

    /**
     * gUserId is sent as given; the screen's visibility switch happens only when a new myInfo
     * reaches showMyInfo.
     */
    fun saveGUid(gUserId: String) {

        val login_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.parmName)
            .build()
            .findFirst()

        //取得rtnLogin
        val loginData = Gson().fromJson(
            login_entityCommonParm?.parmValue,
            login::class.java
        )

        val userID = loginData.rtnLogin?.userId
        val deviceId_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.deviceId.parmName)
            .build()
            .findFirst()

        val rtnSaveGUid = P_saveGUid(
            userID,
            deviceId_entityCommonParm?.parmValue,
            userID,
            gUserId
        )

        interactor.saveGUid(rtnSaveGUid)
    }

    /**
     * Only sends the logout request. Clearing the stored session and leaving the screen is done
     * separately by restartToMain.
     */
    fun requestLogout() {
        val login_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.parmName)
            .build()
            .findFirst()

        //取得rtnLogin
        val loginData = Gson().fromJson(
            login_entityCommonParm?.parmValue,
            login::class.java
        )

        val userID = loginData.rtnLogin?.userId
        val deviceId_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.deviceId.parmName)
            .build()
            .findFirst()

        val rtnLogoutParam = P_logout(
            userID,
            deviceId_entityCommonParm?.parmValue,
            userID
        )

        interactor.requestLogout(rtnLogoutParam)
    }

    /**
     * The phone number is supplied by the caller, which is checkMsisdnBinding after it confirms a
     * bound number exists.
     */
    fun requestGtDiscount(msisdn: String) {

        val login_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.parmName)
            .build()
            .findFirst()

        //取得rtnLogin
        val loginData = Gson().fromJson(
            login_entityCommonParm?.parmValue,
            login::class.java
        )

        val userID = loginData.rtnLogin?.userId
        val deviceId_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.deviceId.parmName)
            .build()
            .findFirst()

        // Takes the same userID/deviceId/userID prefix as the other requests, plus the platform
        // string and the number.
        val gtDiscountParam = P_gtDiscount(
            userID,
            deviceId_entityCommonParm?.parmValue,
            userID,
            "android",
            msisdn)

        interactor.requestGtDiscount(gtDiscountParam)
    }

    /**
     * A null description shows as "null". The single button closes the dialog with no further
     * action.
     */
    fun showGtDiscount(it: gtDiscount) {
        DialogBox.RouletteDialog(
            getView().activity!!,
            it.rtnGtDiscount?.discountDesc.toString(),
            button1 = DialogBox.DialogButton(
                "確定",
                {

                }
            )
        ).show()
    }

    /**
     * Unlike requestGtDiscount, the number is read from the stored AuthResult record (its subNo),
     * not passed in.
     */
    fun requestHamipassDiscount() {

        val login_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.parmName)
            .build()
            .findFirst()

        //取得rtnLogin
        val loginData = Gson().fromJson(
            login_entityCommonParm?.parmValue,
            login::class.java
        )

        val userID = loginData.rtnLogin?.userId
        val deviceId_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.deviceId.parmName)
            .build()
            .findFirst()

        val AuthResult_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.AuthResult.parmName)
            .build()
            .findFirst()

        val authResult = Gson().fromJson(
            AuthResult_entityCommonParm?.parmValue,
            AuthResult::class.java
        )

        // Null when the AuthResult has no userData; the null is sent unchanged.
        val msisdn = authResult.userData?.subNo

        val rtnHamiPassMonthParam = P_hamipassMonthDiscount(
            userID,
            deviceId_entityCommonParm?.parmValue,
            userID,
            "android",
            msisdn)

        interactor.requestHamipassMonthDiscount(rtnHamiPassMonthParam)
    }

    fun showHamipassDiscount(it: hamipassMonthDiscount) {
        // Dialog text uses <br /> for line breaks, so newlines in the description are converted.
        // For example, returnMsg "OK" and description "a\nb" give "OK<br />a<br />b"; a null
        // description adds "null".
        var returnMsg = it.rtnHamipassMonthDiscount?.returnMsg.toString() + "<br />" + it.rtnHamipassMonthDiscount?.discountDesc?.replace("\n", "<br />")

        DialogBox.RouletteDialog(
            getView().activity!!,
            returnMsg,
            button1 = DialogBox.DialogButton(
                "確定",
                {

                }
            )
        ).show()
    }

    /**
     * Nothing is drawn here. The views are filled only when the observer on mModel.myInfo receives
     * the value.
     */
    fun saveMyInfo(it: myInfo) {
        mModel.setMyInfo(it)
    }

    /**
     * The version record is read only when the second button is tapped, so the apply URL reflects
     * whatever is stored at that moment.
     */
    fun showApplyDialog() {
        var s = StringBuilder("<br />")
            .append(getView().getString(R.string.discount_tx8)).append("<br />")
            .toString()

        DialogBox.RouletteDialog(
            getView().activity!!,
            s,
            button1 = DialogBox.DialogButton(
                "確定",
                onClick = {

                }
            ),
            button2 = DialogBox.DialogButton(
                "立即申裝",
                onClick = {
                    val activity = getView().activity!!

                    val version_entityCommonParm = MjApplication.boxStore
                        .boxFor(CommonParm::class.java)
                        .query()
                        .equal(CommonParmEntityInfo.ParmName, ParmKeys.version.parmName)
                        .build()
                        .findFirst()

                    val versionData = Gson().fromJson(version_entityCommonParm?.parmValue, version::class.java)

                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(versionData.rtnVersion?.gtapplyUrl.toString())
                    )
                    activity.startActivity(intent)
                }
            )
        ).show()
    }

    /**
     * An information-only dialog whose single button takes no action.
     */
    fun showDiscountTip() {
        var s = StringBuilder("<br />")
            .append(getView().getString(R.string.discount_tx9)).append("<br />")
            .toString()

        DialogBox.RouletteDialog(
            getView().activity!!,
            s,
            button1 = DialogBox.DialogButton(
                "確定",
                {

                }
            )
        ).show()
    }

    /**
     * Reads the cached myInfo row from the store, not the LiveData value, so the check depends on
     * what was last persisted.
     */
    fun checkMsisdnBinding() {

        val myInfo_entityCommonParm = MjApplication.boxStore
            .boxFor(CommonParm::class.java)
            .query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.myInfo.parmName)
            .build()
            .findFirst()

        val myInfoData = Gson().fromJson(myInfo_entityCommonParm?.parmValue, myInfo::class.java)

        val msisdn = myInfoData.rtnMyInfo?.user?.msisdn

        // A null, empty or whitespace-only number counts as unbound and shows the binding prompt
        // instead of sending a request.
        if (msisdn.isNullOrBlank()) {

            var s = StringBuilder("<br />")
                .append(getView().getString(R.string.discount_tx8)).append("<br />")
                .toString()

            DialogBox.RouletteDialog(
                getView().activity!!,
                s,
                button1 = DialogBox.DialogButton(
                    "進行門號綁定",
                    {
                        // Each activity?.run is skipped on its own if the fragment has been
                        // detached by the time the button is tapped.
                        getView().activity?.run {
                            startActivity(
                                Intent(this, EnterUpPage::class.java)
                            )
                        }

                        getView().activity?.run {
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        }
                    }
                )
            ).show()
        }
        else {

            requestGtDiscount(msisdn)
        }
    }

    /**
     * Maps the connection to 2 for Wi-Fi, 1 for cellular and 0 for anything else or no connection.
     * Wi-Fi is tested first, so a network reporting both transports counts as 2.
     */
    fun checkNetwork() {
        //判斷網路連線狀態
        val connectionTypes = if (UtilFun.isNetworkConnected(getView().activity!!)) {
            val connectivityManager = getView().activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            networkCapabilities?.let {
                when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                    //行動網路
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->{
                        1
                    }
                    else -> 0
                }
            } ?: 0
        }
        else {
            0//網路未連線
        }

        // Only case 1 (cellular) can lead to a request. Cases 2 and 0 only show dialogs pointing
        // to the wireless settings.
        when (connectionTypes) {
            1 -> {
                val AuthResult_entityCommonParm = MjApplication.boxStore
                    .boxFor(CommonParm::class.java)
                    .query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.AuthResult.parmName)
                    .build()
                    .findFirst()

                val authResult = Gson().fromJson(
                    AuthResult_entityCommonParm?.parmValue,
                    AuthResult::class.java
                )

                // The number stays "" when there is no userData or when subNo contains "*". For
                // example, a masked "09****5678" leaves it empty. subNo!! throws if userData
                // exists but subNo is null.
                var msisdn = ""
                if(authResult?.userData!=null)
                {
                    if(!authResult?.userData?.subNo!!.contains("*"))
                    {
                        msisdn = authResult?.userData?.subNo.toString()
                    }
                }

                val myInfo_entityCommonParm = MjApplication.boxStore
                    .boxFor(CommonParm::class.java)
                    .query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.myInfo.parmName)
                    .build()
                    .findFirst()

                val myInfoData = Gson().fromJson(myInfo_entityCommonParm?.parmValue, myInfo::class.java)

                // The number saved in the cached member info, compared separately from the
                // authenticated number above.
                val savedMsisdn = myInfoData.rtnMyInfo?.user?.msisdn

                // An empty authenticated number shows the apply dialog, whose second button opens
                // an external page through ACTION_VIEW.
                if(msisdn.isEmpty()) {
                    //判斷門號為空
                    var s = StringBuilder("<br />")
                        .append(getView().getString(R.string.discount_tx14)).append("<br />")
                        .append(getView().getString(R.string.discount_tx15)).append("<br /><br />")
                        .append(getView().getString(R.string.discount_tx16)).append("<br /><br />")
                        .append(getView().getString(R.string.discount_tx17)).append("<br />")
                        .toString()

                    DialogBox.RouletteDialog(
                        getView().activity!!,
                        s,
                        button1 = DialogBox.DialogButton(
                            "忍痛拒絕",
                            {

                            }
                        ),
                        button2 = DialogBox.DialogButton(
                            "立即申請",
                            {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://lihi1.com/ZAlZ6")
                                )
                                getView().activity!!.startActivity(intent)
                            }
                        )
                    ).show()
                }
                else {
                    //  判斷門號是否存在 不存在 => 需綁定門號
                    if(savedMsisdn.isNullOrBlank())
                    {
                        // Shown when the connection has an authenticated number but the member
                        // record has none. The button leads to EnterUpPage for binding.
                        var s = StringBuilder("<br />")
                            .append(getView().getString(R.string.discount_tx12)).append("<br /><br />")
                            .toString()

                        s += StringBuilder("<br />")
                            .append(getView().getString(R.string.discount_tx13)).append("<br />")
                            .toString()

                        DialogBox.RouletteDialog(
                            getView().activity!!,
                            s,
                            button1 = DialogBox.DialogButton(
                                "進行門號綁定",
                                {
                                    getView().activity?.run {
                                        startActivity(
                                            Intent(this, EnterUpPage::class.java)
                                        )
                                    }

                                    getView().activity?.run {
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                                    }
                                }
                            )
                        ).show()
                    }
                    else {
                        // Both numbers exist here, so the request goes ahead.
                        // requestHamipassDiscount reads subNo from AuthResult again rather than
                        // using the msisdn built above.
                        requestHamipassDiscount()
                    }
                }

            }

            // On Wi-Fi, no request is sent. The dialog's button opens the wireless settings so the
            // user can change the connection.
            2 -> {

                // 字串處理 => 注意事項
                var s = StringBuilder("<br />")
                    .append(getView().getString(R.string.discount_tx10)).append("<br />")
                    .toString()

                s += StringBuilder("<br />")
                    .append(getView().getString(R.string.discount_tx11)).append("<br />")
                    .toString()

                DialogBox.RouletteDialog(
                    getView().activity!!,
                    s,
                    button1 = DialogBox.DialogButton(
                        "設定",
                        onClick = {

                            getView().startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                        }
                    )
                ).show()
            }

            else -> {
                //判斷網路為關閉
                DialogBox.RouletteDialog(
                    getView().activity!!,
                    "請確認網路聯線是否開啟",
                    button1 = DialogBox.DialogButton(
                        "確定",
                        onClick = {

                            getView().startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                        }
                    )
                ).show()
            }

        }
    }
}
