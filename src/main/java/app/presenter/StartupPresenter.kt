/*
 * Runs the splash screen's startup network work for the SplashPresenter it holds, keeping results
 * as name/value CommonParm rows in the ObjectBox store. init fetches an XML AuthResult unless the
 * stored HamiPass_sum count has reached 300. checkVersion chains a version lookup, push-token
 * registration, the home and video list requests and, for a signed-in user with a stored login, an
 * API token and profile fetch. logout blanks the stored login rows and then notifies the server.
 * Each Rx chain is added to the holder's disposables and ends in an ActionObserver, and
 * ResultSubscriber routes some error messages to a dialog that closes the page.
 */
package app.presenter

import android.os.Build
import android.provider.Settings
import android.util.Log

import com.google.gson.Gson
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.AuthResult
import com.tw.quatalix.Model.P_getAPIToken
import com.tw.quatalix.Model.P_logout
import com.tw.quatalix.Model.P_myInfo
import com.tw.quatalix.Model.P_pushtoken
import com.tw.quatalix.Model.P_version
import com.tw.quatalix.Model.getAPIToken
import com.tw.quatalix.Model.login
import com.tw.quatalix.Model.myInfo
import com.tw.quatalix.Model.version
import com.tw.quatalix.Model.youtubeList
import com.tw.quatalix.Network.HttpApiClient
import com.tw.quatalix.SQL.CommonParm
import com.tw.quatalix.Utils.Shared

import app.billing.SplashPresenter
import app.data.key.CommonParmEntityInfo
import app.data.key.ParmKeys
import app.mvp.ActionObserver
import com.tw.quatalix.Object.DialogBox
import app.mvp.JsonResponseMapper
import app.mvp.PopupController
import app.mvp.PresenterHolder

import io.objectbox.Box
import io.reactivex.Flowable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

import okhttp3.ResponseBody

/**
 * The held SplashPresenter is reached through getPresenter, and getContext and getDisposables
 * supply the context and subscription set that every chain below uses.
 */
