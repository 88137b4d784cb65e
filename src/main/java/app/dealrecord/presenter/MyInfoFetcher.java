package app.dealrecord.presenter;

import com.tw.quatalix.Model.P_myInfo;
import com.tw.quatalix.Model.P_saveGUid;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.saveGUid;
import com.tw.quatalix.Network.HttpApiClient;

import app.mvp.JsonResponseMapper;

import i.b.e1.c.s;
import i.b.e1.g.o_2;

public final class MyInfoFetcher implements o_2<saveGUid, s<myInfo>> {

    public final P_saveGUid guid;

    public MyInfoFetcher(P_saveGUid guid) {
        this.guid = guid;
    }

    @n.c.b.d_2
    public final s<myInfo> apply(saveGUid it) {

        return HttpApiClient.INSTANCE
                .getInstance()
                .myInfo(new P_myInfo(guid.getUId(), guid.getDeviceId(), guid.getUserId(), "user"))
                .G6(i.b.e1.o.b_2.e())
                .X3(new JsonResponseMapper<>(myInfo.class));
    }
}
