/*
 * Checks tab four of MainActivity, the member centre, for a user signed in through SignInTest's
 * helpers against a StandInServer. The @Before step seeds the server profile's name and the
 * balance, and stores a UseInfo with an 8 by 8 avatar. Each test then launches the app, opens tab
 * four, and waits for the name to appear before acting. The fields hold the server, the activity
 * and the user id shared by the helpers.
 */
package com.tw.quatalix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import app.data.key.ParmKeys;
import app.data.key.ParmStoreKt;
import backend.StandInServer;
import com.tw.quatalix.Model.MainModel;
import com.tw.quatalix.Model.UseInfo;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.AppStart;
import com.tw.quatalix.R;
import com.tw.quatalix.Utils.ImageUtil;
import com.tw.quatalix.Utils.Shared;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Tab 4 of MainActivity, the member centre, of a signed-in user against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {
    StandInServer server;
    MainActivity main;
    String userId;

    @Before
    public void signedInOnTabFour() throws Exception {
        server = AppStart.backend();
        SignInTest.prepareDevice(server);
        SignInTest.signIn(new boolean[1]);
        // The user id is read back from the myInfo that sign-in stored.
        userId = ParmStoreKt.getParmJson(ParmKeys.myInfo, myInfo.class).getRtnMyInfo().getUser().getUserId();
        // Name and balance are set on the server after sign-in, so tab four shows them when it
        // loads.
        server.profiles.get(userId).addProperty("name", "小明");
        server.balances.put(userId, 120);
        // An 8 by 8 bitmap converted by ImageUtil gives the stored avatar that the profile image
        // later shows as a BitmapDrawable.
        ParmStoreKt.setParmJson(ParmKeys.UseInfo, new UseInfo("小明", null,
                ImageUtil.convert(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))));
    }

    @After
    public void stop() throws Exception {
        AppStart.stop(server);
    }

    /** A signed-in user starts the app and taps tab 4. */
    private void openTabFour() throws Exception {
        AppStart.launch();
        main = AppStart.runUntil(MainActivity.class, 20000);
        main.<RadioGroup>findViewById(R.id.main_radioGroup).check(R.id.main_ritem4);
        // Waiting for the seeded name proves the tab has loaded the profile before any test acts.
        SignInTest.await(() -> text(R.id.member_tx1).equals("小明"));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Popping the next started activity means each call sees only the start caused by its own
     * click.
     */
    private String tapAndStarted(int id) {
        main.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsIdsNameBalanceAndAvatarFromMyInfo() throws Exception {
        // With gUserId set on the server, the id is shown and the bind button is GONE. Without it,
        // as in the bind test, the button is VISIBLE.
        server.profiles.get(userId).addProperty("gUserId", "G42");
        openTabFour();
        assertTrue(main.home4Fragment.isVisible());
        assertEquals(userId, text(R.id.member_tx0_1));
        assertEquals("G42", text(R.id.member_tx0_2));
        assertEquals(View.GONE, main.findViewById(R.id.member_txbt0).getVisibility());
        // 120 is the balance seeded on the server in the @Before step.
        assertEquals("120", text(R.id.member_tx2));
        SignInTest.await(() -> ((ImageView) main.findViewById(R.id.profile_image)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) main.findViewById(R.id.profile_image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aRemovedTabIgnoresLaterProfiles() throws Exception {
        openTabFour();
        // The same provider and activity return the model the tab observes. After the fragment is
        // removed, republishing the current myInfo must not throw, and the test passes if idling
        // completes.
        MainModel model = new ViewModelProvider(main).get(MainModel.class);
        main.getSupportFragmentManager().beginTransaction().remove(main.home4Fragment).commitNow();
        model.setMyInfo(model.getMyInfo().getValue());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameIdButtonBindsTheIdOnTheServerAndShowsIt() throws Exception {
        openTabFour();
        assertEquals(View.VISIBLE, main.findViewById(R.id.member_txbt0).getVisibility());
        main.findViewById(R.id.member_txbt0).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("G77");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignInTest.await(() -> text(R.id.member_tx0_2).equals("G77"));

        // The server profile now holds the entered id, and the bind button is hidden again.
        assertEquals("G77", server.profiles.get(userId).get("gUserId").getAsString());
        assertEquals("G77", text(R.id.member_tx0_2));
        assertEquals(View.GONE, main.findViewById(R.id.member_txbt0).getVisibility());
    }

    @Test
    public void buttonsOpenTheProfileRecordsAndStorePages() throws Exception {
        openTabFour();
        assertEquals(EnterUpPage.class.getName(), tapAndStarted(R.id.member_profile_bt));
        assertEquals(DealRecordPage.class.getName(), tapAndStarted(R.id.member_record_bt));
        assertEquals(BillingPage.class.getName(), tapAndStarted(R.id.member_store_bt));
    }

    @Test
    public void logoutSignsOutOnTheServerBlanksTheStoreAndRestartsMain() throws Exception {
        openTabFour();
        // Clearing earlier starts makes the next started activity the one that logout causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.member_logout_bt).performClick();
        SignInTest.await(() -> !Shared.GetSien(main));

        assertFalse(Shared.GetSien(main));
        // Logout must remove the user's API token and login key on the server and empty the three
        // stored entries.
        assertFalse(server.apiTokens.containsValue(userId));
        assertFalse(server.loginKeys.containsValue(userId));
        for (ParmKeys key : new ParmKeys[]{ParmKeys.login, ParmKeys.UseInfo, ParmKeys.myInfo})
            assertEquals("", ParmStoreKt.getParmValue(key));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Only the clear-task bit is checked, so other flags may also be set on the restart
        // intent.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
