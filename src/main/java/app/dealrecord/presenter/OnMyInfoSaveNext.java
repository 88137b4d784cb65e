/*
 * Success handler for the user info request from MyInfoSaveSubscriber. It stores the result as
 * JSON under ParmKeys.myInfo in the CommonParm box, then passes it to the presenter's saveMyInfo.
 * It does the same write as OnMyInfoNext, without the log line.
 */
package app.dealrecord.presenter;

import com.google.gson.Gson;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.SQL.CommonParm;

import app.data.key.ParmKeys;
import app.data.key.CommonParmEntityInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OnMyInfoSaveNext extends Lambda implements Function1 {
    public final MyInfoSaveSubscriber subscriber;

    public OnMyInfoSaveNext(MyInfoSaveSubscriber subscriber) {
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

            // Looks up the row whose ParmName matches the key. A hit is overwritten and put back;
            // a miss creates a row with id 0, so ObjectBox assigns a fresh id.
            CommonParm storedParm = app.data.util.DbUtil.findByKey(ParmKeys.myInfo, box.query(), CommonParmEntityInfo.ParmName);

            String json = new Gson().toJson(it);
            if (storedParm == null) {
                box.put(new CommonParm(0L, String.valueOf(ParmKeys.myInfo.getParmName()), json));
            } else {
                storedParm.setParmValue(json);
                box.put(storedParm);
            }
        }

        subscriber.interactor.getPresenter().saveMyInfo(it);
    }
}
