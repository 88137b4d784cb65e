package app.billing;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.quatalix.R;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.ActivityPresenter;
import app.presenter.RecordPresenter;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.P_storedValueRec;
import com.tw.quatalix.Model.P_tranRec;
import com.tw.quatalix.Model.login;
import com.tw.quatalix.Model.rtnLogin;
import com.tw.quatalix.Model.rtnStoredValueRec;
import com.tw.quatalix.Model.rtnTranRec;
import com.tw.quatalix.Model.storedValueRec;
import com.tw.quatalix.Model.tranRec;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.View.DealRecordPage;

import app.data.util.DbUtil;
import app.billing.adapter.StoredValueRecordAdapter;
import app.billing.adapter.TranRecordAdapter;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u000b\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\u0006\u0010\u0019\u001a\u00020\u0002¢\u0006\u0004\b\u001a\u0010\u001bJ\u000f\u0010\u0004\u001a\u00020\u0003H\u0016¢\u0006\u0004\b\u0004\u0010\u0005J\r\u0010\u0006\u001a\u00020\u0003¢\u0006\u0004\b\u0006\u0010\u0005J\r\u0010\u0007\u001a\u00020\u0003¢\u0006\u0004\b\u0007\u0010\u0005J\u0015\u0010\n\u001a\u00020\u00032\u0006\u0010\t\u001a\u00020\b¢\u0006\u0004\b\n\u0010\u000bJ\u0015\u0010\r\u001a\u00020\u00032\u0006\u0010\t\u001a\u00020\f¢\u0006\u0004\b\r\u0010\u000eJ\r\u0010\u000f\u001a\u00020\u0003¢\u0006\u0004\b\u000f\u0010\u0005J\r\u0010\u0010\u001a\u00020\u0003¢\u0006\u0004\b\u0010\u0010\u0005R\"\u0010\u0018\u001a\u00020\u00118\u0006@\u0006X\u0086.¢\u0006\u0012\n\u0004\b\u0012\u0010\u0013\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017¨\u0006\u001c"}, d2 = {"Le/l/a/f/c;", "Le/l/a/c/e;", "Lcom/tw/quatalix/View/DealRecordPage;", "Lk/y1;", "e", "()V", "j", "k", "Lcom/tw/quatalix/Model/tranRec;", "it", "n", "(Lcom/tw/quatalix/Model/tranRec;)V", "Lcom/tw/quatalix/Model/storedValueRec;", "o", "(Lcom/tw/quatalix/Model/storedValueRec;)V", "m", "l", "Le/l/a/e/c;", "c", "Le/l/a/e/c;", "p", "()Le/l/a/e/c;", "q", "(Le/l/a/e/c;)V", "interactor", "page", "<init>", "(Lcom/tw/quatalix/View/DealRecordPage;)V", "app_PUBRelease"}, k = 1, mv = {1, 4, 0})
public final class DealRecordPresenter extends ActivityPresenter<DealRecordPage> {

    @NotNull
    public RecordPresenter interactor;
    @Override
    public void onCreate() {
        interactor = new RecordPresenter(this);
        loadTranRecords();
    }
    public final void loadTranRecords(){

        /* 清除畫面內容 */
        ((RecyclerView) getView().findCachedView(R.id.recycler_view)).setAdapter(null);
        /* 取出會員資訊 */
        CommonParm parmlogin = (CommonParm) DbUtil.findByKey(ParmKeys.login, DbUtil.queryBuilder(MjApplication.dbHelper, CommonParm.class), CommonParmEntityInfo.ParmName);
        login lo = (login) DbUtil.fromJson(parmlogin != null ? parmlogin.getValue() : null, login.class);
        rtnLogin rtloginResult = lo.getRtnLogin();
        /* 取出會員ID */
        String userId = rtloginResult != null ? rtloginResult.getUserId() : null;
        Activity activity = this.getView();

        StringBuilder sb = DbUtil.newStringBuilder("35");
        int propertyLength = 10;

        DbUtil.appendLengthMod(Build.BOARD, propertyLength, sb);

        DbUtil.appendLengthMod(Build.BRAND, propertyLength, sb);

        DbUtil.appendLengthMod(Build.DEVICE, propertyLength, sb);

        DbUtil.appendLengthMod(Build.DISPLAY, propertyLength, sb);

        DbUtil.appendLengthMod(Build.HOST, propertyLength, sb);

        DbUtil.appendLengthMod(Build.ID, propertyLength, sb);

        DbUtil.appendLengthMod(Build.MANUFACTURER, propertyLength, sb);

        DbUtil.appendLengthMod(Build.MODEL, propertyLength, sb);

        DbUtil.appendLengthMod(Build.PRODUCT, propertyLength, sb);

        DbUtil.appendLengthMod(Build.TAGS, propertyLength, sb);

        DbUtil.appendLengthMod(Build.TYPE, propertyLength, sb);

        String sn = DbUtil.appendLengthModAndBuild(Build.USER, propertyLength, sb);
        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");

        String uuid = (new UUID(androidId.hashCode(), sn.hashCode())).toString();
        P_tranRec reqParam = new P_tranRec(userId != null ? userId : null, uuid, userId != null ? userId : null);
        /* 取得交易記錄*/
        interactor.fetchTransactions(reqParam);
    }

