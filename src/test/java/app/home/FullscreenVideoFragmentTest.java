/*
 * Finds the player's WebView inside a fragment's views and fakes the network and the IFrame
 * player's ready calls. It then checks the JavaScript the player loads; HomeFragmentTest reuses
 * both helpers.
 */
package app.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoFragmentTest {

    /** The player's web view, and the bridge its page calls when the IFrame player is ready. */
    static WebView webView(View view) {
        // Depth-first search that returns the first WebView met in child order, or null when the
        // tree has none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The network comes up (the player waits for it), then the player page reports ready. */
    static void playerReady(WebView web) {
        ConnectivityManager cm = web.getContext().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Each registered network callback is told the active network is available, and the
            // main looper then runs what they queued.
            callback.onAvailable(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        // Readiness is reported in two steps, the API first and the player second, with the looper
        // drained afterwards so queued commands reach the WebView.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheChosenVideoOnceThePlayerIsReady() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FullscreenVideoFragment fragment = new FullscreenVideoFragment("M7lc1UVf-VE");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView web = webView(fragment.requireView());
        playerReady(web);
        // Robolectric records the last URL loaded into the WebView, which here is the JavaScript
        // command that carries the video ID.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.contains("loadVideo") && js.contains("M7lc1UVf-VE"));
    }
}
