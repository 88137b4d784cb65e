/*
 * Tests the store page (BillingPage) and the deal record page for a member whom the setup places
 * straight into the server's state, so no sign-in request is made. The member is U1, with a
 * balance of 50 and one extra product, and a matching login, device id and day count are stored.
 * Each test opens a page and pumps the main looper through waitFor until its list or text appears.
 * It then checks the shown values against the server's purchases, balances and records. A purchase
 * completes only when a test asks the billing client for it first.
 */
package com.tw.quatalix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.adapter.StoredValueRecordAdapter;
import app.billing.adapter.TranRecordAdapter;
import app.data.key.ParmKeys;
import app.data.key.ParmStoreKt;
import backend.StandInServer;
import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import com.tw.quatalix.AppStart;
import com.tw.quatalix.Model.login;
import com.tw.quatalix.Model.rtnLogin;
import com.tw.quatalix.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/** The store and the deal records of a signed-in member, against the stand-in backend and billing. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = AppStart.backend();
        JsonObject user = new JsonObject();
        user.addProperty("userId", "U1");
        // The server treats a userId as known only when profiles holds it; otherwise every user
        // call answers error 2002.
        server.profiles.put("U1", user);
        // The starting balance; buying coin_30 adds its content of 30, so 50 becomes 80.
        server.balances.put("U1", 50);
        Map<String, String> cheap = new HashMap<>();
        cheap.put("productId", "coin_30");
        cheap.put("content", "30");
        cheap.put("contentDesc", "30 點");
        cheap.put("recommend", "1");
        cheap.put("amount", "10");
        // Sits beside the server's own coin_100 product. Its amount of 10 against coin_100's 30
        // puts it first when sorted by amount, so row 0 shows NT$ 10. Its recommend of 1 is what
        // the billing_img1 check on that row relies on.
        server.products.add(cheap);
        // A login for U1 is stored directly, so the pages have a user without any login or
        // getAPIToken request.
        ParmStoreKt.setParmJson(ParmKeys.login, new login("0000", new rtnLogin("U1", "key")));
        ParmStoreKt.setParmValue(ParmKeys.deviceId, "dev-1");
        ParmStoreKt.setParmValue(ParmKeys.HamiPassL_day, LocalDateTime.now(ZoneId.of("UTC+8")).toString());
        ParmStoreKt.setParmValue(ParmKeys.HamiPass_sum, "0");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
    }

    @After
    public void stop() throws Exception {
        AppStart.stop(server);
    }

    /**
     * Unlike SignInTest.await, fails the test when the condition is still false after the wait.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        SignInTest.await(done);
        assertTrue(done.getAsBoolean());
    }

    private BillingPage openStore() throws InterruptedException {
        BillingPage page = Robolectric.buildActivity(BillingPage.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waits until the adapter is set and row 0 has been laid out, so tests can read or click
        // it at once.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return page;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void storeShowsTheBalanceAndTheProductsByAmount() throws Exception {
        BillingPage page = openStore();
        assertEquals("50", text(page.getWindow().getDecorView(), R.id.billing_tv1));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("NT$ 10", text(first, R.id.billing_it_tv3));
        assertEquals(View.VISIBLE, first.findViewById(R.id.billing_img1).getVisibility());
    }

    @Test
    public void completedPurchaseIsCheckedConsumedAndTheBalanceGrows() throws Exception {
        BillingPage page = openStore();
        // Must come before the click so that the launched purchase completes; without it the
        // launch ends cancelled, as plainLaunchEndsAsCancelled shows.
        BillingClient.completeNextPurchaseForTest();
        ((RecyclerView) page.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The server's checkPayment adds the product's content to the balance. Waiting for 80
        // therefore means that the purchase was checked and credited.
        waitFor(() -> "80".equals(text(page.getWindow().getDecorView(), R.id.billing_tv1)));
        assertEquals(1, server.purchases.size());
        // checkPayment finds the product by the token's productId prefix and refuses a token it
        // has already recorded, so a single coin_30 entry shows that the first row's product was
        // bought exactly once.
        assertTrue(server.purchases.keySet().iterator().next().startsWith("coin_30:"));
        // An empty purchase query afterwards shows that the purchase was consumed and not left
        // pending.
        assertTrue(BillingClient.newBuilder(page).build().queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
        assertEquals("儲值成功，現在可以讓你免費再玩一次轉盤喔!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plainLaunchEndsAsCancelled() throws Exception {
        BillingPage page = openStore();
        ((RecyclerView) page.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // With no completed purchase prepared, the launch result is shown in a dialog instead.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消購買", shadowOf(dialog).getMessage().toString());
        // The balance is unchanged and no token was recorded, so checkPayment never accepted a
        // purchase.
        assertEquals("50", text(page.getWindow().getDecorView(), R.id.billing_tv1));
        assertTrue(server.purchases.isEmpty());
    }

    @Test
    public void offlineStoreToastsAndLoadsNothing() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network means no connection for the page's check.
        shadowOf(cm).setActiveNetworkInfo(null);
        BillingPage page = Robolectric.buildActivity(BillingPage.class).setup().get();
        // Only one idle and no waiting, since the page should send no request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("沒有網路連接網路", ShadowToast.getTextOfLatestToast());
        // billing_tv1 stays empty, so no balance was loaded.
        assertEquals("", text(page.getWindow().getDecorView(), R.id.billing_tv1));
    }

    @Test
    public void recordTabsShowTheServersRecordsOrTheEmptyView() throws Exception {
        JsonObject rec = new JsonObject();
        rec.addProperty("date", "2024-03-01");
        rec.addProperty("desc", "轉盤");
        rec.addProperty("amount", "-10");
        // U1 has no record list until this one; the server's tranRec reply returns the list as it
        // stands.
        server.tranRecs.computeIfAbsent("U1", k -> new ArrayList<>()).add(rec);
        DealRecordPage page = Robolectric.buildActivity(DealRecordPage.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Requiring TranRecordAdapter makes sure the first tab's records arrived, not the
        // stored-value ones.
        waitFor(() -> list.getAdapter() instanceof TranRecordAdapter && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("轉盤", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.record_desc));
        assertEquals(View.GONE, page.findViewById(R.id.noitem_lay).getVisibility());

        // U1 has no stored-value records on the server, so the second tab should show the empty
        // view.
        page.findViewById(R.id.roul_re2).performClick();
        waitFor(() -> page.findViewById(R.id.noitem_lay).getVisibility() == View.VISIBLE);
        assertTrue(!(list.getAdapter() instanceof StoredValueRecordAdapter));
    }
}
