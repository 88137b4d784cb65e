package app.presenter;

import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import com.google.gson.Gson;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.SQL.CommonParm;
import app.data.util.DbUtil;
import io.objectbox.Box;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class MyInfoSaver<T, R> implements Function<myInfo, myInfo> {
    public static final MyInfoSaver INSTANCE = new MyInfoSaver<Object, Object>();

    // Stores the received info as JSON under its parameter key, then passes it on unchanged.
    @Override
    public final myInfo apply(myInfo myInfo) {
        ParmKeys parmKeys = ParmKeys.myInfo;
        Intrinsics.checkExpressionValueIsNotNull(myInfo, "it");
        Box<CommonParm> beanBox = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
        CommonParm parm = DbUtil.findByKey(parmKeys, beanBox.query(), CommonParmEntityInfo.ParmName);
        String json = new Gson().toJson(myInfo);
        if (parm == null) {
            beanBox.put(new CommonParm(0L, String.valueOf(parmKeys.getParmName()), json));
        } else {
            parm.setParmValue(json);
            beanBox.put(parm);
        }
        return myInfo;
    }
}
