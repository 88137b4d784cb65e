/*
 * A singleton builds one Retrofit ApiService and rebuilds it only when baseUrl has changed since
 * the last build. Every call first passes an OkHttp interceptor that swaps the request's scheme,
 * host and port when hostOverride is set. Backend calls return unparsed text, and the Hami Pass
 * query returns a raw body.
 */
package com.tw.quatalix.Network

import com.tw.quatalix.Model.*
import io.reactivex.rxjava3.core.Flowable
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The app's backend client. Each call posts its P_* request as JSON and emits the raw JSON reply,
 * which the callers parse (app.mvp.JsonResponseMapper).
 */
object HttpApiClient {
    /** The backend's root; system property quatalix.api.url, set by the start and the tests. */
    @JvmStatic
    var baseUrl: String = System.getProperty("quatalix.api.url", "http://127.0.0.1:8080/api/")

    /** When set (system property quatalix.host.override), every call, outside hosts included, goes to this host instead. */
    @JvmStatic
    var hostOverride: String? = System.getProperty("quatalix.host.override")

    /**
     * Holds the service and the baseUrl it was built with. Comparing the two lets getInstance
     * notice a changed baseUrl.
     */
    private var service: ApiService? = null
    private var serviceUrl: String? = null

    /**
     * Synchronized so that concurrent first calls build only one service.
     */
    @Synchronized
    fun getInstance(): ApiService {
        if (service == null || serviceUrl != baseUrl) {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                // hostOverride is read on every request, so changing it takes effect without a
                // rebuild. A malformed value makes toHttpUrl throw, and the request fails.
                val target = hostOverride?.toHttpUrl()
                if (target == null) chain.proceed(request)
                else chain.proceed(request.newBuilder().url(request.url.newBuilder()
                    .scheme(target.scheme).host(target.host).port(target.port).build()).build())
            }.build()
            // Retrofit requires baseUrl to end in a slash. The scalars converter comes before
            // Gson, so Flowable<String> replies are the raw body text, while P_* bodies, which are
            // not scalars, fall through to Gson. The synchronous adapter runs each call on the
            // subscribing thread, so callers must subscribe off the main thread.
            service = Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build().create(ApiService::class.java)
            serviceUrl = baseUrl
        }
        return service!!
    }
}

/**
 * Each relative path resolves against baseUrl. Example: with a root ending in /api/, version posts
 * to .../api/version.
 */
interface ApiService {
    @POST("version") fun version(@Body p: P_version): Flowable<String>
    @POST("pushtoken") fun pushtoken(@Body p: P_pushtoken): Flowable<String>
    @POST("login") fun login(@Body p: P_login): Flowable<String>
    @POST("logout") fun logout(@Body p: P_logout): Flowable<String>
    @POST("getAPIToken") fun getAPIToken(@Body p: P_getAPIToken): Flowable<String>
    @POST("myInfo") fun myInfo(@Body p: P_myInfo): Flowable<String>
    @POST("saveMyInfo") fun saveMyInfo(@Body p: P_saveMyInfo): Flowable<String>
    @POST("saveGUid") fun saveGUid(@Body p: P_saveGUid): Flowable<String>
    @POST("home") fun home(@Body p: P_home): Flowable<String>
    @POST("registry") fun registry(@Body p: P_registry): Flowable<String>
    @POST("treasure") fun treasure(@Body p: P_treasure): Flowable<String>
    @POST("youtubeList") fun youtubeList(@Body p: P_youtubeList): Flowable<String>
    @POST("goGame") fun goGame(@Body p: P_goGame): Flowable<String>
    @POST("purchases") fun purchases(@Body p: P_purchases): Flowable<String>
    @POST("checkPayment") fun checkPayment(@Body p: P_checkPayment): Flowable<String>
    @POST("tranRec") fun tranRec(@Body p: P_tranRec): Flowable<String>
    @POST("storedValueRec") fun storedValueRec(@Body p: P_storedValueRec): Flowable<String>
    @POST("gameSignup") fun gameSignup(@Body p: P_gameSignup): Flowable<String>
    @POST("querySignup") fun querySignup(@Body p: P_querySignup): Flowable<String>
    @POST("lottery") fun lottery(@Body p: P_lottery): Flowable<String>
    @POST("gtDiscount") fun gtDiscount(@Body p: P_gtDiscount): Flowable<String>
    @POST("hamipassMonthDiscount") fun hamipassMonthDiscount(@Body p: P_hamipassMonthDiscount): Flowable<String>
    /** The Hami Pass AuthCS query (an XML reply). */
    @GET fun getHamiPass(@Url url: String): Flowable<ResponseBody>
}
