/*
 * Builds and posts a high-priority notification whenever an alarm broadcast arrives, and can
 * cancel the scheduled alarm. onReceive logs the incoming "msg" extra and wraps a broadcast to
 * NotificationClickReceiver, carrying type "treasure", in a PendingIntent. It then creates the
 * "channel_idc" channel on Android O and later and posts the notification under an incrementing
 * ID. The channel ID in the builder and in the NotificationChannel must match, or the notification
 * is not shown on O and later. cancelAlarm rebuilds a matching PendingIntent for this receiver and
 * hands it to AlarmManager.
 */
package com.tw.quatalix.FCM

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.tw.quatalix.R

class AlarmReceiver : BroadcastReceiver() {

    /**
     * Starting notification ID, incremented after each post so that notifications from the same
     * receiver instance get distinct IDs instead of replacing one another.
     */
    private var NOTIFICATION_ID: Int = 196609


    override fun onReceive(context: Context, intent: Intent) {

        var msg = intent.getStringExtra("msg")
        Log.i("Receiver啟動", "VSASVSV_" + msg)

        //點擊推播後傳的資訊---
        var intent = Intent(context, NotificationClickReceiver::class.java).apply {
            // NotificationClickReceiver switches on this "type" value to pick its analytics event,
            // and "treasure" selects the treasure-box event there.
            putExtra("type", "treasure")
        }
        //PendingIntent=可以延遲Intent的开启
        //而且receiver和service的onStartCommand方法都有可能被回收
        //所以要使用PendingIntent，要不點擊的時候此程式有可以早就不再了
        //getBroadcast=使用廣播
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        //---

        val soundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The same push_icon resource serves as both the large-icon bitmap and the small icon.
        var bitmap = BitmapFactory.decodeResource(context!!.resources, R.mipmap.push_icon)


        // "channel_idc" must equal the ID of the channel created below, because on Android O and
        // later a notification whose channel does not exist is not displayed.
        var builder = NotificationCompat.Builder(context, "channel_idc")
            .setLargeIcon(bitmap)
            .setSmallIcon(R.mipmap.push_icon, 0)
            .setContentTitle("寶箱在呼喚您!")
            .setContentText("今日還有獎勵未領完喔!趕緊來收集銘石囉!")
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL) //使用預設的音效、震動與燈光
            .setSound(soundUri)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH) //通知優先權，高優先度的通知可以使用悬挂式，
            .setTicker("Notification")
            .setStyle(NotificationCompat.BigTextStyle().bigText("今日還有獎勵未領完喔!趕緊來收集銘石囉!"))


        var notificationManager: NotificationManager =
            context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26, and below that the priority and defaults
        // set on the builder govern the alert. Calling createNotificationChannel again with an
        // existing ID does not create a duplicate channel.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            val importance = NotificationManager.IMPORTANCE_DEFAULT
            var mChannel: NotificationChannel? =
                NotificationChannel("channel_idc", "quatalix", importance)
            mChannel?.apply {
                canBypassDnd() //可否繞過，请勿打扰模式
                enableLights(true) //閃光燈
                lockscreenVisibility = Notification.VISIBILITY_SECRET //锁屏时不显示通知
                lightColor = Color.RED //指定閃光是的燈光颜色
                setShowBadge(true) //桌面launcher消息角標
                enableVibration(true) //是否允许震动
                audioAttributes //音效
                group //通知訊的分组
                setDescription("description")
            }
            notificationManager.createNotificationChannel(mChannel!!)
        }

        // Post-increment, so the first alarm posts with 196609 and the next one from the same
        // instance posts with 196610.
        notificationManager.notify(NOTIFICATION_ID++, builder.build())


    }

    /**
     * AlarmManager.cancel removes alarms whose PendingIntent matches this one by request code and
     * by Intent equality (action, component, data, type and categories, but not extras). Request
     * code 1 and action "activity_app" must therefore match the ones used when the alarm was
     * scheduled.
     */
    fun cancelAlarm(context: Context) {
        // Any exception from the lookup or the cancel is swallowed, so the caller gets no signal
        // that cancelling failed.
        try {
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.action = "activity_app"
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        } catch (e: Exception) {
        }

    }

}
