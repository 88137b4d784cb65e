/*
 * Handles taps on posted notifications by logging whether the app is in the foreground and sending
 * an analytics event chosen by the intent's "type" extra. It then reopens MainActivity unless the
 * app is already showing. Foreground state comes from finding this package's process among the
 * running processes with foreground importance, combined with the isRunning utility. The launch
 * clears any existing task and marks the new one with the "ckere" extra.
 */
package com.tw.quatalix.FCM

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Utils.isRunning
import com.tw.quatalix.View.MainActivity

class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {


        //判斷APP是否在前台
        val activityManager: ActivityManager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
        val appProcesses = activityManager.runningAppProcesses
        var isForeground = false


        if (appProcesses != null) {
            for (appProcess in appProcesses) {
                // A process counts only if its name equals the package name and its importance is
                // exactly FOREGROUND; visible or service importance does not count.
                if (appProcess.processName == context.packageName
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    isForeground = true
                    break;
                }

            }
        }
        Log.i("判斷APP用是否在前台", "" + isForeground)
        Log.i("判斷APP用是否在前台2", "" + isRunning(context))


        var type = ""
        // A missing extra makes getStringExtra return null, and toString turns that into the text
        // "null". That text matches no branch below, so no event is sent.
        type = intent?.getStringExtra("type").toString()

        when (type) {
            "turnTable1" -> {
                MjApplication.instance.tracker.sendEvent("Android_推播點擊_一三五", "Android_推播點擊_一三五")
            }

            "turnTable2" -> {
                MjApplication.instance.tracker.sendEvent("Android_推播點擊_二四", "Android_推播點擊_二四")
            }

            "turnTable3" -> {
                MjApplication.instance.tracker.sendEvent("Android_推播點擊_六日", "Android_推播點擊_六日")
            }

            "treasure" -> {
                MjApplication.instance.tracker.sendEvent("大神寶箱第四階段推播", "大神寶箱第四階段推播")
            }
        }


        var isForeground2: Boolean = false
        val activityManager2: ActivityManager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
        val appProcesses2 = activityManager2.runningAppProcesses



        //判斷APP用是否在前台
        if (appProcesses2 != null) {
            for (appProcess in appProcesses2) {
                if (appProcess.processName == context.packageName
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    isForeground2 = true
                    break;
                }
            }
        }


        //APP已在前台運行時不重新開啟主頁
        if (isForeground2 && isRunning(context)) {
            Log.i("什麼都不做", "什麼都不做")
        } else {
            var intent = Intent(context, MainActivity::class.java).apply {
                putExtra("ckere", "1")
                // NEW_TASK is required to start an activity from a receiver's context, and with
                // CLEAR_TASK the existing task is cleared so MainActivity becomes its root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context!!.startActivity(intent)

        }

    }


}
