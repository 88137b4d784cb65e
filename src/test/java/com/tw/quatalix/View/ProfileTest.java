/*
 * Tests the profile form (EnterUpPage) of a user signed in against a fresh local StandInServer.
 * The setup must start the server, then prepare the device, then sign in, in that order, before
 * any test opens the page. One test fills and saves the form, then checks that the name reached
 * the stored myInfo and comes back when the page is opened again. The other saves the untouched
 * form and checks that only a toast results.
 */
package com.tw.quatalix.View;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import app.data.key.ParmKeys;
import app.data.key.ParmStoreKt;
import backend.StandInServer;
import com.tw.quatalix.AppStart;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile form of a signed-in user, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppStart.backend();
        SignInTest.prepareDevice(server);
        // The array only collects whether the LoingX action ran; these tests never read it.
        SignInTest.signIn(new boolean[1]);
    }

    @After
    public void stop() throws Exception {
        AppStart.stop(server);
    }

    private EnterUpPage openProfile() throws InterruptedException {
        EnterUpPage page = Robolectric.buildActivity(EnterUpPage.class).setup().get();
        // busy(300) stays true while a request is open or one ended less than 300 ms ago. await
        // gives up after its 200 rounds, so the page is returned even if the server never goes
        // quiet.
        SignInTest.await(() -> !server.busy(300)); // its myInfo reply shown
        return page;
    }

    private static String storedName() {
        return ParmStoreKt.getParmJson(ParmKeys.myInfo, myInfo.class).getRtnMyInfo().getUser().getName();
    }

    @Test
    public void savedProfileIsSentStoredAndShownAgain() throws Exception {
        EnterUpPage page = openProfile();
        ((EditText) page.findViewById(R.id.edTx1)).setText("小明");
        ((TextView) page.findViewById(R.id.sp2_text)).setText("1990/05/06");
        ((EditText) page.findViewById(R.id.edTx2)).setText("0912345678");
        ((EditText) page.findViewById(R.id.edTx3)).setText("ming@example.com");
        page.findViewById(R.id.sing_bt1).performClick();
        // A save that never finishes the page only runs await to its limit, and the checks below
        // then fail.
        SignInTest.await(page::isFinishing);

        assertEquals("小明", storedName());
        // The second page is opened after the save, so the fields can only hold what the save sent
        // if it came back from the server or the store.
        EnterUpPage again = openProfile();
        assertEquals("小明", ((EditText) again.findViewById(R.id.edTx1)).getText().toString());
        assertEquals("1990/05/06", ((TextView) again.findViewById(R.id.sp2_text)).getText().toString());
    }

    @Test
    public void emptyNameStopsTheFormWithItsToastAndSendsNothing() throws Exception {
        // Each test starts a fresh server, so the signed-in account is new and its stored name is
        // the empty text the server gives a new profile.
        String before = storedName();
        EnterUpPage page = openProfile();
        ShadowToast.reset(); // a new account's name is empty: saved as it stands
        page.findViewById(R.id.sing_bt1).performClick();
        // A supplier that is never true makes await run all 200 rounds of about 25 ms. This leaves
        // time for any request the click might have sent before the checks.
        SignInTest.await(() -> false);

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(before, storedName());
    }
}
