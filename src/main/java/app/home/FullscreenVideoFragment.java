/*
 * Plays a single YouTube video whose id is given to the constructor and can be replaced later
 * through setVideoId. initViews runs initPlayer, which ties the player view to this fragment's
 * lifecycle and loads the video once the player reports it is ready. View lookups go through a
 * per-fragment map from view id to view, which is emptied when the fragment's view is destroyed.
 */
package app.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tw.quatalix.R;

import app.mvp.BaseFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class FullscreenVideoFragment extends BaseFragment {

    private HashMap cachedViews;

    public FullscreenVideoFragment(@NotNull String id) {
        super();
        this.videoId = id;
    }

    private final void initPlayer() {
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youTubePlayerView2);
        Lifecycle lifecycle = getLifecycle();
        // Registering the player view as a lifecycle observer lets it receive this fragment's
        // lifecycle events without further calls here.
        lifecycle.addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull @NotNull YouTubePlayer youTubePlayer) {
                // The id is read when the player becomes ready rather than when the listener is
                // made, so a setVideoId call before then still takes effect; playback starts at 0
                // seconds.
                youTubePlayer.loadVideo(getVideoId(), 0.0f);
            }
        });
    }

    @Override
    public void initViews() {
        initPlayer();
    }

    @NotNull
    public final String getVideoId() {
        return this.videoId;
    }

    public final void setVideoId(@NotNull String str) {
        this.videoId = str;
    }

    @NotNull
    private String videoId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fullscreen;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops views from the old hierarchy being returned if the view is
        // created again later.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        // A lookup that found nothing is stored as null, so it counts as a miss and is searched
        // again next time.
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is gone there is nothing to search, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
