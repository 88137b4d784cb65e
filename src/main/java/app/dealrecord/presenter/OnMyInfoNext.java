/*
 * Success handler for the user info request. It first writes the result as JSON into the
 * CommonParm row keyed by ParmKeys.myInfo, then logs it and hands it to the presenter's
 * saveMyInfo. The write matches MyInfoCacher.apply, so the local copy is current before the
 * presenter sees the data.
 */
package app.dealrecord.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.SQL.CommonParm;

import app.data.key.ParmKeys;
import app.data.key.CommonParmEntityInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OnMyInfoNext extends Lambda implements Function1 {
    public final MyInfoSubscriber subscriber;

    public OnMyInfoNext(MyInfoSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }

    @Override
    public Object invoke(Object o) {
        invoke((myInfo) o);
        return Unit.INSTANCE;
    }

    public final void invoke(myInfo it) {
        // Store the user info as JSON in the local CommonParm table.
        {
            io.objectbox.Box box = MjApplication.Companion
                    .getBoxStore()
                    .boxFor(CommonParm.class);

            // An existing row is updated in place rather than a second row being added; otherwise
            // a new entity with id 0 is put, and ObjectBox assigns its id.
            CommonParm storedParm = app.data.util.DbUtil.findByKey(ParmKeys.myInfo, box.query(), CommonParmEntityInfo.ParmName);

            String json = new Gson().toJson(it);
            if (storedParm == null) {
                box.put(new CommonParm(0L, String.valueOf(ParmKeys.myInfo.getParmName()), json));
            } else {
                storedParm.setParmValue(json);
                box.put(storedParm);
            }
        }
        Log.i("更新USER資料", String.valueOf(it));
        subscriber.interactor.getPresenter().saveMyInfo(it);
    }
}
