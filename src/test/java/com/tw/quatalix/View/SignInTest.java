/*
 * Signs in through the sign-in page's fb_bt button and the app's login chain against a local
 * StandInServer, then checks the signed-in flag, the stored myInfo and an API token that the
 * server maps to that user. Its static helpers are shared with the other page tests. prepareDevice
 * stores what sign-in needs once a server is running. await pumps the Robolectric main looper
 * until a condition holds. signIn posts a sticky LoingX and taps the button. A last test checks
 * that the daily count restarts when nothing is stored.
 */
package com.tw.quatalix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import app.data.key.ParmKeys;
import app.data.key.ParmStoreKt;
import app.mvp.JsonResponseMapper;
import backend.StandInServer;
import com.tw.quatalix.AppStart;
import com.tw.quatalix.Model.LoingX;
import com.tw.quatalix.Model.P_version;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.version;
import com.tw.quatalix.Network.HttpApiClient;
import com.tw.quatalix.R;
import com.tw.quatalix.Utils.Shared;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/** Sign-in from the page's Facebook button through the app's login chain, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppStart.backend();
        prepareDevice(server);
    }

    @After
    public void stop() throws Exception {
        AppStart.stop(server);
    }

    /** What the start leaves stored: the version (its app key), the device id, the Hami Pass day. */
    static void prepareDevice(StandInServer server) {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID, so the device reports the same id on every run.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // Fetches the version reply through the real HttpApiClient and blocks until it arrives.
        // The server rejects pushtoken, login and getAPIToken calls whose appKey it did not hand
        // out in such a reply, so this must run after the server starts and before sign-in.
        version v = HttpApiClient.INSTANCE.getInstance().version(new P_version("dev-7", "android", "14"))
                .map(new JsonResponseMapper<>(version.class)).blockingFirst();
        ParmStoreKt.setParmJson(ParmKeys.version, v);
        ParmStoreKt.setParmValue(ParmKeys.deviceId, "dev-7");
        // Stores today in UTC+8 as the day, with a count of 0, so a run starts on an already
        // stored day. aFirstVisitWithNoDayOrCountStoredIsANewDay removes these instead.
        ParmStoreKt.setParmValue(ParmKeys.HamiPassL_day, LocalDateTime.now(ZoneId.of("UTC+8")).toString());
        ParmStoreKt.setParmValue(ParmKeys.HamiPass_sum, "0");
    }

    /**
     * Runs up to 200 rounds of idling the main looper and sleeping 25 ms, about five seconds at
     * most, and stops early once done is true. The sleep gives background network threads time to
     * post their results. It never fails on a timeout, so callers must assert the condition
     * themselves. The final idle runs whatever the last round posted.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as a user taps: the Facebook button on the sign-in page. */
    public static Activity signIn(boolean[] pendingRan) throws InterruptedException {
        // Posted sticky before the page is built, so a subscriber that registers later still
        // receives it. pendingRan needs at least one element, since the action sets its first one.
        EventBus.getDefault().postSticky(new LoingX(() -> {
            pendingRan[0] = true;
            // A Kotlin function type called from Java has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        }));
        SignInPage page = Robolectric.buildActivity(SignInPage.class).setup().get();
        page.findViewById(R.id.fb_bt).performClick();
        await(page::isFinishing);
        return page;
    }

    @Test
    public void facebookButtonSignsInStoresMyInfoRunsThePendingActionAndCloses() throws Exception {
        boolean[] pendingRan = {false};
        Activity page = signIn(pendingRan);

        assertTrue(page.isFinishing());
        assertTrue(pendingRan[0]);
        assertTrue(Shared.GetSien(page));
        myInfo stored = ParmStoreKt.getParmJson(ParmKeys.myInfo, myInfo.class);
        String userId = stored.getRtnMyInfo().getUser().getUserId();
        assertNotNull(userId);
        // The server maps each token it issues in getAPIToken to a user, dropping that user's
        // older tokens. A match here shows that login and then getAPIToken ran, and that the
        // application kept the newest token.
        assertEquals(userId, server.apiTokens.get(com.tw.quatalix.Application.MjApplication.Companion.getInstance().getToken()));
    }

    @Test
    public void aFirstVisitWithNoDayOrCountStoredIsANewDay() {
        // Removes every CommonParm entry from the box store, so the page starts with no day or
        // count stored.
        com.tw.quatalix.Application.MjApplication.Companion.getBoxStore().boxFor(com.tw.quatalix.SQL.CommonParm.class).removeAll();
        // setup runs the lifecycle up to resume, and nothing is awaited, so only what the page
        // does on the main thread during setup is checked.
        Robolectric.buildActivity(SignInPage.class).setup();
        // The count starts again at 0; the new day's request may already have counted itself.
        assertTrue(Integer.parseInt(ParmStoreKt.getParmValue(ParmKeys.HamiPass_sum)) <= 1);
    }
}
