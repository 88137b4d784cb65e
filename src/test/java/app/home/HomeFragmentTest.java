/*
 * Fetches the home data and video list through the app's own HttpApiClient and JSON mapping, puts
 * both into the activity's MainModel, and only then adds HomeFragment, so its first view is built
 * from them. Events the tab posts are collected by the shared Posted subscriber. It is registered
 * after setup, so only the test's own taps are recorded, and each test ends by stopping the server
 * through AppStart.stop.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import app.mvp.JsonResponseMapper;
import backend.StandInServer;
import com.tw.quatalix.AppStart;
import com.tw.quatalix.Model.EventControl;
import com.tw.quatalix.Model.FullScreen;
import com.tw.quatalix.Model.MainModel;
import com.tw.quatalix.Model.P_home;
import com.tw.quatalix.Model.P_youtubeList;
import com.tw.quatalix.Model.home;
import com.tw.quatalix.Model.youtubeList;
import com.tw.quatalix.Network.ApiService;
import com.tw.quatalix.Network.HttpApiClient;
import com.tw.quatalix.R;
import com.tw.quatalix.View.CompetitionRegPage;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab, hosted in a plain activity, with the home data and videos from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private StandInServer server;
    private final VideoListFragmentTest.Posted posted = new VideoListFragmentTest.Posted();
    private FragmentActivity activity;
    private HomeFragment fragment;

    @Before
    public void showTab() throws Exception {
        server = StandInServer.start(0);
        HttpApiClient.setBaseUrl(server.url());
        ApiService api = HttpApiClient.INSTANCE.getInstance();
        // blockingFirst waits for the StandInServer reply, so setup continues only with parsed
        // data in hand.
        home data = api.home(new P_home("dev-1", "android", "14", "62")).map(new JsonResponseMapper<>(home.class)).blockingFirst();
        youtubeList videos = api.youtubeList(new P_youtubeList("dev-1", "android", "14", "62", "0"))
                .map(new JsonResponseMapper<>(youtubeList.class)).blockingFirst();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Scoped to the activity, so the model filled here is the one any fragment of this
        // activity gets from the same provider.
        MainModel model = new ViewModelProvider(activity).get(MainModel.class);
        model.setHome(data);
        model.setYoutubeList(videos);
        fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Drains the work the fragment queued while being added, before any test looks at its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().register(posted);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(posted);
        AppStart.stop(server);
    }

    @Test
    public void bannersComeFromTheHomeDataAndATapActsOnTheBanner() {
        // The indicator's first child is taken as the pager; one banner in the home data gives one
        // page.
        ViewPager pager = (ViewPager) ((ViewGroup) fragment.requireView().findViewById(R.id.indicator_custome_circle)).getChildAt(0);
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertEquals(CompetitionRegPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLatestVideoIsCuedAndItsButtonGoesFullScreen() {
        WebView web = FullscreenVideoFragmentTest.webView(fragment.requireView().findViewById(R.id.youTubePlayerView));
        FullscreenVideoFragmentTest.playerReady(web);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("aqz-KE-bpKQ"));
        fragment.requireView().findViewById(R.id.aidy).performClick();
        // FullScreen is compared by value, with the ID of the video that was cued.
        assertEquals(new FullScreen("aqz-KE-bpKQ"), posted.events.get(0));
    }

    @Test
    public void theFullScreenButtonWorksBeforeThePlayerIsReady() {
        fragment.requireView().findViewById(R.id.aidy).performClick();
        // No playerReady call here: the button posts the same FullScreen event from the data
        // alone.
        assertEquals(new FullScreen("aqz-KE-bpKQ"), posted.events.get(0));
    }

    @Test
    public void seeMoreAsksForTheVideosTabAndPullToRefreshForTheHomeData() {
        fragment.requireView().findViewById(R.id.mic1_bt1).performClick();
        fragment.onRefresh();
        // Events are kept in post order: the see-more tap first, then the refresh.
        assertEquals(EventControl.Tab2, posted.events.get(0));
        assertEquals(EventControl.Callhome, posted.events.get(1));
    }
}
