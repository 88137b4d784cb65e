package app.billing

import app.data.key.CommonParmEntityInfo
import app.data.key.ParmKeys
import app.data.util.DbUtil
import app.mvp.ActivityPresenter
import app.presenter.GameLoginPresenter
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.P_getAPIToken
import com.tw.quatalix.Model.P_goGame
import com.tw.quatalix.Model.goGame
import com.tw.quatalix.Model.login
import com.tw.quatalix.Model.version
import com.tw.quatalix.R
import com.tw.quatalix.SQL.CommonParm
import com.tw.quatalix.View.RoulettePage
import com.tw.quatalix.View.ShareWebPage
import org.jetbrains.anko.startActivity

/**
 * The view that GameLoginPresenter serves: the roulette's presenter (RoulettePresenter), which
 * enters the game from its prize dialog. A game request first fetches a fresh API token, then asks
 * for the game, and the game page opens when the server's game version is newer than 1.997.
 */
abstract class GameLoginView(page: RoulettePage) : ActivityPresenter<RoulettePage>(page) {
    private val gameLogin by lazy { GameLoginPresenter(this) }
    private var pendingGame: P_goGame? = null

    /** The game requests, as the prize dialog reaches them: send(P_goGame). */
    fun gameService() = this

    /** Whose onApiTokenSaved GameLoginPresenter calls once the token is stored. */
    fun getHost() = this

    fun send(request: P_goGame) {
        pendingGame = request
        val appKey = DbUtil.fromJson(DbUtil.findParm(ParmKeys.version, DbUtil.queryBuilder(MjApplication,
            CommonParm::class.java), CommonParmEntityInfo.ParmName)?.value, version::class.java)?.rtnVersion?.appKey
        val loginKey = DbUtil.fromJson(DbUtil.findParm(ParmKeys.login, DbUtil.queryBuilder(MjApplication,
            CommonParm::class.java), CommonParmEntityInfo.ParmName)?.value, login::class.java)?.rtnLogin?.loginKey
        gameLogin.e(P_getAPIToken(request.deviceId, appKey, loginKey))
    }

    fun onApiTokenSaved() {
        pendingGame?.let { gameLogin.f(it) }
    }

    fun showLoading() = view.showLoading()

    /** The game's answer; GameLoginPresenter shows the loading view just before it, so it ends here. */
    fun showGame(game: goGame) {
        hideLoading()
        val gversions = DbUtil.fromJson(DbUtil.findParm(ParmKeys.version, DbUtil.queryBuilder(MjApplication,
            CommonParm::class.java), CommonParmEntityInfo.ParmName)?.value, version::class.java)?.rtnVersion?.gversions
        if (!gversions.isNullOrBlank() && "1.997".toDouble() < gversions.toDouble()) {
            view.startActivity<ShareWebPage>("url" to game.rtnGoGame?.goLoginGameUrl.toString())
            view.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }
}
