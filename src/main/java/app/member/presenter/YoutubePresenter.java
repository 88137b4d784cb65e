/*
 * Presenter for VideoListFragment that fills two RecyclerViews with YouTube lists. init creates
 * the interactor, gets the activity-scoped MainModel and observes its youtube list with the
 * fragment's view lifecycle, so every new value reaches showYoutubeList. That method puts the
 * newtop list in recycler_view0 and the essence list in recycler_view1. showEssenceList and
 * showCompleteList instead read the list held by MjApplication and swap only recycler_view1's
 * adapter. init must run once the fragment has an activity and a view, and getInteractor and
 * getModel throw until it has.
 */
package app.member.presenter;

import android.util.Log;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.MainModel;
import com.tw.quatalix.Model.rtnYoutubeList;
import com.tw.quatalix.Model.youtubeList;
import com.tw.quatalix.R;

import app.billing.adapter.EssenceAdapter;
import app.billing.adapter.NewtopAdapter;
import app.home.VideoListFragment;
import app.dealrecord.presenter.VideoListInteractor;
import app.mvp.ViewPresenter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class YoutubePresenter extends ViewPresenter<VideoListFragment> {

	@NotNull
	public VideoListInteractor interactor;

	@NotNull
	public MainModel model;

	/**
	 * Set by the constructor and setView and returned by getView; the show methods read
	 * getFragment() rather than this field.
	 */
	@NotNull
	private VideoListFragment view3;


	public YoutubePresenter(@NotNull VideoListFragment view) {
		super(view);
		this.view3 = view;
	}

	@Override
	public void init() {
		this.interactor = new VideoListInteractor(this);
		FragmentActivity activity = this.getFragment().getActivity();
		// A fragment with no activity fails here; the model is scoped to the activity, so every
		// fragment asking the same activity gets the same MainModel instance.
		if (activity == null) {
			Intrinsics.throwNpe();
		}
		ViewModel viewModel = new ViewModelProvider(activity).get(MainModel.class);
		Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(getVie\u2026et(MainModel::class.java)");
		MainModel mainModel = (MainModel) viewModel;
		this.model = mainModel;
		if (mainModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mModel");
		}
		LiveData liveData = mainModel.getYoutubeList();
		// Because the observer is tied to the view lifecycle, it is removed when the view is
		// destroyed. Like any LiveData observer, it also receives the current value when it
		// becomes active, so data loaded before init is still shown.
		liveData.observe(this.getFragment().getViewLifecycleOwner(), (Observer) (new Observer<youtubeList>() {
			@Override
			public final void onChanged(youtubeList it) {
				Log.i("liveata\u8b8a\u52d5", "222222222222222222");
				YoutubePresenter presenter = YoutubePresenter.this;
				Intrinsics.checkExpressionValueIsNotNull(it, "it");
				presenter.showYoutubeList(it);
			}
		}));
	}

	public final void showYoutubeList(@NotNull youtubeList it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		VideoListFragment view = this.getFragment();
		((RadioGroup) view.findCachedViewById(R.id.vreRG)).check(R.id.vre1);
		rtnYoutubeList rtn = it.getRtnYoutubeList();
		ArrayList list;
		RecyclerView view1;
		// Each list is checked on its own: a missing result or a null list leaves that
		// RecyclerView's current adapter in place, and a present list always gets a new adapter
		// rather than an update.
		if (rtn != null) {
			list = rtn.getNewtop();
			if (list != null) {
				view1 = (RecyclerView) view.findCachedViewById(R.id.recycler_view0);
				Intrinsics.checkExpressionValueIsNotNull(view1, "recycler_view0");
				FragmentActivity activity = view.getActivity();
				if (activity == null) {
					Intrinsics.throwNpe();
				}
				Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
				view1.setAdapter(new NewtopAdapter(activity, (ArrayList) list));
			}
		}

		if (rtn != null) {
			list = rtn.getEssence();
			if (list != null) {
				view1 = (RecyclerView) view.findCachedViewById(R.id.recycler_view1);
				Intrinsics.checkExpressionValueIsNotNull(view1, "recycler_view1");
				FragmentActivity activity = view.getActivity();
				if (activity == null) {
					Intrinsics.throwNpe();
				}
				Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
				view1.setAdapter(new EssenceAdapter(activity, (ArrayList) list));
			}
		}

	}

	@NotNull
	public final VideoListInteractor getInteractor() {
		// Throws UninitializedPropertyAccessException if init has not yet set the field.
		VideoListInteractor interactor = this.interactor;
		if (interactor == null) {
			Intrinsics.throwUninitializedPropertyAccessException("interactor");
		}
		return interactor;
	}

	@NotNull
	public final MainModel getModel() {
		MainModel mainModel = this.model;
		if (mainModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mModel");
		}
		return mainModel;
	}

	@NotNull
	public final VideoListFragment getView() {
		return this.view3;
	}

	public final void setInteractor(@NotNull VideoListInteractor interactor) {
		// Rejects a null argument before storing it.
		Intrinsics.checkParameterIsNotNull(interactor, "<set-?>");
		this.interactor = interactor;
	}

	public final void setModel(@NotNull MainModel model) {
		Intrinsics.checkParameterIsNotNull(model, "<set-?>");
		this.model = model;
	}

	public final void setView(@NotNull VideoListFragment view) {
		Intrinsics.checkParameterIsNotNull(view, "<set-?>");
		this.view3 = view;
	}

	/**
	 * Reads from the application-wide MjApplication instance, not the MainModel, so it shows
	 * whatever list was stored there; with no stored list or no essence list, nothing changes.
	 */
	public final void showEssenceList() {
		VideoListFragment view = this.getFragment();
		youtubeList youtube = MjApplication.Companion.getInstance().getYoutubeList();
		rtnYoutubeList rtnYoutube = null;
		if (youtube != null) {
			rtnYoutube = youtube.getRtnYoutubeList();
		}

		if (rtnYoutube != null) {
			ArrayList list = rtnYoutube.getEssence();
			if (list != null) {
				RecyclerView recyclerView = (RecyclerView) view.findCachedViewById(R.id.recycler_view1);
				Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view1");
				FragmentActivity activity1 = view.getActivity();
				if (activity1 == null) {
					Intrinsics.throwNpe();
				}
				Intrinsics.checkExpressionValueIsNotNull(activity1, "activity!!");
				recyclerView.setAdapter(new EssenceAdapter(activity1, list));
			}
		}

	}

	/**
	 * Same path as showEssenceList but with the complete list, also shown in recycler_view1
	 * through EssenceAdapter, so each of the two calls replaces what the other put there.
	 */
	public final void showCompleteList() {
		VideoListFragment view = this.getFragment();
		youtubeList youtube = MjApplication.Companion.getInstance().getYoutubeList();
		rtnYoutubeList rtnYoutube = null;
		if (youtube != null) {
			rtnYoutube = youtube.getRtnYoutubeList();
		}

		if (rtnYoutube != null) {
			ArrayList list = rtnYoutube.getComplete();
			if (list != null) {
				RecyclerView recyclerView = (RecyclerView) view.findCachedViewById(R.id.recycler_view1);
				Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view1");
				FragmentActivity activity1 = view.getActivity();
				if (activity1 == null) {
					Intrinsics.throwNpe();
				}
				Intrinsics.checkExpressionValueIsNotNull(activity1, "activity!!");
				recyclerView.setAdapter(new EssenceAdapter(activity1, list));
			}
		}

	}
}
