package app.presenter;

import com.tw.quatalix.Model.P_home;
import com.tw.quatalix.Model.P_version;
import com.tw.quatalix.Network.HttpApiClient;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import org.jetbrains.annotations.NotNull;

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
