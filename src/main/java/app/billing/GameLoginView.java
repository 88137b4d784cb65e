/*
 * Enters the game in a fixed order: enterGame keeps the request in pendingGame and asks
 * GameLoginPresenter for a token built from the stored app and login keys, onApiTokenSaved then
 * requests the kept game, and showGame moves to the UI thread to hide the loading view and maybe
 * open the game page. Stored settings are reread from the CommonParm table on each use through
 * stored().
 */
package app.billing;

import app.config.BuildConfig;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.data.util.DbUtil;
import app.mvp.ActivityPresenter;
import app.presenter.GameLoginPresenter;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.P_getAPIToken;
import com.tw.quatalix.Model.P_goGame;
import com.tw.quatalix.Model.goGame;
import com.tw.quatalix.Model.login;
import com.tw.quatalix.Model.rtnLogin;
import com.tw.quatalix.Model.rtnVersion;
import com.tw.quatalix.Model.version;
import com.tw.quatalix.R;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.View.RoulettePage;
import com.tw.quatalix.View.ShareWebPage;
import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;

/**
 * The view that GameLoginPresenter serves: the roulette's presenter (RoulettePresenter), which
 * enters the game from its prize dialog. A game request first fetches a fresh API token, then asks
 * for the game, and the game page opens when the server's game version is newer than the app's
 * VERSION_NAME.
 */
public abstract class GameLoginView extends ActivityPresenter<RoulettePage> {
    /**
     * Made lazily by the first enterGame; pendingGame is set only there, so onApiTokenSaved's
     * check also means this is non-null.
     */
    private GameLoginPresenter gameLogin;
    /**
     * The latest requested game; a newer enterGame replaces it, so onApiTokenSaved fetches the
     * latest one.
     */
    private P_goGame pendingGame;

    public GameLoginView(@NotNull RoulettePage page) {
        super(page);
    }

    public final void enterGame(@NotNull P_goGame request) {
        if (gameLogin == null) {
            gameLogin = new GameLoginPresenter(this);
        }
        pendingGame = request;
        rtnVersion versionInfo = stored(ParmKeys.version, version.class).getRtnVersion();
        rtnLogin loginInfo = stored(ParmKeys.login, login.class).getRtnLogin();
        // A null rtnVersion or rtnLogin puts a null app key or login key into the token request
        // instead of stopping it.
        gameLogin.fetchApiToken(new P_getAPIToken(request.getDeviceId(), versionInfo != null ? versionInfo.getAppKey() : null,
                loginInfo != null ? loginInfo.getLoginKey() : null, null));
    }

    public final void onApiTokenSaved() {
        if (pendingGame != null) {
            gameLogin.fetchGame(pendingGame);
        }
    }

    /**
     * The game's answer, which GameLoginPresenter hands on from its IO thread; it shows the loading
     * view just before, so the loading ends here.
     */
    public final void showGame(@NotNull goGame game) {
        getView().runOnUiThread(() -> openGame(game));
    }

    private void openGame(goGame game) {
        hideLoading();
        rtnVersion versionInfo = stored(ParmKeys.version, version.class).getRtnVersion();
        String gversions = versionInfo != null ? versionInfo.getGversions() : null;
        // The page opens only when the stored game version is non-blank and numerically greater
        // than VERSION_NAME: "1.2" against "1.3" opens it, while "1.3" against "1.3" or a blank
        // value just ends after hiding the loading view. Both strings must parse as doubles or
        // NumberFormatException is thrown.
        if (gversions != null && !gversions.trim().isEmpty() && Double.parseDouble(BuildConfig.VERSION_NAME) < Double.parseDouble(gversions)) {
            String url = String.valueOf(game.getRtnGoGame() != null ? game.getRtnGoGame().getGoLoginGameUrl() : null);
            AnkoInternals.INSTANCE.internalStartActivity(getView(), ShareWebPage.class, new Pair[]{new Pair<>("url", url)});
            // Called right after starting the activity, as Android needs for
            // overridePendingTransition to apply to that start.
            getView().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Finds the CommonParm row whose ParmName matches the key and parses its JSON value into the
     * given type; with no row, null is passed to DbUtil.fromJson.
     */
    private static <T> T stored(ParmKeys key, Class<T> type) {
        CommonParm parm = DbUtil.findByKey(key, DbUtil.queryBuilder(MjApplication.Companion, CommonParm.class),
                CommonParmEntityInfo.ParmName);
        return DbUtil.fromJson(parm != null ? parm.getParmValue() : null, type);
    }
}
