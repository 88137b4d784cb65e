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

public final class DealRecordPresenter extends ActivityPresenter<DealRecordPage> {

    @NotNull
    public RecordPresenter interactor;
    @Override
    public void init() {
        interactor = new RecordPresenter(this);
        loadTranRecords();
    }
    public final void loadTranRecords(){

        /* 清除畫面內容 */
        ((RecyclerView) getView().findCachedViewById(R.id.recycler_view)).setAdapter(null);
        /* 取出會員資訊 */
        CommonParm loginParm = DbUtil.findByKey(ParmKeys.login, DbUtil.queryBuilder(MjApplication.Companion, CommonParm.class), CommonParmEntityInfo.ParmName);
        login storedLogin = DbUtil.fromJson(loginParm != null ? loginParm.getParmValue() : null, login.class);
        rtnLogin loginResult = storedLogin.getRtnLogin();
        /* 取出會員ID */
        String userId = loginResult != null ? loginResult.getUserId() : null;
        Activity activity = this.getView();

        StringBuilder sb = DbUtil.newStringBuilder("35");
        int modulus = 10;

        DbUtil.appendLengthMod(Build.BOARD, modulus, sb);

        DbUtil.appendLengthMod(Build.BRAND, modulus, sb);

        DbUtil.appendLengthMod(Build.DEVICE, modulus, sb);

        DbUtil.appendLengthMod(Build.DISPLAY, modulus, sb);

        DbUtil.appendLengthMod(Build.HOST, modulus, sb);

        DbUtil.appendLengthMod(Build.ID, modulus, sb);

        DbUtil.appendLengthMod(Build.MANUFACTURER, modulus, sb);

        DbUtil.appendLengthMod(Build.MODEL, modulus, sb);

        DbUtil.appendLengthMod(Build.PRODUCT, modulus, sb);

        DbUtil.appendLengthMod(Build.TAGS, modulus, sb);

        DbUtil.appendLengthMod(Build.TYPE, modulus, sb);

        String buildInfo = DbUtil.appendLengthModAndBuild(Build.USER, modulus, sb);
        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");

        String uuid = (new UUID(androidId.hashCode(), buildInfo.hashCode())).toString();
        P_tranRec request = new P_tranRec(userId, uuid, userId);
        /* 取得交易記錄*/
        interactor.fetchTransactions(request);
    }

    /**
     * 儲值記錄
     * */
    public final void loadStoredValueRecords(){

        /* 清除畫面內容 */
        ((RecyclerView) getView().findCachedViewById(R.id.recycler_view)).setAdapter(null);
        /* 取出會員資訊 */
        CommonParm loginParm = DbUtil.findByKey(ParmKeys.login
                , DbUtil.queryBuilder(MjApplication.Companion, CommonParm.class), CommonParmEntityInfo.ParmName);
        login storedLogin = DbUtil.fromJson(loginParm != null ? loginParm.getParmValue() : null, login.class);
        rtnLogin loginResult = storedLogin.getRtnLogin();
        /* 取出會員ID */
        String userId = loginResult != null ? loginResult.getUserId() : null;
        Activity activity = this.getView();

        StringBuilder sb = DbUtil.newStringBuilder("35");
        int modulus = 10;

        DbUtil.appendLengthMod(Build.BOARD, modulus, sb);

        DbUtil.appendLengthMod(Build.BRAND, modulus, sb);

        DbUtil.appendLengthMod(Build.DEVICE, modulus, sb);

        DbUtil.appendLengthMod(Build.DISPLAY, modulus, sb);

        DbUtil.appendLengthMod(Build.HOST, modulus, sb);

        DbUtil.appendLengthMod(Build.ID, modulus, sb);

        DbUtil.appendLengthMod(Build.MANUFACTURER, modulus, sb);

        DbUtil.appendLengthMod(Build.MODEL, modulus, sb);

        DbUtil.appendLengthMod(Build.PRODUCT, modulus, sb);

        DbUtil.appendLengthMod(Build.TAGS, modulus, sb);

        DbUtil.appendLengthMod(Build.TYPE, modulus, sb);

        String buildInfo = DbUtil.appendLengthModAndBuild(Build.USER, modulus, sb);
        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");

        String uuid = (new UUID(androidId.hashCode(), buildInfo.hashCode())).toString();

        P_storedValueRec request = new P_storedValueRec(userId, uuid, userId);

        interactor.fetchStoredValue(request);
    }

    /**
     * 顯示沒有資料的畫面
     */
    public final void showNoItem() {
        LinearLayout linearLayout = ((LinearLayout) this.getView().findCachedViewById(R.id.noitem_lay));
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "getView().noitem_lay");
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隱藏沒有資料的畫面
     */
    public final void hideNoItem() {
        LinearLayout linearLayout = ((LinearLayout) this.getView().findCachedViewById(R.id.noitem_lay));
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
        RecyclerView recyclerView = (RecyclerView) page.findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        rtnTranRec records = it.getRtnTranRec();
        TranRecordAdapter adapter = new TranRecordAdapter(page, records != null ? records.getTranRecs() : null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 設置儲值記錄 adapter
     */
    public final void showStoredValueRecords(@NotNull storedValueRec it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        hideNoItem();
        DealRecordPage page = this.getView();
        RecyclerView recyclerView = (RecyclerView) page.findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        rtnStoredValueRec records = it.getRtnStoredValueRec();
        StoredValueRecordAdapter adapter = new StoredValueRecordAdapter(page, records != null ? records.getStoredValueRecs() : null);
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

    public DealRecordPresenter(@NotNull DealRecordPage page) {
        super(page);
        Intrinsics.checkParameterIsNotNull(page, "page");
    }
}
