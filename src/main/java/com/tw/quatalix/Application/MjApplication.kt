package com.tw.quatalix.Application

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.data.key.CommonParmModelFactory
import io.objectbox.Box
import com.google.firebase.analytics.FirebaseAnalytics
import com.tw.quatalix.Model.home
import com.tw.quatalix.Model.popup
import com.tw.quatalix.Model.youtubeList
import io.objectbox.BoxStore
import java.io.File

/** The app: opens the CommonParm store and holds the state that the screens share. */
class MjApplication : Application() {
    var popupCount = 0
    var token: String? = null
    var apiToken: String?
        get() = token
        set(value) { token = value }
    /** The home reply, the start popups left to show and the video lists, as last fetched. */
    var homeData: home? = null
    var popupList: ArrayList<popup>? = null
    var youtubeList: youtubeList? = null
    /** 1 once the Hami Pass reminder has been shown in this run of the app. */
    var remindShown = 0
    /** The same flag under the names some screens read. */
    var reminderShown: Int
        get() = remindShown
        set(value) { remindShown = value }
    var value: Int
        get() = remindShown
        set(value) { remindShown = value }
    var reminderFlag: Int
        get() = remindShown
        set(value) { remindShown = value }
    var popupFlag: Int
        get() = remindShown
        set(value) { remindShown = value }
    /** The home reply's popups for every user type: the splash keeps this user's in popupList. */
    val popups: List<popup>?
        get() = homeData?.rtnHome?.popup
    val tracker by lazy { Tracker(this) }

    /** The cached replies and the tracker under the names the home presenter uses. */
    fun loadHome() = homeData
    fun saveHome(home: home?) { homeData = home }
    fun analytics() = tracker
    fun e() = tracker

    override fun onCreate() {
        super.onCreate()
        instance = this
        boxStore = CommonParmModelFactory.createModel().directory(File(filesDir, "objectbox")).build()
    }

    /** Sends the app's analytics events to Firebase Analytics. */
    class Tracker(private val context: Context) {
        fun sendEvent(event: String, label: String) {
            FirebaseAnalytics.getInstance(context).logEvent(event, Bundle().apply { putString("label", label) })
        }
    }

    /** The one companion's state; the code reaches it as MjApplication, holder, appHolder, databaseHolder. */
    open class AppHolder {
        lateinit var instance: MjApplication
        lateinit var boxStore: BoxStore

        val appState get() = instance
        val analytics get() = instance
        fun getApp() = instance
        fun getData() = instance
        fun getSettings() = instance
        fun getAppPrefs() = instance
        fun cache() = instance
        fun c() = instance
        fun boxStore() = boxStore
        fun getStore() = boxStore
        fun getBeanFactory() = BoxFactory(boxStore)
    }

    /** The store as the member-centre handlers reach it: d(Class) is boxFor(Class). */
    class BoxFactory(private val store: BoxStore) {
        fun <T> d(entity: Class<T>): Box<T> = store.boxFor(entity)
    }

    open class DatabaseHolder : AppHolder()

    companion object : DatabaseHolder() {
        @JvmField val appHolder = this
        @JvmField val databaseHolder = this
        @JvmField val holder = this
        @JvmField val dbHelper = this
        @JvmField val z = this
    }
}
