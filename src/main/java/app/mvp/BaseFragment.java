/*
 * Gives each tab fragment one setup path. The layout is inflated, initViews runs once the view
 * exists, and the id-to-view cache that findViewById fills is emptied when the view goes. Loading
 * and error calls reach the host activity only when it is a BaseActivity.
 */
package app.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tw.quatalix.Base.BaseActivity;

import java.util.HashMap;

/**
 * Base of the tab fragments: inflates getLayoutId(), then runs initViews(); loading and errors go
 * to the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    private HashMap<Integer, View> viewCache;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so findViewById can search it.
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so the next view must be looked up
        // afresh.
        clearViewCache();
    }

    /** The data has arrived: the loading dialog closes. */
    public void showContent() {
        hideLoading();
    }

    public void hideLoading() {
        hideLoading(false);
    }

    public void hideLoading(boolean finish) {
        FragmentActivity activity = getActivity();
        // When the fragment is detached or hosted by another kind of activity, nothing happens.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading(finish);
        }
    }

    /** The default-argument form that Java callers use: bit 0 of mask takes the default. */
    public static void hideLoading(BaseFragment fragment, boolean finish, int mask, Object marker) {
        // Mask 1 takes the default false, so finish true with mask 1 gives hideLoading(false);
        // mask 0 passes finish through. The marker is ignored.
        fragment.hideLoading((mask & 1) == 0 && finish);
    }

    public void showError(Throwable e) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showError(e);
        }
    }

    /** Views of this fragment by id, cached until the view is destroyed. */
    public View findViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before the view exists, nothing is cached and null is returned.
                return null;
            }
            view = root.findViewById(id);
            // A miss stores null, which the next call treats as absent, so it searches again.
            viewCache.put(id, view);
        }
        return view;
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
