/*
 * Chains a user info request after a GUID save. apply ignores the saveGUid result, builds a
 * P_myInfo from the stored P_saveGUid fields and the literal "user", and runs the request on the
 * io scheduler.
 */
package app.dealrecord.presenter;

import com.tw.quatalix.Model.P_myInfo;
import com.tw.quatalix.Model.P_saveGUid;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.saveGUid;
import com.tw.quatalix.Network.HttpApiClient;

import app.mvp.JsonResponseMapper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

public final class MyInfoFetcher implements Function<saveGUid, Flowable<myInfo>> {

    public final P_saveGUid guid;

    public MyInfoFetcher(P_saveGUid guid) {
        this.guid = guid;
    }

    @org.jetbrains.annotations.NotNull
    public final Flowable<myInfo> apply(saveGUid it) {

        // The request is built anew on each call, so each upstream item triggers its own fetch,
        // mapped to myInfo.
        return HttpApiClient.INSTANCE
                .getInstance()
                .myInfo(new P_myInfo(guid.getUId(), guid.getDeviceId(), guid.getUserId(), "user"))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(new JsonResponseMapper<>(myInfo.class));
    }
}