    /**
     * 儲值記錄
     * */
    public final void loadStoredValueRecords(){

        /* 清除畫面內容 */
        ((RecyclerView) getView().findCachedView(R.id.recycler_view)).setAdapter(null);
        /* 取出會員資訊 */
        CommonParm parmlogin = (CommonParm) DbUtil.findByKey(ParmKeys.login
                , DbUtil.queryBuilder(MjApplication.dbHelper, CommonParm.class), CommonParmEntityInfo.ParmName);
        login lo = (login) DbUtil.fromJson(parmlogin != null ? parmlogin.getValue() : null, login.class);
        rtnLogin rtloginResult = lo.getRtnLogin();
        /* 取出會員ID */
        String userId = rtloginResult != null ? rtloginResult.getUserId() : null;
        Activity activity = this.getView();

        StringBuilder sb = DbUtil.newStringBuilder("35");
        int propertyLength = 10;

        DbUtil.appendLengthMod(Build.BOARD, propertyLength, sb);

        DbUtil.appendLengthMod(Build.BRAND, propertyLength, sb);

        DbUtil.appendLengthMod(Build.DEVICE, propertyLength, sb);

        DbUtil.appendLengthMod(Build.DISPLAY, propertyLength, sb);

        DbUtil.appendLengthMod(Build.HOST, propertyLength, sb);

        DbUtil.appendLengthMod(Build.ID, propertyLength, sb);

        DbUtil.appendLengthMod(Build.MANUFACTURER, propertyLength, sb);

        DbUtil.appendLengthMod(Build.MODEL, propertyLength, sb);

        DbUtil.appendLengthMod(Build.PRODUCT, propertyLength, sb);

        DbUtil.appendLengthMod(Build.TAGS, propertyLength, sb);

        DbUtil.appendLengthMod(Build.TYPE, propertyLength, sb);

        String sn = DbUtil.appendLengthModAndBuild(Build.USER, propertyLength, sb);
        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");

        String uuid = (new UUID(androidId.hashCode(), sn.hashCode())).toString();

        P_storedValueRec p = new P_storedValueRec(userId != null ? userId : null, uuid, userId != null ? userId : null);

        interactor.fetchStoredValue(p);
    }

    /**
     * 顯示沒有資料的畫面
     */
    public final void showNoItem() {
        LinearLayout linearLayout = ((LinearLayout) this.getView().findCachedView(R.id.noitem_lay));
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "getView().noitem_lay");
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隱藏沒有資料的畫面
     */
    public final void hideNoItem() {
        LinearLayout linearLayout = ((LinearLayout) this.getView().findCachedView(R.id.noitem_lay));
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "getView().noitem_lay");
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * 設置交易記錄 adapter
     */
    public final void showTranRecords(@NotNull tranRec it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        hideNoItem();
        DealRecordPage page = this.getView();
        RecyclerView recyclerView = (RecyclerView) page.findCachedView(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        rtnTranRec rtt = it.getRtnTranRec();
        TranRecordAdapter adapter = new TranRecordAdapter(page, rtt != null ? rtt.getTranRecs() : null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 設置儲值記錄 adapter
     */
    public final void showStoredValueRecords(@NotNull storedValueRec it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        hideNoItem();
        DealRecordPage page = this.getView();
        RecyclerView recyclerView = (RecyclerView) page.findCachedView(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        rtnStoredValueRec rtt = it.getRtnStoredValueRec();
        StoredValueRecordAdapter adapter = new StoredValueRecordAdapter(page, rtt != null ? rtt.getStoredValueRecs() : null);
        recyclerView.setAdapter(adapter);
    }

    @NotNull
    public final RecordPresenter getInteractor() {
        RecordPresenter recordPresenter = this.interactor;
        if (recordPresenter != null) {
            return recordPresenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("interactor");
            return null;
        }
    }

    public final void setInteractor(@NotNull RecordPresenter p) {
        Intrinsics.checkParameterIsNotNull(p, "<set-?>");
        this.interactor = p;
    }

    /** The base calls init() from its constructor; this presenter sets up in onCreate(). */
    @Override
    public void init() {
        onCreate();
    }

    public final void showNoItems() {
        showNoItem();
    }

    public final void showProgress() {
        showLoading();
    }

    public final void hideProgress() {
        hideLoading();
    }

    public DealRecordPresenter(@NotNull DealRecordPage page) {
        super(page);
        Intrinsics.checkParameterIsNotNull(page, "page");
    }
}
