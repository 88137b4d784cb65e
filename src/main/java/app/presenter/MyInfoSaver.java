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
import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0018\u0002\n\u0002\b\u0004\u0010\u0003\u001a\n \u0001*\u0004\u0018\u00010\u00000\u00002\u000e\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lcom/tw/quatalix/Model/myInfo;", "kotlin.jvm.PlatformType", "it", "a", "(Lcom/tw/quatalix/Model/myInfo;)Lcom/tw/quatalix/Model/myInfo;"}, k = 3, mv = {1, 4, 0})
public final class MyInfoSaver<T, R> implements Function<myInfo, myInfo> {
    public static final MyInfoSaver INSTANCE = new MyInfoSaver<Object, Object>();

    // Stores the received info as JSON under its parameter key, then passes it on unchanged.
    @Override
    public final myInfo apply(myInfo myInfo) {
        ParmKeys parmKeys = ParmKeys.myInfo;
        Intrinsics.checkExpressionValueIsNotNull(myInfo, "it");
        Box<CommonParm> beanBox = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
        CommonParm parm = (CommonParm) DbUtil.findByKey(parmKeys, beanBox.query(), CommonParmEntityInfo.ParmName);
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
