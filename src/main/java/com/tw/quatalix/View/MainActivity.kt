/*
 * Hosts four tab pages in one container and switches between them from a radio group, overlays a
 * full-screen video page that the back key can close, and turns EventBus events into tab changes
 * or presenter requests. Every tab change and every resume runs the same Hami Pass check. That
 * check reads stored day, counter and auth records from the ObjectBox store and either asks
 * PopupController for a request or shows a single reminder. onCreate must build the tabs before it
 * creates the presenter, and every handler that calls the presenter relies on that assignment
 * having happened. A one-shot alarm can be scheduled, and cancelled with a matching PendingIntent.
 */
package com.tw.quatalix.View

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.transition.Fade
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Base.BaseActivity
import com.tw.quatalix.FCM.AlarmReceiver
import com.tw.quatalix.Model.AuthResult
import com.tw.quatalix.Model.EventControl
import com.tw.quatalix.Model.FullScreen
import com.tw.quatalix.Model.LoingX
import com.tw.quatalix.Model.myInfo
import com.tw.quatalix.Object.DialogBox
import com.tw.quatalix.Object.Popups
import com.tw.quatalix.R
import com.tw.quatalix.SQL.CommonParm
import com.tw.quatalix.Utils.SectiClick
import com.tw.quatalix.Utils.Shared
import app.data.util.DbUtil
import app.mvp.PopupController
import app.data.key.CommonParmEntityInfo
import app.data.key.ParmKeys
import app.billing.HomePresenter
import app.home.FullscreenVideoFragment
import common.lib.app.ui.home.Home3Fragment
import app.home.HomeFragment
import app.home.MemberView
import app.home.VideoListFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.alert
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

