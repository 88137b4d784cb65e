package app.billing

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.key.CommonParmEntityInfo
import app.data.key.ParmKeys
import app.mvp.ActivityPresenter
import app.presenter.MainPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.EventControl
import com.tw.quatalix.Model.LoingX
import com.tw.quatalix.Model.MainModel
import com.tw.quatalix.Model.P_goGame
import com.tw.quatalix.Model.P_home
import com.tw.quatalix.Model.P_myInfo
import com.tw.quatalix.Model.P_registry
import com.tw.quatalix.Model.P_treasure
import com.tw.quatalix.Model.P_version
import com.tw.quatalix.Model.P_youtubeList
import com.tw.quatalix.Model.goGame
import com.tw.quatalix.Model.home
import com.tw.quatalix.Model.login
import com.tw.quatalix.Model.myInfo
import com.tw.quatalix.Model.popup
import com.tw.quatalix.Model.registry
import com.tw.quatalix.Model.treasure
import com.tw.quatalix.Model.version
import com.tw.quatalix.Model.youtubeList
import com.tw.quatalix.Object.DialogBox
import com.tw.quatalix.Object.DragFloatActionButton
import com.tw.quatalix.R
import com.tw.quatalix.SQL.CommonParm
import com.tw.quatalix.Utils.Shared
import com.tw.quatalix.View.BillingPage
import com.tw.quatalix.View.CompetitionRegPage
import com.tw.quatalix.View.MainActivity
import com.tw.quatalix.View.ShareWeb2Page
import com.tw.quatalix.View.ShareWebPage
import com.tw.quatalix.View.SignInPage
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class HomePresenter(page: MainActivity) : ActivityPresenter<MainActivity>(page) {
    lateinit var interactor: MainPresenter

    lateinit var mModel: MainModel

    override fun init() {
        interactor = MainPresenter(this)
        // The model is scoped to the activity, so it outlives configuration changes of the page.
        mModel = ViewModelProvider(getView()).get(MainModel::class.java)
        loadLocalData()
    }

    fun loadLocalData() {
        if (Shared.GetSien(getView())) {
            val parm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.myInfo.name).build().findFirst()
            // With no stored myInfo entry, Gson returns null for the null string, so myInfo is
            // null.
            mModel.setMyInfo(Gson().fromJson(parm?.value, myInfo::class.java))
        }
        val cachedHome = MjApplication.appHolder.cache().loadHome()
        if (cachedHome != null) {
            mModel.setHome(cachedHome)
        }
        mModel.setYoutubeList(MjApplication.instance.youtubeList)
        val versionParm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.version.name).build().findFirst()
        mModel.versionData = Gson().fromJson(versionParm?.value, version::class.java)
        // This is registered after the cached home has been set. LiveData hands the current value
        // to a new active observer, so the float button is built from the cache before any network
        // reply. Calling loadLocalData again would add a second observer.
        mModel.home.observe(getView(), Observer { updateHomeFloatButton(it) })
    }

    fun requestVersion() {
        val activity = getView()
        // Pseudo-unique device id built from Build fields and the ANDROID_ID
        val devIdShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                Build.USER.length % 10
        val sif = Settings.Secure.getString(activity.contentResolver, "android_id")
        // The high half of the UUID is the ANDROID_ID hash and the low half is the Build-field
        // hash. Each String.hashCode() Int is sign-extended by toLong(), so a negative hash fills
        // the upper 32 bits of its half with ones. Two devices get the same id only when both
        // hashes match.
        val deviceId = UUID(sif.hashCode().toLong(), devIdShort.hashCode().toLong()).toString()
        val version = P_version(
            deviceId.toString(),
            "android",
            Build.VERSION.RELEASE.toString()
        )
        interactor.fetchVersion(version)
    }

    fun requestGoGame() {
        val loginParm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.name).build().findFirst()
        // This needs a stored login entry. Without one, fromJson yields null and reading rtnLogin
        // throws.
        val userId = Gson().fromJson(loginParm?.value, login::class.java).rtnLogin?.userId
        val deviceParm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.deviceId.name).build().findFirst()
        // The same userId fills both the first and third fields.
        interactor.fetchGame(
            P_goGame(
                userId,
                deviceParm?.value,
                userId
            ))
    }

    fun openGoGame(it: goGame) {
        val activity = getView()
        val versionParm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.version.name).build().findFirst()
        val cachedVersion = Gson().fromJson(versionParm?.value, version::class.java)
        val gversion = cachedVersion?.rtnVersion?.gversions
        // Only opened when the server's game version is newer than 1.997
        val showGame = if (!gversion.isNullOrBlank()) {
            1.997 < cachedVersion?.rtnVersion?.gversions!!.toDouble()
        } else {
            false
        }
        if (showGame) {
            activity.startActivity<ShareWebPage>("url" to it.rtnGoGame?.goLoginGameUrl.toString())
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    fun requestMyInfo() {
        val loginParm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.name).build().findFirst()
        // Same precondition as requestGoGame: a login entry must already be stored.
        val userId = Gson().fromJson(loginParm?.value, login::class.java).rtnLogin?.userId
        val deviceParm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.deviceId.name).build().findFirst()
        val myInfo = P_myInfo(
            userId,
            deviceParm?.value,
            userId,
            "user"
        )
        interactor.fetchMyInfo(myInfo)
    }

    fun applyMyInfo(it: myInfo) {
        mModel.setMyInfo(it)
    }

    fun requestHome() {
        val activity = getView()
        // Pseudo-unique device id built from Build fields and the ANDROID_ID
        val devIdShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                Build.USER.length % 10
        val sif = Settings.Secure.getString(activity.contentResolver, "android_id")
        // This derivation is repeated in requestVersion, requestRegistry and requestYoutubeList.
        // All copies must stay identical, or the server will see a different id for the same
        // device.
        val deviceId = UUID(sif.hashCode().toLong(), devIdShort.hashCode().toLong()).toString()
        val home = P_home(
            deviceId.toString(),
            "android", Build.VERSION.RELEASE.toString(),
            "62"
        )
        interactor.fetchHome(home)
    }

    fun applyHome(it: home) {
        mModel.setHome(it)
        // Storing the reply lets the next launch show it through loadLocalData before requestHome
        // returns.
        MjApplication.instance.homeData = it
    }

    private fun updateHomeFloatButton(it: home) {
        val activity = getView()
        val versionParm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.version.name).build().findFirst()
        // This needs a stored version entry. Gson returns null for a null string, and reading
        // rtnVersion on that null throws.
        val rtnVersion = Gson().fromJson(versionParm?.value, version::class.java).rtnVersion
        val homeUrl = rtnVersion?.homeUrl
        val rtnHome = it.rtnHome
        val miniBanner = rtnHome?.miniBanner
        if (miniBanner.isNullOrEmpty() || miniBanner.size <= 0) {
            activity.isHomeFloatShow = false
            val element = activity.findViewById<DragFloatActionButton>(R.id.home_floatbt)
            element.visibility = View.GONE
        } else {
            // Only the first mini-banner is used. Its imageid is appended directly to homeUrl.
            val imageUrl = "$homeUrl${rtnHome?.miniBanner?.get(0)?.imageid}"
            Glide.with(activity).asDrawable().load(imageUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    activity.findViewById<DragFloatActionButton>(R.id.home_floatbt).background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }

        // This block runs after the banner branch and sets the final visibility. A version newer
        // than 1.997 makes the button VISIBLE even when the banner branch set it GONE.
        activity.findViewById<DragFloatActionButton>(R.id.home_floatbt)
            .apply {
                var showFag = false
                val parm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.version.name).build().findFirst()
                val cachedVersion = Gson().fromJson(parm?.value, version::class.java)
                val gversion = cachedVersion?.rtnVersion?.gversions
                if (gversion != null && gversion.isNotBlank()) {
                    val currentVersion = 1.997
                    val getVersion = cachedVersion?.rtnVersion?.gversions!!.toDouble()
                    if (currentVersion < getVersion)
                        showFag = true
                }
                if (!showFag) {
                    activity.isHomeFloatShow = false
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
                // The close X is shown and hidden with the button.
                activity.findViewById<View>(R.id.floatbtX).visibility = visibility
            }
    }

    fun requestRegistry() {
        val activity = getView()
        // Pseudo-unique device id built from Build fields and the ANDROID_ID
        val devIdShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                Build.USER.length % 10
        val sif = Settings.Secure.getString(activity.contentResolver, "android_id")
        val deviceId = UUID(sif.hashCode().toLong(), devIdShort.hashCode().toLong()).toString()
        val registry = P_registry(
            deviceId.toString(),
            "android",
            Build.VERSION.RELEASE.toString(),
            "62"
        )
        interactor.fetchRegistry(registry)
    }

    fun handleRegistry(it: registry) {
        // When open is "0", desc is shown as a message. Any other value, including null, treats
        // desc as a URL and opens it outside the app.
        if (it.rtnRegistry?.open == "0") {
            DialogBox.AlertDialog1(getView(), it.rtnRegistry?.desc.toString())
        } else {
            val url = it.rtnRegistry?.desc.toString()
            getView().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    fun requestTreasure() {
        if (Shared.GetSien(getView())) {
            val loginParm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.name).build().findFirst()
            // The sign-in check above guards this read, so the login entry is expected to exist
            // here.
            val userId = Gson().fromJson(loginParm?.value, login::class.java).rtnLogin?.userId
            val deviceParm = MjApplication.appHolder.boxStore.boxFor(CommonParm::class.java).query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.deviceId.name).build().findFirst()
            interactor.fetchTreasure(
                P_treasure(
                    userId,
                    deviceParm?.value,
                    userId
                )
            )
        }
    }

    fun applyTreasure(it: treasure) {
        mModel.treasure = it
    }

    fun requestYoutubeList() {
        val activity = getView()
        // Pseudo-unique device id built from Build fields and the ANDROID_ID
        val devIdShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                Build.USER.length % 10
        val sif = Settings.Secure.getString(activity.contentResolver, "android_id")
        val deviceId = UUID(sif.hashCode().toLong(), devIdShort.hashCode().toLong()).toString()
        val list = P_youtubeList(
            deviceId.toString(),
            "android",
            Build.VERSION.RELEASE.toString(),
            "62",
            "0"
        )
        interactor.fetchYoutubeList(list)
    }

    fun applyYoutubeList(it: youtubeList) {
        mModel.setYoutubeList(it)
    }

    fun handlePopup(it: popup) {
        val activity = getView()
        // popupType is a string code. "1" and unknown codes do nothing.
        when (it.popupType) {
            "1" -> {
            }
            "2" -> {
                activity.startActivity<ShareWeb2Page>("url" to it.url.toString())
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            "3" -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.url.toString()))
                activity.startActivity(intent)
            }
            "4" -> {
                val switchToTab4 = { EventBus.getDefault().post(EventControl.Tab4) }
                // Signed-out users sign in first; the action is handed over to run afterwards
                if (Shared.GetSien(activity)) {
                    switchToTab4()
                } else {
                    // The event is posted as sticky so that a subscriber registered after this
                    // call, once the sign-in screen is running, still receives the pending action.
                    EventBus.getDefault().postSticky(LoingX(switchToTab4))
                    activity.startActivity<SignInPage>()
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            "5" -> {
                EventBus.getDefault().post(EventControl.Tab3)
            }
            "6" -> {
                val gotoBillingPage = {
                    MjApplication.appHolder.cache().analytics()
                        .sendEvent("Home_\u5132\u503c_Android", "\u9ede\u64ca\u9996\u5132Banner")
                    activity.startActivity<BillingPage>("EntryPoint" to "Home_\u5132\u503c")
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                // Signed-out users sign in first; the action is handed over to run afterwards
                if (Shared.GetSien(activity)) {
                    gotoBillingPage()
                } else {
                    // Sticky for the same reason as the "4" branch: the receiver subscribes after
                    // this post.
                    EventBus.getDefault().postSticky(LoingX(gotoBillingPage))
                    activity.startActivity<SignInPage>()
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            "7" -> {
                activity.startActivity<CompetitionRegPage>()
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            else -> {}
        }
    }

    fun getActivity() = view

    // The names MainActivity calls.
    val model get() = mModel

    fun loadHomeData() = requestHome()

    fun checkVersion() = requestVersion()

    fun openPopup(it: popup) = handlePopup(it)

    fun detach() = dispose()

    // Nothing in the code posts the events of these four, nor says what they show.
    fun showNews() {}

    fun showAppContacts() {}

    fun showAppDialog() {}

    fun showCapNews() {}

    /** A version that differs from the server's: the version check again. */
    fun showDiffVersion() = requestVersion()
}
