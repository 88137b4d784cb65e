package app.presenter;

import com.tw.quatalix.Model.P_home;
import com.tw.quatalix.Model.P_version;
import com.tw.quatalix.Network.HttpApiClient;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00000\u00032\u000e\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\0H\n\u00a2\u0006\u0004\b\u0004\u0010\u0005", d2 = {"", "kotlin.jvm.PlatformType", "it", "Li/b/e1/c/s;", "a", "(Ljava/lang/String;)Li/b/e1/c/s;"}, k = 3, mv = {1, 4, 0})
public final class HomeRequestMapper<T, R> implements Function<String, Flowable<String>> {
    public final P_version version;

    // Ignores the incoming value and requests the home data for this device.
    @NotNull
    @Override
    public final Flowable<String> apply(String str) {
        P_home req = new P_home(String.valueOf(version.getDeviceId()), String.valueOf(version.getDeviceOS()), String.valueOf(version.getOsVersion()), "62");
        return HttpApiClient.INSTANCE.getInstance().home(req);
    }

    public HomeRequestMapper(P_version p_version) {
        this.version = p_version;
    }
}
