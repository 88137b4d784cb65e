/*
 * A flatMap step that parses the home reply, stores it on the application, and returns the
 * video-list request as the chain's next Flowable.
 */
package app.presenter

import app.mvp.JsonResponseMapper
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.P_version
import com.tw.quatalix.Model.P_youtubeList
import com.tw.quatalix.Model.home
import com.tw.quatalix.Network.HttpApiClient
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

/**
 * The version chain's step after the home request: keeps the home reply in the app (the splash
 * filters its popups for this user), then requests the video lists for this device.
 */
class YoutubeListRequestMapper<T>(val version: P_version) : Function<String, Flowable<String>> {
    override fun apply(json: String): Flowable<String> {
        // A returnCode other than "0000" throws here, so homeData keeps its old value and no video
        // list is requested.
        val data = JsonResponseMapper(home::class.java).apply(json)
        MjApplication.instance.homeData = data
        return HttpApiClient.getInstance().youtubeList(P_youtubeList(version.deviceId.toString(),
            version.deviceOS.toString(), version.osVersion.toString(), "62", "0"))
    }
}
