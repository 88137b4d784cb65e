/*
 * On start, the app stores itself and opens the ObjectBox store through the companion object, so
 * any code can reach both as MjApplication.instance and MjApplication.boxStore. The other fields
 * are in-memory state that lasts as long as the process. Screens write the fetched replies and
 * counters into it, and Popups reads popupList and popupCount.
 */
package com.tw.quatalix.Application

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.data.key.CommonParmModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.tw.quatalix.Model.home
import com.tw.quatalix.Model.popup
import com.tw.quatalix.Model.youtubeList
import io.objectbox.BoxStore
import java.io.File

/** The app: opens the CommonParm store and holds the state that the screens share. */
class MjApplication : Application() {
    /**
     * Number of start popups still to show. Popups.nextPopup lowers it by one per call and reads
     * popupList at the new value.
     */
    var popupCount = 0
    var token: String? = null
    /** The home reply, the start popups left to show and the video lists, as last fetched. */
    var homeData: home? = null
    var popupList: ArrayList<popup>? = null
    var youtubeList: youtubeList? = null
    /** 1 once the Hami Pass reminder has been shown in this run of the app. */
    var remindShown = 0
    /** The home reply's popups for every user type: the splash keeps this user's in popupList. */
    val popups: List<popup>?
        get() = homeData?.rtnHome?.popup
    val tracker by lazy { Tracker(this) }

    override fun onCreate() {
        super.onCreate()
        // Set before the store is built. Both lateinit properties throw
        // UninitializedPropertyAccessException if read before onCreate has run.
        instance = this
        boxStore = CommonParmModelFactory.createModel().directory(File(filesDir, "objectbox")).build()
    }

    /** Sends the app's analytics events to Firebase Analytics. */
    class Tracker(private val context: Context) {
        fun sendEvent(event: String, label: String) {
            FirebaseAnalytics.getInstance(context).logEvent(event, Bundle().apply { putString("label", label) })
        }
    }

    /** The companion's state: the running app and its store. */
    open class AppHolder {
        lateinit var instance: MjApplication
        lateinit var boxStore: BoxStore
    }

    companion object : AppHolder()
}
