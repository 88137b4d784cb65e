package com.tw.quatalix.Application

import android.app.Application
import android.content.Context
import android.util.Log
import app.data.key.CommonParmModelFactory
import io.objectbox.Box
import io.objectbox.BoxStore
import java.io.File

/** The app: opens the CommonParm store and holds the state that the screens share. */
class MjApplication : Application() {
    var popupCount = 0
    var token: String? = null
    /** The API token under the name the presenters set it by. */
    fun setApiToken(value: String) { token = value }
    /** 1 once the Hami Pass reminder has been shown in this run of the app. */
    var remindShown = 0
    val tracker by lazy { Tracker(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        boxStore = CommonParmModelFactory.createModel().directory(File(filesDir, "objectbox")).build()
    }

    /** Sends the app's analytics events. */
    class Tracker(private val context: Context) {
        fun sendEvent(event: String, label: String) {
            Log.i("Tracker", "$event: $label")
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
        fun boxStore() = boxStore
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
    }
}
