/*
 * Caches the user info as one step of a stream. apply writes the value as JSON into the CommonParm
 * row keyed by ParmKeys.myInfo, then returns the same object unchanged so it can sit inside a map
 * step.
 */
package app.dealrecord.presenter;

import com.google.gson.Gson;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.SQL.CommonParm;

import app.data.key.ParmKeys;
import app.data.key.CommonParmEntityInfo;

import io.reactivex.rxjava3.functions.Function;

public final class MyInfoCacher implements Function<myInfo, myInfo> {

    /**
     * The class holds no state, so one shared instance serves every stream.
     */
    public static final MyInfoCacher instance = new MyInfoCacher();

    // Stores the user info as JSON in the local CommonParm table and passes it on.
    public final myInfo apply(myInfo it) {

        io.objectbox.Box box = MjApplication.Companion
                .getBoxStore()
                .boxFor(CommonParm.class);

        CommonParm storedParm = app.data.util.DbUtil.findByKey(ParmKeys.myInfo, box.query(), CommonParmEntityInfo.ParmName);

        String json = new Gson().toJson(it);
        // When there is no row yet, an id of 0 lets ObjectBox assign a new id on put.
        if (storedParm == null) {
            box.put(new CommonParm(0L, String.valueOf(ParmKeys.myInfo.getParmName()), json));
        } else {
            storedParm.setParmValue(json);
            box.put(storedParm);
        }
        return it;
    }
}
