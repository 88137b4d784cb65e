/*
 * Shows a horizontal and a vertical video list, with a radio group that tells the YoutubePresenter
 * which list to show and a swipe-to-refresh control. initViews creates the presenter, passing this
 * fragment, before wiring the views, and onDestroy disposes of it. A refresh posts an EventControl
 * value on the default EventBus and hides the spinner after a fixed 1.5 seconds, not when any
 * reload finishes. View lookups use the same id-to-view cache as the fullscreen player fragment,
 * emptied in onDestroyView.
 */
package app.home;

import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tw.quatalix.Model.EventControl;
import com.tw.quatalix.Object.VpSwipeRefreshLayout;
import com.tw.quatalix.R;

import app.member.presenter.YoutubePresenter;
import app.mvp.BaseFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class VideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private void setupRecyclerAndListeners() {
        // The first list scrolls sideways.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view0);
        // The false keeps the normal item order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recycler_view1);
        // A fixed size lets the RecyclerView skip measuring itself again when adapter contents
        // change.
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((RadioGroup) findViewById(R.id.vreRG)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, leaves the
                // presenter unchanged.
                switch (checkedId) {
                    case R.id.vre1:
                        VideoListFragment.this.getPresenter().showEssenceList();
                        return;
                    case R.id.vre2:
                        VideoListFragment.this.getPresenter().showCompleteList();
                        return;
                    default:
                        return;
                }
            }
        });
        // The refresh layout is looked up twice below; the second lookup is served from the cache.
        int swipeRefreshLayoutId = R.id.mSwipeRefreshLayout;
        ((VpSwipeRefreshLayout) findViewById(swipeRefreshLayoutId)).setOnRefreshListener(this);
        ((VpSwipeRefreshLayout) findViewById(swipeRefreshLayoutId)).setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @NotNull
    public final YoutubePresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(@NotNull YoutubePresenter youtubePresenter) {
        this.presenter = youtubePresenter;
    }

    @NotNull
    public YoutubePresenter presenter;

    private HashMap cachedViews;

    @Override
    public void initViews() {
        // The presenter is set before the listeners are attached, so getPresenter returns it by
        // the time a radio button fires.
        this.presenter = new YoutubePresenter(this);
        setupRecyclerAndListeners();
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed of before the base class runs its own teardown.
        this.presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRefresh() {
        // The refresh request is only broadcast here; nothing waits for a reply before the spinner
        // is stopped.
        org.greenrobot.eventbus.EventBus.getDefault().post(EventControl.CallyoutubeList);
        // The Handler binds to the looper of the thread calling onRefresh, so the Runnable runs on
        // that same thread 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // This goes through the cache, which onDestroyView empties, so once the view is
                // gone the lookup falls through to getView and yields null instead of a stale
                // view.
                VpSwipeRefreshLayout vpSwipeRefreshLayout = (VpSwipeRefreshLayout) VideoListFragment.this.findViewById(R.id.mSwipeRefreshLayout);
                // The view is gone if the fragment was left before the delay ran out
                if (vpSwipeRefreshLayout != null) {
                    vpSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1500L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        // A cached null counts as a miss, so ids that were not found are looked up again each
        // time.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
