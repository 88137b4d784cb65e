/*
 * Loads the video lists from StandInServer, hands them to both MjApplication and the activity's
 * MainModel, and adds VideoListFragment afterwards. item binds the first entry of a list straight
 * through its adapter. Posted collects the EventControl and FullScreen events the tab posts, in
 * order, and HomeFragmentTest shares it. The server is stopped through AppStart.stop after each
 * test, so no reply lands in the next one.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.mvp.JsonResponseMapper;
import backend.StandInServer;
import com.tw.quatalix.AppStart;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.EventControl;
import com.tw.quatalix.Model.FullScreen;
import com.tw.quatalix.Model.MainModel;
import com.tw.quatalix.Model.P_youtubeList;
import com.tw.quatalix.Model.youtubeList;
import com.tw.quatalix.Network.HttpApiClient;
import com.tw.quatalix.Object.VpSwipeRefreshLayout;
import com.tw.quatalix.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The videos tab, hosted in a plain activity, with the video lists from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {
    public static class Posted {
        public final List<Object> events = new ArrayList<>();
        @Subscribe public void on(EventControl e) { events.add(e); }
        @Subscribe public void on(FullScreen e) { events.add(e); }
    }

    private StandInServer server;
    private final Posted posted = new Posted();
    private VideoListFragment fragment;

    @Before
    public void showTab() throws Exception {
        server = StandInServer.start(0);
        HttpApiClient.setBaseUrl(server.url());
        youtubeList list = HttpApiClient.INSTANCE.getInstance().youtubeList(new P_youtubeList("dev-1", "android", "14", "62", "0"))
                .map(new JsonResponseMapper<>(youtubeList.class)).blockingFirst();
        // The list is set on the application as well as on the model, and both happen before the
        // fragment exists.
        MjApplication.Companion.getInstance().setYoutubeList(list);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new ViewModelProvider(activity).get(MainModel.class).setYoutubeList(list);
        fragment = new VideoListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Registered last, so posted.events holds only what the test's own actions post.
        EventBus.getDefault().register(posted);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(posted);
        AppStart.stop(server);
    }

    private RecyclerView.ViewHolder item(int listId) {
        RecyclerView list = fragment.requireView().findViewById(listId);
        // Creates and binds position 0 with view type 0 directly, without laying out the list, so
        // the test gets a bound item even when the RecyclerView has not been measured.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        return holder;
    }

    private String title(int listId) {
        return ((TextView) item(listId).itemView.findViewById(R.id.video_title)).getText().toString();
    }

    @Test
    public void newestRunsSidewaysAndTheRadioSwitchesEssenceAndComplete() {
        RecyclerView newest = fragment.requireView().findViewById(R.id.recycler_view0);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) newest.getLayoutManager()).getOrientation());
        assertEquals("最新", title(R.id.recycler_view0));
        assertEquals("精華", title(R.id.recycler_view1));
        // vre2 switches the second list to 完整 and vre1 switches it back to 精華; each change is read
        // again from a freshly bound first item.
        fragment.requireView().findViewById(R.id.vre2).performClick();
        assertEquals("完整", title(R.id.recycler_view1));
        fragment.requireView().findViewById(R.id.vre1).performClick();
        assertEquals("精華", title(R.id.recycler_view1));
    }

    @Test
    public void pullToRefreshAsksForTheListsAndStopsTheSpinner() {
        VpSwipeRefreshLayout swipe = fragment.requireView().findViewById(R.id.mSwipeRefreshLayout);
        swipe.setRefreshing(true);
        fragment.onRefresh();
        assertEquals(EventControl.CallyoutubeList, posted.events.get(0));
        // The spinner is expected to stop within 1.5 s of main-looper time after the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void anItemPlaysItsVideoFullScreen() {
        item(R.id.recycler_view1).itemView.performClick();
        // Tapping the first item of recycler_view1 posts a FullScreen event with that item's video
        // ID.
        assertEquals(new FullScreen("M7lc1UVf-VE"), posted.events.get(0));
    }

    @Test
    public void aRemovedTabIgnoresLaterLists() {
        FragmentActivity activity = fragment.requireActivity();
        MainModel model = new ViewModelProvider(activity).get(MainModel.class);
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Re-posts the current list to the model after the fragment is removed; the test passes
        // when the looper drains without an exception.
        model.setYoutubeList(model.getYoutubeList().getValue());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