@SuppressLint("SourceLockedOrientationActivity")
class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate after initRadioGroup. Event handlers, onResume and onDestroy use it, so
     * any of them running before that assignment throws on this lateinit.
     */
    lateinit var presenter: HomePresenter

    /**
     * The four tab fragments are created once in initFragments and stay added to home_df_frag.
     * Tabs are switched only by show and hide, so a hidden tab keeps its views and state.
     */
    lateinit var home1Fragment:HomeFragment
    lateinit var home2Fragment:VideoListFragment
    lateinit var home3Fragment: Home3Fragment
    lateinit var home4Fragment: MemberView
    /**
     * Replaced with a new instance on each showFullScreen call, so only the latest full-screen
     * page is referenced here.
     */
    lateinit var homeXFragment:FullscreenVideoFragment


    /**
     * initFragments must run first: the listener below reads the four lateinit fragments, and the
     * first check would throw if they were unset.
     */
    private fun initRadioGroup(){
        initFragments()
        // Runs on every checked change, including changes made by check() in code. Order: set the
        // float button visibility, run the Hami Pass check, then show the chosen page.
        main_radioGroup.setOnCheckedChangeListener { _, checkedId ->
            home_floatbt.visibility = if(floatVisible && checkedId!= R.id.main_ritem3)
                View.VISIBLE
            else
                View.GONE
            // floatbtX mirrors home_floatbt. For example, with floatVisible true and the third tab
            // checked, both buttons are GONE. Once floatVisible is false, both stay GONE on every
            // tab.
            floatbtX.visibility = home_floatbt.visibility
            // A new controller is made on each tab change. Its finish callback reloads DbUtil
            // data.
            val popupController = PopupController()
            popupController.onFinish {
                DbUtil.refresh()
            }
            // The stored day string, or null when no row with that name exists.
            val hamiP = MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPassL_day.parmName.toString())
                .build().findFirst()?.parmValue
            // A missing row counts as 0. A stored value that is not an integer makes toInt throw.
            val hamiPcountLOK = MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPass_sum.parmName.toString())
                .build().findFirst()?.parmValue?.toInt() ?: 0
            // Uses a fixed +8 offset, so the day comparison below does not depend on the device
            // time zone.
            val da1 = LocalDateTime.now(ZoneId.of("UTC+8"))
            // Gson returns null for a null JSON string, so authResult is null when no auth record
            // is stored.
            val authResult = Gson().fromJson(
                MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.AuthResult.parmName.toString())
                    .build().findFirst()?.parmValue, AuthResult::class.java)
            // The account stays empty when there is no user data or when subNo contains "*". If
            // userData exists but subNo is null, the !! throws.
            val account =
                if (authResult?.userData != null){
                    if (authResult.userData?.subNo!!.contains("*")){
                        ""
                    }else{
                        authResult.userData?.subNo.toString()
                    }
                }else{
                    ""
                }
            // The stored day must parse as an ISO local date-time, the same form
            // LocalDateTime.toString() writes. A day never stored is long past, so it is a new day.
            val da2 = if (hamiP != null) LocalDateTime.parse(hamiP) else LocalDateTime.MIN

                // A new day resets the daily Hami Pass counter
                if (da1.toLocalDate() != da2.toLocalDate()){
                    // First of three exclusive cases: a new day, then a known account below the
                    // counter limit, then the reminder path. Only the first case writes to the
                    // store.
                    val parmBox = MjApplication.boxStore.boxFor(CommonParm::class.java)
                    val sumPara = parmBox.query()
                        .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPass_sum.parmName.toString())
                        .build().findFirst()
                    // An entity put with id 0 is stored as a new ObjectBox object, so this creates
                    // the counter row the first time.
                    if (sumPara == null){
                        parmBox.put(CommonParm(0,ParmKeys.HamiPass_sum.parmName.toString(),"0"))
                    }else{
                        sumPara.apply { parmValue = "0";parmBox.put(this)}
                    }
                    // After the reset the request is made whether or not an account is known. The
                    // stored day itself is not changed here.
                    popupController.request()
                }else
                if (account.isNotEmpty() && hamiPcountLOK < 300){
                    popupController.request()
                } else{
                    var hamiA = MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                        .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPassL_OKday.parmName.toString())
                        .build().findFirst()?.parmValue
                    val hamiNow = LocalDateTime.now(ZoneId.of("UTC+8"))
                    var hamiDate: LocalDateTime? = null
                    if (hamiA != null && hamiA.isNotBlank()){
                        // The stored value must be an ISO local date-time, or parse throws.
                        hamiDate = LocalDateTime.parse(hamiA)
                    }
                    // Remind once, 48 to 96 hours after the last confirmed day
                    if (hamiDate != null) {
                        // toHours truncates. 47 h 59 m gives 47 and no reminder, and 96 h 59 m
                        // gives 96 and a reminder. remindShown lives on the application instance,
                        // so at most one reminder is shown per process.
                        val diffDays_sum = Duration.between(hamiDate, hamiNow).toHours()
                        if (diffDays_sum in 48..96 && MjApplication.instance.remindShown == 0) {
                            MjApplication.instance.remindShown = 1
                            popupController.remind()
                        }
                    }
                }
            // Each branch shows one tab and hides the other three. commitAllowingStateLoss lets
            // the switch go through even after the state has been saved.
            when (checkedId) {
                R.id.main_ritem1 -> {
                    df_title_tv.text = getString(R.string.app_title_1)


                    supportFragmentManager.beginTransaction()
                        .show(home1Fragment)
                        .hide(home2Fragment)
                        .hide(home3Fragment)
                        .hide(home4Fragment)
                        .commitAllowingStateLoss()
                }
                R.id.main_ritem2 -> {
                    df_title_tv.text = getString(R.string.app_title_2)


                    supportFragmentManager.beginTransaction()
                        .hide(home1Fragment)
                        .show(home2Fragment)
                        .hide(home3Fragment)
                        .hide(home4Fragment)
                        .commitAllowingStateLoss()
                }
                R.id.main_ritem3 ->{
                    df_title_tv.text = getString(R.string.app_title_3)


                    supportFragmentManager.beginTransaction()
                        .hide(home1Fragment)
                        .hide(home2Fragment)
                        .show(home3Fragment)
                        .hide(home4Fragment)
                        .commitAllowingStateLoss()
                }
                // The member tab opens only for a signed-in user. Otherwise the first tab is
                // checked and the sign-in page opens.
                R.id.main_ritem4 ->{
                    if (Shared.GetSien(this)){
                        df_title_tv.text = getString(R.string.app_title_4)
                        supportFragmentManager.beginTransaction()
                            .hide(home1Fragment)
                            .hide(home2Fragment)
                            .hide(home3Fragment)
                            .show(home4Fragment)
                            .commitAllowingStateLoss()
                    }else{
                        // check() fires this listener again, which shows the first tab and runs
                        // the Hami Pass check a second time.
                        main_radioGroup.check(R.id.main_ritem1)
                        startActivity<SignInPage>()
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }

                }
            }
        }
    }
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * All four tabs go into the same container under the tags home1 to home4, with only the first
     * shown, and the title is set to match. Plain commit is used here, unlike the tab switches.
     */
    private fun initFragments(){

        home1Fragment = HomeFragment()
        home2Fragment = VideoListFragment()
        home3Fragment = Home3Fragment()
        home4Fragment = MemberView()

        df_title_tv.text = getString(R.string.app_title_1)
        supportFragmentManager.beginTransaction()
            .add(R.id.home_df_frag, home1Fragment,"home1")
            .add(R.id.home_df_frag, home2Fragment,"home2")
            .add(R.id.home_df_frag, home3Fragment,"home3")
            .add(R.id.home_df_frag, home4Fragment,"home4")
            .show(home1Fragment)
            .hide(home2Fragment)
            .hide(home3Fragment)
            .hide(home4Fragment)
            .commit()
        // The route is decided on each click from the current home data, not when the listener is
        // attached.
        home_floatbt.onClick {
            // Only the first mini banner decides the route. A url equal to "MjGame" opens the
            // competition page. A url containing either fixed host opens the web page. Anything
            // else, no home data or no mini banner too, posts the game event.
            val isGame = MjApplication.instance.homeData?.rtnHome?.miniBanner?.firstOrNull()?.url == "MjGame"
            // The check is on a substring, so any url that contains either host string matches,
            // including one that only has it in its path or query.
            val isOpoint = MjApplication.instance.homeData?.rtnHome?.miniBanner?.firstOrNull()?.url.orEmpty().contains("https://mtest.opoint.com.tw") ||
                    MjApplication.instance.homeData?.rtnHome?.miniBanner?.firstOrNull()?.url.orEmpty().contains("https://m.opoint.com.tw")
            if (isGame) {
                startActivity<CompetitionRegPage>()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else if (isOpoint) {
                // get(0) is reached only when isOpoint is true, which needs a first banner whose
                // url contains a host string. An empty list gives an empty string there and false.
                val url = MjApplication.instance.homeData?.rtnHome?.miniBanner?.get(0)?.url
                val bannerDesc = MjApplication.instance.homeData?.rtnHome?.miniBanner?.get(0)?.bannerDesc
                // The lambda captures url and bannerDesc now. toString turns a null into the text
                // "null" in the extras.
                val openBanner = {
                    startActivity<ShareWeb2Page>("url" to url.toString(), "bannerDesc" to bannerDesc.toString())
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                if (Shared.GetSien(this@MainActivity)) {
                    openBanner()
                } else {
                    // Run the action once the user has signed in
                    EventBus.getDefault().postSticky(LoingX(openBanner))
                    startActivity<SignInPage>()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            } else {
                // The posted CallgoGame reaches onEventControl, which calls
                // presenter.requestGoGame.
                val goGame = {
                    MjApplication.instance.tracker.sendEvent("漂浮紐_點擊數", "漂浮紐_點擊數")
                    EventBus.getDefault().post(EventControl.CallgoGame)
                }
                if (Shared.GetSien(this@MainActivity)) {
                    goGame()
                } else {
                    // Run the action once the user has signed in
                    EventBus.getDefault().postSticky(LoingX(goGame))
                    startActivity<SignInPage>()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        }

        // Hides both buttons and clears floatVisible, so later tab changes keep them hidden until
        // the activity is recreated.
        floatbtX.SectiClick {
            home_floatbt.visibility = View.GONE
            floatbtX.visibility = View.GONE
            floatVisible = false
        }
    }
    /**
     * Called when the UpLoginAuth event arrives.
     */
    fun startAlarm(){
        scheduleAlarm(this)
    }

    /**
     * replace removes every fragment now in home_df_frag, the four tabs included, and adds this
     * one in their place, without adding the change to the back stack.
     */
    fun showFragment(fragment: Fragment,tag:String,title:String){
        df_title_tv.text = title
        supportFragmentManager.beginTransaction()
            .replace(R.id.home_df_frag, fragment,tag)
            .commit()
    }

    /**
     * Hides the status bar and puts the video page in view_void_fram. Both the back stack entry
     * and the tag are "FullScreenFram", which onKeyDown uses to find and pop it.
     */
    fun showFullScreen(id:String="") {

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        homeXFragment = FullscreenVideoFragment(id)

        supportFragmentManager.beginTransaction()
            .apply { addToBackStack("FullScreenFram") }
            .replace(R.id.view_void_fram, homeXFragment,"FullScreenFram")
            .commit()

    }

    /**
     * Cleared by the floatbtX click. The radio group listener reads it to decide the buttons'
     * visibility.
     */
    var floatVisible:Boolean = true

    /** Non-null for Kotlin callers (HomePresenter): the views they look up are in activity_main. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /**
     * Schedules one alarm an hour from now. The request code 1, the receiver and the action
     * "activity_app" must match cancelAlarm for the cancel to hit this PendingIntent.
     * FLAG_UPDATE_CURRENT makes a second call replace the pending alarm instead of adding one.
     */
    fun scheduleAlarm(context: Context) {
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = "activity_app"
        val pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        var firstMillis = System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR

        // set() delivers at or after the time given, not at an exact moment, and does not repeat.
        alarmManager.set(AlarmManager.RTC_WAKEUP, firstMillis, pendingIntent)
    }

    /**
     * Runs the same three-case check as the tab listener. The only difference is that while the
     * home tab is visible, a failure shows a dialog. Called from onResume, after onCreate has set
     * home1Fragment.
     */
    fun checkHamiState(){
        if(!home1Fragment.isHidden){
            Log.i("XX","XX")
            val hamiPopup = PopupController()
            hamiPopup.onFinish {
                DbUtil.refresh()
            }
            // The dialog text is two string resources wrapped in <br /> tags, and its button opens
            // the system wireless settings.
            hamiPopup.onFail {
                val s = "<br />" + getString(R.string.discount_tx10) + "<br />"
                val s1 = "<br />" + getString(R.string.discount_tx11) + "<br />"
                DialogBox.RouletteDialog(this, s + s1, DialogBox.DialogButton("設定") {
                    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }).show()
            }
            val hamiP = MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPassL_day.parmName.toString())
                .build().findFirst()?.parmValue
            val hamiPcountLOK = MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPass_sum.parmName.toString())
                .build().findFirst()?.parmValue?.toInt() ?: 0
            val da1 = LocalDateTime.now(ZoneId.of("UTC+8"))
            val authResult = Gson().fromJson(
                MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.AuthResult.parmName.toString())
                    .build().findFirst()?.parmValue, AuthResult::class.java)
            val account =
                if (authResult?.userData != null){
                    if (authResult.userData?.subNo!!.contains("*")){
                        ""
                    }else{
                        authResult.userData?.subNo.toString()
                    }
                }else{
                    ""
                }
            val da2 = if (hamiP != null) LocalDateTime.parse(hamiP) else LocalDateTime.MIN

            // A new day resets the daily Hami Pass counter
            if (da1.toLocalDate() != da2.toLocalDate()){
                val parmBox = MjApplication.boxStore.boxFor(CommonParm::class.java)
                val sumPara = parmBox.query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPass_sum.parmName.toString())
                    .build().findFirst()
                if (sumPara == null){
                    parmBox.put(CommonParm(0,ParmKeys.HamiPass_sum.parmName.toString(),"0"))
                }else{
                    sumPara.apply { parmValue = "0";parmBox.put(this)}
                }
                hamiPopup.request()
            }else
            if (account.isNotEmpty() && hamiPcountLOK < 300){
                hamiPopup.request()
            } else{
                var hamiA = MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPassL_OKday.parmName.toString())
                    .build().findFirst()?.parmValue
                val hamiNow = LocalDateTime.now(ZoneId.of("UTC+8"))
                var hamiDate: LocalDateTime? = null
                if (hamiA != null && hamiA.isNotBlank()){
                    hamiDate = LocalDateTime.parse(hamiA)
                }
                // Remind once, 48 to 96 hours after the last confirmed day
                if (hamiDate != null) {
                    val diffDays_sum = Duration.between(hamiDate, hamiNow).toHours()
                    if (diffDays_sum in 48..96 && MjApplication.instance.remindShown == 0) {
                        MjApplication.instance.remindShown = 1
                        hamiPopup.remind()
                    }
                }
            }
        }else{
            // When home is hidden, failures get no dialog. The rest repeats the check above.
            Log.i("XX2","XX2")
            val hamiPopup = PopupController()
            hamiPopup.onFinish {
                DbUtil.refresh()
            }
            val hamiP = MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPassL_day.parmName.toString())
                .build().findFirst()?.parmValue
            val hamiPcountLOK = MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPass_sum.parmName.toString())
                .build().findFirst()?.parmValue?.toInt() ?: 0
            val da1 = LocalDateTime.now(ZoneId.of("UTC+8"))
            val authResult = Gson().fromJson(
                MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.AuthResult.parmName.toString())
                    .build().findFirst()?.parmValue, AuthResult::class.java)
            val account =
                if (authResult?.userData != null){
                    if (authResult.userData?.subNo!!.contains("*")){
                        ""
                    }else{
                        authResult.userData?.subNo.toString()
                    }
                }else{
                    ""
                }
            val da2 = if (hamiP != null) LocalDateTime.parse(hamiP) else LocalDateTime.MIN

            // A new day resets the daily Hami Pass counter
            if (da1.toLocalDate() != da2.toLocalDate()){
                val parmBox = MjApplication.boxStore.boxFor(CommonParm::class.java)
                val sumPara = parmBox.query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPass_sum.parmName.toString())
                    .build().findFirst()
                if (sumPara == null){
                    parmBox.put(CommonParm(0,ParmKeys.HamiPass_sum.parmName.toString(),"0"))
                }else{
                    sumPara.apply { parmValue = "0";parmBox.put(this)}
                }
                hamiPopup.request()
            }else
            if (account.isNotEmpty() && hamiPcountLOK < 300){
                hamiPopup.request()
            } else{
                var hamiA = MjApplication.boxStore.boxFor(CommonParm::class.java).query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPassL_OKday.parmName.toString())
                    .build().findFirst()?.parmValue
                val hamiNow = LocalDateTime.now(ZoneId.of("UTC+8"))
                var hamiDate: LocalDateTime? = null
                if (hamiA != null && hamiA.isNotBlank()){
                    hamiDate = LocalDateTime.parse(hamiA)
                }
                // Remind once, 48 to 96 hours after the last confirmed day
                if (hamiDate != null) {
                    val diffDays_sum = Duration.between(hamiDate, hamiNow).toHours()
                    if (diffDays_sum in 48..96 && MjApplication.instance.remindShown == 0) {
                        MjApplication.instance.remindShown = 1
                        hamiPopup.remind()
                    }
                }
            }
        }

    }
    /**
     * Builds the same intent and request code as scheduleAlarm, so it matches and cancels that
     * alarm.
     */
    fun cancelAlarm(context: Context) {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = "activity_app"
        val sender = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(sender)
    }
    /**
     * POSTING runs on the poster's thread. showFullScreen changes the window and the fragments, so
     * this event must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onFullScreenEvent(fullScreen:FullScreen){
        showFullScreen(fullScreen.youtubeID.toString())
    }

    /**
     * Sticky, so an event posted before this subscriber registered is delivered on registration.
     * Tab changes go through runOnUiThread because the posting thread may not be the main one.
     * Presenter calls run on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onEventControl(eventControl: EventControl){
        when(eventControl){
            EventControl.GoPageHome -> runOnUiThread{main_radioGroup.check(R.id.main_ritem1)}
            EventControl.GoPageAll -> runOnUiThread{main_radioGroup.check(R.id.main_ritem2)}
            EventControl.GoPageTogether ->runOnUiThread{main_radioGroup.check(R.id.main_ritem3)}
            EventControl.GoPageMember ->runOnUiThread{main_radioGroup.check(R.id.main_ritem4)}
            EventControl.GoPageNews ->run{presenter.showNews()}

            EventControl.ShowAppContects ->{presenter.showAppContacts()}
            // ShowDiffVersion and ShowVersionCheck both lead to requestVersion. ShowConfig and
            // Callhome both lead to requestHome.
            EventControl.ShowDiffVersion ->{presenter.requestVersion()}
            EventControl.ShowAppDialog -> {presenter.showAppDialog()}
            EventControl.ShowCapNews ->{presenter.showCapNews()}
            EventControl.ShowConfig -> {presenter.requestHome()}
            EventControl.ShowVersionCheck ->{presenter.requestVersion()}
            EventControl.UpLoginAuth -> startAlarm()
            // The events the pages and presenters post, each to the handler that does its work.
            EventControl.Tab2 -> runOnUiThread{main_radioGroup.check(R.id.main_ritem2)}
            EventControl.Tab3 -> runOnUiThread{main_radioGroup.check(R.id.main_ritem3)}
            EventControl.Tab4 -> runOnUiThread{main_radioGroup.check(R.id.main_ritem4)}
            EventControl.Callhome -> presenter.requestHome()
            EventControl.CallgoGame -> presenter.requestGoGame()
            EventControl.CallRegistry -> presenter.requestRegistry()
            EventControl.CallyoutubeList -> presenter.requestYoutubeList()
            EventControl.CallmyInfo -> presenter.requestMyInfo()
            else -> {}
        }
    }

    /**
     * Stores the posted info in the presenter's model on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMyInfoEvent(info:myInfo){
        presenter.mModel.setMyInfo(info)
    }

    /**
     * setContentView must come before initRadioGroup, because the synthetic view fields it uses
     * come from activity_main.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)



        setContentView(R.layout.activity_main)

        // The same 800 ms fade is used for all four window transitions.
        window.apply {
            val anim = Fade()
            anim.duration = 800
            exitTransition = anim
            enterTransition = anim
            returnTransition = anim
            reenterTransition = anim

        }
        initRadioGroup()

        presenter = HomePresenter(this)

        // Tapping the title opens ShareWeb2Page with a fixed url extra.
        df_title_tv.onClick {
            startActivity<ShareWeb2Page>(
                "url" to "https://irbt.emome.net/audiobank/RBT/mp3/01/67/016776.mp3"
                )
        }
        // An extra value of "1", or no cached home data, triggers a home request at creation.
        val login = intent.getExtras()?.getString("ckere")

        if(login == "1" || MjApplication.instance.homeData == null){
            presenter.requestHome()
        }
        // A dialog is shown only when Popups.nextPopup() returns a message.
        val msg = Popups.nextPopup()

        // The chosen url from the dialog goes to presenter.handlePopup.
        if (msg != null) {
            DialogBox.AdvDialog(this,msg) { u ->
                presenter.handlePopup(u)
            }.show()
        }
    }

    override fun onDestroy() {

        super.onDestroy()

        // The presenter is released after the superclass teardown.
        presenter.dispose()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the fragment in view_void_fram is checked, which is where showFullScreen puts its
        // page.
        val fragment = supportFragmentManager.findFragmentById(R.id.view_void_fram)
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Restores the layout flags that showFullScreen changed, then pops the entry named
                // "FullScreenFram" together with every entry above it.
                if (fragment?.tag == "FullScreenFram"){
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    supportFragmentManager.popBackStack("FullScreenFram", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }else{
                    // With no video open, back asks for confirmation first. Confirming finishes
                    // the activity with its exit transition, and cancelling does nothing.
                    alert("確定要離開嗎?"){
                        positiveButton("確定"){
                            supportFinishAfterTransition();
                        }
                        negativeButton("取消"){

                        }
                    }.show()

                }
                // The back key is always consumed here. Every other key returns false.
                return true
            }
        }
        return false
    }


    override fun onResume() {
        super.onResume()



        // Each time the activity resumes it requests the version and runs the Hami Pass check,
        // after any check that a tab change has already run.
        presenter.requestVersion()

        checkHamiState()
    }

}
