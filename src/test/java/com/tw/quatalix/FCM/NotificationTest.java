/*
 * Follows the reminder from launch through sign-in to the scheduled alarm, fires its PendingIntent
 * at AlarmReceiver, and taps the notification that results. A second test checks that
 * AlarmReceiver.cancelAlarm undoes MainActivity.scheduleAlarm. Both read alarm and notification
 * state from Robolectric's shadows.
 */
package com.tw.quatalix.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import backend.StandInServer;
import com.tw.quatalix.AppStart;
import com.tw.quatalix.View.MainActivity;
import com.tw.quatalix.View.SignInTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The hourly reminder that MainActivity schedules after a sign-in, its notification and its tap. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    @Test
    public void signInSetsTheHourlyAlarmItPostsTheTreasureNotificationAndItsTapOpensTheHome() throws Exception {
        StandInServer server = AppStart.backend();
        try {
            AppStart.launch();
            assertNotNull(AppStart.runUntil(MainActivity.class, 20000));
            // No alarm exists before sign-in, so the one found later comes from signing in.
            assertNull(shadowOf(alarms).getNextScheduledAlarm());
            SignInTest.signIn(new boolean[1]);
        } finally {
            // The server is stopped even when startup or sign-in fails; the alarm checks that
            // follow need no backend.
            AppStart.stop(server);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // 3,500,000 ms is about 58 minutes, so the trigger must lie more than that far ahead, in
        // keeping with an hourly reminder.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 3_500_000);
        assertEquals("activity_app", shadowOf(alarm.operation).getSavedIntent().getAction());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Sending the saved PendingIntent delivers the broadcast to AlarmReceiver, and draining
        // the looper lets it post the notification.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("寶箱在呼喚您!", shadowOf(posted).getContentTitle());
        assertEquals("今日還有獎勵未領完喔!趕緊來收集銘石囉!", shadowOf(posted).getContentText());
        posted.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("ckere"));
    }

    @Test
    public void cancelAlarmCancelsWhatMainActivityScheduled() {
        // get() without setup only constructs the activity, and scheduleAlarm is called directly,
        // so no lifecycle step or sign-in is involved.
        Robolectric.buildActivity(MainActivity.class).get().scheduleAlarm(app);
        new AlarmReceiver().cancelAlarm(app);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
