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
import app.member.interactor.YoutubeInteractor;
import app.mvp.ViewPresenter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\u0000,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\u0006\u0010\u0019\u001a\u00020\u0002\u00a2\u0006\u0004\b\"\u0010\u0018J\u000f\u0010\u0004\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u0015\u0010\b\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\tJ\r\u0010\n\u001a\u00020\u0003\u00a2\u0006\u0004\b\n\u0010\u0005J\r\u0010\u000b\u001a\u00020\u0003\u00a2\u0006\u0004\b\u000b\u0010\u0005R\"\u0010\u0012\u001a\u00020\f8\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u0004\u0010\r\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\"\u0010\u0019\u001a\u00020\u00028\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0013\u0010\u0014\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\"\u0010!\u001a\u00020\u001a8\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u001b\u0010\u001c\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 \u00a8\u0006#", d2 = {"Le/l/a/f/f/d;", "Le/l/a/c/f;", "Le/l/a/i/a/f;", "Lk/y1;", "d", "()V", "Lcom/tw/quatalix/Model/youtubeList;", "it", "i", "(Lcom/tw/quatalix/Model/youtubeList;)V", "p", "q", "Lcom/tw/quatalix/Model/MainModel;", "Lcom/tw/quatalix/Model/MainModel;", "k", "()Lcom/tw/quatalix/Model/MainModel;", "n", "(Lcom/tw/quatalix/Model/MainModel;)V", "mModel", "e", "Le/l/a/i/a/f;", "l", "()Le/l/a/i/a/f;", "o", "(Le/l/a/i/a/f;)V", "view", "Le/l/a/e/f/d;", "c", "Le/l/a/e/f/d;", "j", "()Le/l/a/e/f/d;", "m", "(Le/l/a/e/f/d;)V", "interactor", "<init>", "app_PUBRelease"}, k = 1, mv = {1, 4, 0})
public final class YoutubePresenter extends ViewPresenter<VideoListFragment> {

	@NotNull
	public YoutubeInteractor interactor;

	@NotNull
	public MainModel model;

	@NotNull
	private VideoListFragment view3;


	public YoutubePresenter(@NotNull VideoListFragment view) {
		super(view);
		this.view3 = view;
	}

	@Override
	public void init() {
		this.interactor = new YoutubeInteractor(this);
		FragmentActivity activity = this.getFragment().getActivity();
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
	public final YoutubeInteractor getInteractor() {
		YoutubeInteractor interactor = this.interactor;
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

	public final void setInteractor(@NotNull YoutubeInteractor interactor) {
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
