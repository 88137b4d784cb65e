/*
 * A flatMap step that writes the user info as JSON into the CommonParm row named by
 * ParmKeys.myInfo, then emits it unchanged.
 */
package app.presenter;

import com.google.gson.Gson;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.SQL.CommonParm;

import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;

import io.objectbox.Box;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

/** Stores the fetched user info and passes it on. */
public final class MyInfoMapper implements Function<myInfo, Flowable<myInfo>> {
    /**
     * Holds no state, so one shared instance serves every flatMap call.
     */
    public static final MyInfoMapper INSTANCE;

    /**
     * Upserts the user info under ParmKeys.myInfo, then emits the same object. The row is written
     * before the view receives it.
     */
    @Override
    public Flowable<myInfo> apply(myInfo my) {
        ParmKeys key = ParmKeys.myInfo;
        Box<CommonParm> box = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
        // Only the first match is used, so if rows are duplicated the others keep their old value.
        CommonParm snapshot = box.query()
                .equal(CommonParmEntityInfo.ParmName, key.getParmName())
                .build()
                .findFirst();
        String json = new Gson().toJson(my);
        if (snapshot == null) {
            // An id of 0 tells ObjectBox to insert a new row and assign it an id.
            box.put(new CommonParm(0L, String.valueOf(key.getParmName()), json));
        } else {
            snapshot.setParmValue(json);
            // Putting the fetched entity keeps its id, so the existing row is updated in place.
            box.put(snapshot);
        }

        // The same instance continues down the chain as a single item.
        return Flowable.just(my);
    }

    static {
        INSTANCE = new MyInfoMapper();
    }
}
