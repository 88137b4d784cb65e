/*
 * Starts the whole app through AppStart against a new StandInServer for each test and follows it
 * from the splash screen to MainActivity. It then checks the main screen's tabs, its dialogs and
 * the activities its buttons start. Tests change server fields such as lastversion, registryOpen
 * and popups before or during a run, to steer the app's own requests. Started activities are read
 * from the Robolectric application shadow. main() is the common entry point, and it fails the test
 * if MainActivity does not appear within 20 seconds.
 */
package com.tw.quatalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.data.key.ParmKeys;
import app.data.key.ParmStoreKt;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.View.CompetitionRegPage;
import com.tw.quatalix.Utils.Shared;
import com.tw.quatalix.View.MainActivity;
import com.tw.quatalix.View.RoulettePage;
import com.tw.quatalix.View.SignInPage;
import com.tw.quatalix.View.SignInTest;

import backend.StandInServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/** Issue "Start": SplashPage to MainActivity through the app's own chain against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @Before
    public void backend() throws Exception {
        server = AppStart.backend();
    }

    @After
    public void stop() throws Exception {
        AppStart.stop(server);
    }

    /**
     * runUntil waits up to 20000 ms for MainActivity. A null result means the startup chain
     * stopped earlier, and the assertion reports that.
     */
    private MainActivity main() throws Exception {
        AppStart.launch();
        MainActivity main = AppStart.runUntil(MainActivity.class, 20000);
        assertNotNull("MainActivity was not started", main);
        return main;
    }

    /**
     * The main looper is idled first, so that a start posted by a click gets recorded.
     * getNextStartedActivity then removes that start, so each call sees only the next new one. If
     * nothing was started, the call fails with a NullPointerException.
     */
    private String started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensMainOnTabOne() throws Exception {
        MainActivity main = main();
        assertEquals(R.id.main_ritem1, ((RadioGroup) main.findViewById(R.id.main_radioGroup)).getCheckedRadioButtonId());
        assertEquals(main.getString(R.string.app_title_1), ((TextView) main.findViewById(R.id.df_title_tv)).getText().toString());
        // Home data held by MjApplication shows that the splash chain's home request finished
        // before the main screen opened.
        assertNotNull(MjApplication.Companion.getInstance().getHomeData());
        // The latest dialog is the start popup. Its image loads asynchronously, so await polls
        // until a drawable is set.
        ImageView popupImage = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_adv_img);
        SignInTest.await(() -> popupImage.getDrawable() != null);
        assertNotNull("the start popup draws its image", popupImage.getDrawable());
    }

    @Test
    public void newerVersionForcesUpdate() throws Exception {
        // Raising the server's last version makes the version check demand an update. The splash
        // then stops at the update dialog, and MainActivity never opens within four seconds.
        server.lastversion = "63";
        AppStart.launch();
        assertNull(AppStart.runUntil(MainActivity.class, 4000));
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("立即更新", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void tabsSwitchFragmentsAndTabFourNeedsSignIn() throws Exception {
        MainActivity main = main();
        main.<RadioGroup>findViewById(R.id.main_radioGroup).check(R.id.main_ritem2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.app_title_2), ((TextView) main.findViewById(R.id.df_title_tv)).getText().toString());
        assertTrue(main.home2Fragment.isVisible());
        assertFalse(main.home1Fragment.isVisible());
        // Tab four needs a sign-in. With none, the tap starts SignInPage and the radio group falls
        // back to tab one.
        main.<RadioGroup>findViewById(R.id.main_radioGroup).check(R.id.main_ritem4);
        assertEquals(SignInPage.class.getName(), started());
        assertEquals(R.id.main_ritem1, main.<RadioGroup>findViewById(R.id.main_radioGroup).getCheckedRadioButtonId());
    }

    @Test
    public void tabThreeOpensTheRouletteAfterSignIn() throws Exception {
        MainActivity main = main();
        main.<RadioGroup>findViewById(R.id.main_radioGroup).check(R.id.main_ritem3);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.home3_roulette).performClick();
        assertEquals(SignInPage.class.getName(), started());
        // SetSien marks the user as signed in, so the same tap now opens RoulettePage instead of
        // the sign-in page.
        Shared.INSTANCE.SetSien(main, true);
        main.findViewById(R.id.home3_roulette).performClick();
        assertEquals(RoulettePage.class.getName(), started());
    }

    @Test
    public void sameDayNextMonthIsANewDay() throws Exception {
        MainActivity main = main();
        // The stored count is 300, and the stored day is exactly one month back. That is the same
        // day of the month, but it must still count as a new day, so opening tab three resets the
        // count below 300.
        ParmStoreKt.setParmValue(ParmKeys.HamiPass_sum, "300");
        ParmStoreKt.setParmValue(ParmKeys.HamiPassL_day, LocalDateTime.now(ZoneId.of("UTC+8")).minusMonths(1).toString());
        main.<RadioGroup>findViewById(R.id.main_radioGroup).check(R.id.main_ritem3);
        assertTrue(Integer.parseInt(ParmStoreKt.getParmValue(ParmKeys.HamiPass_sum)) < 300);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MainActivity main = main();
        // onKeyDown returns true, which consumes back, and shows a confirmation dialog instead of
        // finishing the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void floatButtonRoutesByTheFirstBanner() throws Exception {
        MainActivity main = main();
        // The first tap follows the first mini banner of the seeded home data to
        // CompetitionRegPage. Pointing that banner at a different address makes a signed-out tap
        // go to sign-in instead.
        main.findViewById(R.id.home_floatbt).performClick();
        assertEquals(CompetitionRegPage.class.getName(), started());
        MjApplication.Companion.getInstance().getHomeData().getRtnHome().getMiniBanner().get(0).setUrl("https://m.opoint.com.tw/shop");
        main.findViewById(R.id.home_floatbt).performClick();
        assertEquals(SignInPage.class.getName(), started());
        // with no mini banner, the tap goes to the game (after sign-in)
        MjApplication.Companion.getInstance().getHomeData().getRtnHome().getMiniBanner().clear();
        main.findViewById(R.id.home_floatbt).performClick();
        assertEquals(SignInPage.class.getName(), started());
    }

    @Test
    public void homeSignUpButtonSaysClosedOrOpensTheSignUpAddress() throws Exception {
        MainActivity main = main();
        // The sign-up button lives in home1Fragment's view, so it is looked up there rather than
        // on the activity.
        View button = main.home1Fragment.requireView().findViewById(R.id.mic4_bt1);
        // With registration closed, the tap shows an alert with the closed message and a single
        // confirm button. The state comes from the server, so the test waits for the alert.
        server.registryOpen = "0";
        button.performClick();
        SignInTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("報名已截止", shadowOf(closed).getMessage().toString());
        assertEquals("確定", closed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Once the registry is open, the same button starts an ACTION_VIEW intent for the server's
        // signup address.
        server.registryOpen = "1";
        Thread.sleep(850); // the button takes one tap in 800 ms
        button.performClick();
        SignInTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.host() + "signup", opened.getDataString());
    }

    @Test
    public void aResumeKeepsThePopupsOfThisUsersType() throws Exception {
        // Three popups are seeded: userType 2, then two of userType 1. Each has a url that ends in
        // its index, popup0 through popup2.
        server.popups.clear();
        for (String type : new String[]{"2", "1", "1"}) {
            Map<String, String> popup = new HashMap<>();
            popup.put("imageid", "popup.png");
            popup.put("userType", type);
            popup.put("popupType", "3");
            popup.put("url", server.host() + "popup" + server.popups.size());
            server.popups.add(popup);
        }
        main(); // a verified number: the splash keeps userTypes 1 and 3, and the start shows the last
        SignInTest.await(() -> !server.busy(300)); // its resume's version check
        Robolectric.buildActivity(MainActivity.class).setup(); // a new main screen, as the notification's tap opens
        // Tapping the new screen's popup image opens the url of popup1, the first userType 1
        // entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_adv_img).performClick();
        assertEquals(server.host() + "popup1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
