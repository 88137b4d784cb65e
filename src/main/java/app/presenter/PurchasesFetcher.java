/*
 * Used as the flatMap step in loadMyInfo to chain the purchase-list request onto a loaded profile
 * after saving that profile locally. The user and device ids come from the profile request given
 * at construction, not from the response.
 */
package app.presenter;

import com.google.gson.Gson;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.P_myInfo;
import com.tw.quatalix.Model.P_purchases;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.purchases;
import com.tw.quatalix.Network.HttpApiClient;
import com.tw.quatalix.SQL.CommonParm;

import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.JsonResponseMapper;
import app.data.util.DbUtil;

import io.objectbox.Box;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public final class PurchasesFetcher<T, R> implements Function {
    public final P_myInfo myInfoRequest;

    @NotNull
    public final Flowable<purchases> apply(myInfo info) {
        // Store the profile as JSON, then request the purchase list.
        ParmKeys key = ParmKeys.myInfo;
        Box<CommonParm> box = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
        CommonParm parm = (CommonParm) DbUtil.findByKey(key, box.query(), CommonParmEntityInfo.ParmName);
        String json = new Gson().toJson(info);
        // Upsert by key. With no row for the key, a new CommonParm with id 0 is put, which
        // ObjectBox treats as a new entity and gives an id. Otherwise the found row's value is
        // overwritten, so repeated loads update it instead of adding a row.
        if (parm == null) {
            box.put(new CommonParm(0L, String.valueOf(key.getParmName()), json));
        } else {
            parm.setParmValue(json);
            box.put(parm);
        }
        String userId = myInfoRequest.getUserId();
        String deviceId = myInfoRequest.getDeviceId();
        P_purchases request = new P_purchases(userId, deviceId, "android", userId);
        // The purchases call subscribes on io and each response is mapped to purchases. The
        // database write above runs on the thread that calls apply, which is io in loadMyInfo.
        Flowable result = HttpApiClient.INSTANCE.getInstance().purchases(request).subscribeOn(Schedulers.io())
                .map(new JsonResponseMapper<>(purchases.class));
        return result;
    }

    @Override
    public Object apply(Object o) {
        return apply((myInfo) o);
    }

    public PurchasesFetcher(P_myInfo myInfoRequest) {
        this.myInfoRequest = myInfoRequest;
    }
}