class StartupPresenter(p: SplashPresenter) : PresenterHolder<SplashPresenter>(p) {
    /**
     * When the HamiPass_sum row is missing or blank, it is created or reset to "0" and the request
     * goes ahead. When its value parses to 300 or more, the method returns before any network
     * call: "299" proceeds and "300" stops.
     */
    fun init() {

        val mjApplication = MjApplication
        var everyday = mjApplication.boxStore.boxFor(CommonParm::class.java).query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPass_sum.parmName)
            .build()
            .findFirst() // 实际查询逻辑
        // A missing row (null) and an empty or whitespace-only value both take this branch.
        if (everyday?.parmValue == null || everyday?.parmValue?.isBlank() == true) {
            val store = mjApplication.boxStore // 获取BoxStore实例
            val commonParmBox: Box<CommonParm> = store.boxFor(CommonParm::class.java) // 获取CommonParm的Box
            everyday = commonParmBox.query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.HamiPass_sum.parmName)
                .build()
                .findFirst() // 实际查询逻辑
            if (everyday == null) {
                // An id of 0L makes ObjectBox assign a fresh id on put, so this inserts a new row
                // rather than updating one.
                val newParm = CommonParm(0L, ParmKeys.HamiPass_sum.parmName.toString(), "0")
                commonParmBox.put(newParm) // 保存新创建的CommonParm对象
            } else {
                // The existing blank row is overwritten in place, which keeps a single row for
                // this name.
                everyday!!.parmValue = ("0")
                commonParmBox.put(everyday!!) // 通过BoxStore更新数据
            }
        } else {
            val tempInt = everyday!!.parmValue!!.toInt()
            if (tempInt >= 300) {return}
        }
        val parms = StringBuilder()
        parms.append("https://hamifans.emome.net/HamiPass/AuthCS?serviceId=YOUR_SERVICE_ID")
            .append("&").append("appId").append("=").append("YOUR_APP_ID")
        // The os value is "Android" joined directly to the release string, with no separator.
        parms.append("&").append("os").append("=").append("Android" + Build.VERSION.RELEASE)
        parms.append("&").append("device").append("=").append(Build.MODEL)

        // The request is made on the io scheduler, and the body is parsed as XML by
        // AuthResultParser. Each result is passed to PopupController.save before it reaches the
        // observer, whose own onNext does nothing.
        HttpApiClient.getInstance().getHamiPass(parms.toString())
            .subscribeOn(Schedulers.io())
            .map(AuthResultParser)
            .doOnNext { PopupController.save(it) }
            .onBackpressureBuffer()
            .unsubscribeOn(Schedulers.io())
            .subscribeWith(ActionObserver<AuthResult> {}.apply { setShowProgressDialog(true) })
            .also { getDisposables()?.add(it) }
    }

    /**
     * Reads the AuthResult straight from the body's source with a new TikXml instance on every
     * call. A parse exception thrown here ends the chain with onError.
     */
    object AuthResultParser : Function<ResponseBody, AuthResult> {
        override fun apply(t: ResponseBody): AuthResult {
            return com.tickaroo.tikxml.TikXml.Builder().build().read(
                t.source(),
                AuthResult::class.java
            )
        }
    }


    /**
     * Reads the stored login JSON and deviceId to build P_logout, with userId in the first and
     * third positions. It then blanks the login, UseInfo and myInfo rows, clears the signed-in
     * flag and posts the logout request.
     */
    fun logout() {

        val mjApplication = MjApplication
        val storedLogin = Gson().fromJson(
            mjApplication.boxStore.boxFor(CommonParm::class.java).query()
                .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.parmName)
                .build()
                .findFirst()?.parmValue, login::class.java
        )

        val userId = storedLogin.rtnLogin?.userId
        val deviceId = mjApplication.boxStore.boxFor(CommonParm::class.java).query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.deviceId.parmName)
            .build()
            .findFirst()?.parmValue
        val logoutRequest = P_logout(userId, deviceId, userId)

        //所有參數恢復成預設值
        val updateParms =
            arrayOf<ParmKeys>(ParmKeys.login, ParmKeys.UseInfo, ParmKeys.myInfo)

        val store = mjApplication.boxStore // 获取BoxStore实例
        val commonParmBox = store.boxFor(CommonParm::class.java) // 获取CommonParm的Box

        // A single `in` query matches all three names. Matching rows are kept with their values
        // set to "" and written back in one put, and names with no row are not created.
        commonParmBox.put(
            commonParmBox.query()
                .`in`(
                    CommonParmEntityInfo.ParmName,
                    updateParms.map { it.parmName }.toTypedArray()
                )
                .build()
                .find()
                .map {
                    it.parmValue = "" // 更新值
                    it // 返回更新后的对象
                })

        // The flag is cleared before the request runs, so the local state is signed out whatever
        // the server replies.
        Shared.SetSien(getPresenter().getView(), false)
        // The subscribeOn nearest the source keeps the request on io. The later main-thread
        // subscribeOn makes the doOnSubscribe hideLoading call run on the main thread.
        HttpApiClient.getInstance().logout(logoutRequest).subscribeOn(Schedulers.io())
            .doOnSubscribe { getPresenter().hideLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map(JsonResponseMapper(version::class.java))
            .onBackpressureBuffer()
            .unsubscribeOn(Schedulers.io())
            .subscribeWith(ActionObserver<version> {
                // The logout reply is mapped as a version object, and its value is not used beyond
                // triggering this refresh.
                getPresenter().refreshView()
            }.apply { setShowProgressDialog(true) })
            .also { getDisposables()?.add(it) }
    }


    /**
     * 查版本
     */
    fun checkVersion(request: P_version) {

        HttpApiClient.getInstance().version(request).subscribeOn(Schedulers.io())
            .doOnSubscribe { getPresenter().hideLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map(JsonResponseMapper(version::class.java))
            .flatMap { versionReply ->
                val key = ParmKeys.version
                // The version reply is upserted as JSON under the version key and read back below
                // for the API token's appKey.
                val store = MjApplication.boxStore // 获取BoxStore实例
                val commonParmBox = store.boxFor(CommonParm::class.java) // 获取CommonParm的Box
                val parm = commonParmBox.query()
                    .equal(CommonParmEntityInfo.ParmName, key.parmName)
                    .build()
                    .findFirst()
                val jsonInfo = Gson().toJson(versionReply)
                if (parm == null) {
                    val newParm = CommonParm(0L, key.parmName.toString(), jsonInfo)
                    commonParmBox.put(newParm) // 保存新创建的CommonParm对象
                } else {
                    parm.parmValue = (jsonInfo)
                    commonParmBox.put(parm) // 通过BoxStore更新数据
                }
                // Calling toString on a null deviceId, appKey, deviceOS or FCM token yields the
                // text "null", so every field is always non-null.
                val p: P_pushtoken = P_pushtoken(
                    request.deviceId.toString(),
                    versionReply.rtnVersion?.appKey.toString(),
                    request.deviceOS.toString(),
                    Shared.GetFCM(getContext()).toString()
                )
                HttpApiClient.getInstance().pushtoken(p)
            }
            .flatMap(HomeRequestMapper<String, String>(request))
            .flatMap(YoutubeListRequestMapper<Any>(request))
            .flatMap(YoutubeListReplyCheck(request))
            //Youtube參數
            .flatMap { info ->
                //所有youtube
                MjApplication.instance.youtubeList = (
                    Gson().fromJson(
                        info,
                        youtubeList::class.java
                    )
                )

                val mjApplication = MjApplication
                // Only when the signed-in flag is set and the stored login parses to non-null does
                // the chain fetch a token and profile. Otherwise it falls through to the "OK"
                // path.
                if (Shared.GetSien(getContext())) {
                    if (Gson().fromJson(
                            mjApplication.boxStore.boxFor(CommonParm::class.java).query()
                                .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.parmName)
                                .build()
                                .findFirst()?.parmValue, login::class.java
                        ) != null
                    ) {
                        Log.i("測試", "測試")
                        // Because % binds tighter than +, each term appends one digit, the last
                        // digit of a Build field's length. This gives "35" followed by twelve
                        // digits; for example, a BOARD 12 characters long contributes "2".
                        val pseudoId = "35" +
                                Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                                Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 +
                                Build.HOST.length % 10 + Build.ID.length % 10 +
                                Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 +
                                Build.TYPE.length % 10 + Build.USER.length % 10

                        val androidId = Settings.Secure.getString(
                            getPresenter().getView().contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                        // The UUID is built from the hashCodes of ANDROID_ID and pseudoId, so the
                        // same device values always give the same string. The same pair is
                        // recomputed for P_myInfo below.
                        val deviceUuid =
                            UUID(androidId.hashCode().toLong(), pseudoId.hashCode().toLong())
                        val s = deviceUuid.toString()
                        // The arguments are the device UUID, the appKey from the stored version,
                        // the loginKey from the stored login and the AuthResult's subNo. subNo is
                        // sent only when userData exists and subNo contains no "*", and "" is sent
                        // otherwise.
                        val p = P_getAPIToken(
                            s,
                            Gson().fromJson(
                                mjApplication.boxStore.boxFor(CommonParm::class.java).query()
                                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.version.parmName)
                                    .build()
                                    .findFirst()?.parmValue,
                                version::class.java
                            ).rtnVersion?.appKey,
                            Gson().fromJson(
                                mjApplication.boxStore.boxFor(CommonParm::class.java).query()
                                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.parmName)
                                    .build()
                                    .findFirst()?.parmValue,
                                login::class.java
                            ).rtnLogin?.loginKey,
                            Gson().fromJson(
                                mjApplication.boxStore.boxFor(CommonParm::class.java).query()
                                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.AuthResult.parmName)
                                    .build()
                                    .findFirst()?.parmValue,
                                AuthResult::class.java
                            ).let { authResult ->
                                if (authResult?.userData != null) if (!authResult.userData?.subNo!!.contains("*")) {
                                    authResult.userData?.subNo.toString()
                                } else "" else ""
                            }
                        )
                        // The token is kept in MjApplication.instance.token before the profile
                        // request. The signed-in flag is not cleared on this path.
                        return@flatMap HttpApiClient.getInstance().getAPIToken(p)
                            .subscribeOn(Schedulers.io())
                            .map(JsonResponseMapper(getAPIToken::class.java))
                            .flatMap { info ->
                                MjApplication.instance.token = info.rtnGetAPIToken?.token
                                // The userId is read again from the stored login row and sent both
                                // as the first and third P_myInfo argument, with "user" as the
                                // last.
                                val userId: String? =
                                    Gson().fromJson(
                                        mjApplication.boxStore.boxFor(CommonParm::class.java).query()
                                            .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.parmName)
                                            .build()
                                            .findFirst()?.parmValue,
                                        login::class.java
                                    ).rtnLogin?.userId
                                return@flatMap HttpApiClient.getInstance().myInfo(
                                    P_myInfo(
                                        userId,
                                        UUID(
                                            androidId.hashCode().toLong(),
                                            pseudoId.hashCode().toLong()
                                        ).toString(),
                                        userId,
                                        "user"
                                    )
                                ).subscribeOn(Schedulers.io())
                                    .map(JsonResponseMapper(myInfo::class.java)).flatMap { info -> Flowable.just(info) }
                            }
                    }
                }

                // This is reached when the user is not signed in or has no stored login. The flag
                // is cleared and "OK" is emitted so that the observer still refreshes the page.
                Shared.SetSien(getContext(), false)
                Flowable.just("OK")
            }
            .onBackpressureBuffer()
            .unsubscribeOn(Schedulers.io())
            .subscribeWith(ActionObserver<Any> {
                getPresenter().refreshView()
            }.apply { setShowProgressDialog(true) })
            .also { getDisposables()?.add(it) }
    }


    /** Closing the 2006/2007 error dialog closes the splash page. */
    fun onErrorDialogClosed() = getPresenter().view.finish()

    /** onNext of ResultSubscriber's observer: the page shows what has arrived. */
    inner class NextAction(val subscriber: ResultSubscriber) : Function1<String, Unit> {
        // The received string is ignored, and every emission triggers a full refreshView.
        override fun invoke(p1: String) = getPresenter().refreshView()
    }

    inner class ResultSubscriber : Function1<ActionObserver<String>, Unit> {
        /**
         * Sets both onNext and onError on the given observer, replacing any handlers it had
         * before.
         */
        override fun invoke(observer: ActionObserver<String>) {
            observer.setOnNext(NextAction(this@ResultSubscriber))
            // The dialog is shown only for a RuntimeException whose message contains "2006" or
            // "2007", and a null message counts as "". Other exceptions go to showError, even when
            // their message has those digits.
            observer.onError = {
                if(it is RuntimeException &&
                    (it.message.orEmpty().contains("2006") ||
                    it.message.orEmpty().contains("2007"))) {
                    // Dismissing the dialog runs onErrorDialogClosed, which finishes the splash
                    // page.
                    DialogBox.AlertDialog1X(presenter.view, it.message.toString()) { onErrorDialogClosed() }
                } else {
                    presenter.showError(it)
                }
            }
        }
    }
}

/** The splash chain's last step: the video lists' reply, checked for an error code, as JSON text. */
class YoutubeListReplyCheck(val version: P_version) : Function<String, io.reactivex.rxjava3.core.Flowable<String>> {
    /**
     * The mapper's result is discarded, and the call is made only so that any exception it throws
     * ends the chain with onError. On success the original JSON string passes through unchanged.
     */
    override fun apply(json: String): io.reactivex.rxjava3.core.Flowable<String> {
        JsonResponseMapper(youtubeList::class.java).apply(json)
        return io.reactivex.rxjava3.core.Flowable.just(json)
    }
}
