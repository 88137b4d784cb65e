/*
 * Runs CompetitionRegPage and RoulettePage against a StandInServer as a signed-in user. signIn()
 * goes through the version, login and API-token calls, stores the replies the pages read, and
 * marks the app as signed in. The Rx io and main-thread schedulers are swapped for trampoline, so
 * page requests finish inside the click that starts them, and stop() resets both. Tests set server
 * fields such as signups, balances and prizes to choose the replies, then read dialogs, button
 * images and the next started activity.
 */
package com.tw.quatalix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import app.data.key.ParmKeys;
import app.data.key.ParmStoreKt;
import app.mvp.JsonResponseMapper;
import backend.StandInServer;
import com.tw.quatalix.AppStart;
import com.tw.quatalix.Model.*;
import com.tw.quatalix.Network.ApiService;
import com.tw.quatalix.Network.HttpApiClient;
import com.tw.quatalix.R;
import com.tw.quatalix.Utils.Shared;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Competition, roulette and the game against the stand-in backend, signed in as the app signs in. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    private StandInServer server;
    private String userId;

    @Before
    public void signIn() throws Exception {
        // Trampoline runs each task at once on the calling thread, so assertions made right after
        // performClick see its results. These handlers must be set before any page subscribes.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = AppStart.backend();
        ApiService api = HttpApiClient.INSTANCE.getInstance();
        version v = api.version(new P_version("dev-1", "android", "14")).map(new JsonResponseMapper<>(version.class)).blockingFirst();
        login l = api.login(new P_login("dev-1", v.getRtnVersion().getAppKey(), "google-1")).map(new JsonResponseMapper<>(login.class)).blockingFirst();
        // The token reply is not kept. The call only registers a token for the login key on the
        // server.
        api.getAPIToken(new P_getAPIToken("dev-1", v.getRtnVersion().getAppKey(), l.getRtnLogin().getLoginKey(), "")).blockingFirst();
        userId = l.getRtnLogin().getUserId();
        ParmStoreKt.setParmJson(ParmKeys.version, v);
        ParmStoreKt.setParmJson(ParmKeys.login, l);
        // The stored device id is the one used in the calls above.
        ParmStoreKt.setParmValue(ParmKeys.deviceId, "dev-1");
        Shared.SetSien(RuntimeEnvironment.getApplication(), true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
    }

    @After
    public void stop() throws Exception {
        AppStart.stop(server);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Sets the server's balance and then stores a fresh myInfo fetched from the server. Both the
     * server and the stored profile then show the same points.
     */
    private void balance(int points) {
        server.balances.put(userId, points);
        ParmStoreKt.setParmJson(ParmKeys.myInfo, HttpApiClient.INSTANCE.getInstance()
                .myInfo(new P_myInfo(userId, "dev-1", userId, "user")).map(new JsonResponseMapper<>(myInfo.class)).blockingFirst());
    }

    /** The latest dialog's message, after a tap on its button with this label (when given). */
    private static String dialog(String tap) {
        // The message is read before any tap, because the tap may dismiss this dialog or open the
        // next one. A null label only reads, and every button whose label matches gets tapped.
        Dialog d = ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(R.id.dialog_msg)).getText().toString();
        ViewGroup buttons = d.findViewById(R.id.dialog_buttons);
        for (int i = 0; tap != null && i < buttons.getChildCount(); i++) {
            if (((Button) buttons.getChildAt(i)).getText().toString().equals(tap)) buttons.getChildAt(i).performClick();
        }
        // Runs work the tap posted, such as the next dialog or an activity start.
        shadowOf(Looper.getMainLooper()).idle();
        return msg;
    }

    private static Intent next(Activity from) {
        // Pops the next activity started anywhere in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int imageOf(ImageView view) {
        // The resource id the drawable was built from tells the two button images apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void competitionShowsTheServersSignUpState() {
        // The server already lists the user as signed up, so the page shows the signed-up image
        // and the button stays enabled.
        server.signups.put("大神UP盃", new java.util.HashSet<>(Collections.singleton(userId)));
        CompetitionRegPage page = Robolectric.buildActivity(CompetitionRegPage.class).setup().get();
        ImageView button = page.findViewById(R.id.comp_xbt1);
        assertTrue(button.isEnabled());
        assertEquals(R.mipmap.competition_bimt2, imageOf(button));
    }

    @Test
    public void signUpWithEnoughPointsIsRecordedAndOffersTheGame() {
        // With 1500 points, the first confirm records the signup on the server and swaps the
        // button image. The second dialog offers the game, and its confirm starts ShareWebPage
        // with a game token url.
        balance(1500);
        CompetitionRegPage page = Robolectric.buildActivity(CompetitionRegPage.class).setup().get();
        ImageView button = page.findViewById(R.id.comp_xbt1);
        assertEquals(R.mipmap.competition_bimt1, imageOf(button));
        button.performClick();
        assertEquals(page.getString(R.string.competition_tx1), dialog("確定"));
        assertTrue(server.signups.get("大神UP盃").contains(userId));
        assertEquals(R.mipmap.competition_bimt2, imageOf(button));
        assertEquals(page.getString(R.string.competition_tx2), dialog("確定"));
        Intent game = next(page);
        assertEquals(ShareWebPage.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getStringExtra("url").startsWith(server.host() + "game?token="));
    }

    @Test
    public void signUpBelowAThousandPointsLeadsToTheStore() {
        // 999 points is one short of a thousand. After the first confirm the page shows the
        // not-enough-points message, its confirm opens BillingPage, and no signup reaches the
        // server.
        balance(999);
        CompetitionRegPage page = Robolectric.buildActivity(CompetitionRegPage.class).setup().get();
        page.findViewById(R.id.comp_xbt1).performClick();
        dialog("確定");
        assertEquals(page.getString(R.string.competition_tx3), dialog("確定"));
        assertEquals(BillingPage.class.getName(), next(page).getComponent().getClassName());
        assertTrue(server.signups.isEmpty());
    }

    @Test
    public void rouletteOpensOnAFirstVisitWithNoDayOrCountStored() {
        // With no HamiPass day or count stored at all, the page must still open and treat the
        // visit as a new day.
        Robolectric.buildActivity(RoulettePage.class).setup();
        // A new day: the count starts again at 0; the day's request may already have counted itself.
        assertTrue(Integer.parseInt(ParmStoreKt.getParmValue(ParmKeys.HamiPass_sum)) <= 1);
    }

    @Test
    public void rouletteShowsTheServersPrizeAndEntersTheGame() {
        // Storing today's date and a count of 300 means this visit is not a new day.
        ParmStoreKt.setParmValue(ParmKeys.HamiPassL_day, org.threeten.bp.LocalDateTime.now(org.threeten.bp.ZoneId.of("UTC+8")).toString());
        ParmStoreKt.setParmValue(ParmKeys.HamiPass_sum, "300");
        server.prizes.clear();
        Map<String, String> prize = new HashMap<>();
        prize.put("giftType", "1");
        prize.put("giftName", "金幣");
        server.prizes.add(prize);
        RoulettePage page = Robolectric.buildActivity(RoulettePage.class).setup().get();
        // The spin button starts the wheel, and getIsbackopen returns true while it turns.
        page.findViewById(R.id.roulette_bt1).performClick();
        assertTrue(page.getIsbackopen());
        // the wheel turns as its frames are drawn, and stops after three seconds
        Animation turn = page.findViewById(R.id.roulette_wheel).getAnimation();
        // Calling getTransformation at time 0 and then at 3000 starts and ends the turn without
        // drawn frames. Idling then runs the work done when the turn ends.
        turn.getTransformation(0, new Transformation());
        turn.getTransformation(3000, new Transformation());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.getIsbackopen());
        // The result dialog contains the prize text. Tapping its play button starts ShareWebPage
        // with a game token url.
        assertTrue(dialog("立即打牌").contains(page.getString(R.string.routx_a_3)));
        Intent game = next(page);
        assertEquals(ShareWebPage.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getStringExtra("url").startsWith(server.host() + "game?token="));
    }
}
