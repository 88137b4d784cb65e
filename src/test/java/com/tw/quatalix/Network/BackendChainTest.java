/*
 * Drives the app's ApiService from HttpApiClient through whole request chains against a
 * StandInServer that is started before each test and stopped after it. Each test then checks what
 * the chain returned and what the server or the parameter store recorded along the way. Replies
 * come back as JSON strings, and JsonResponseMapper turns them into model objects. A server error
 * reaches the caller as a RuntimeException whose message starts with that error code. The version
 * reply has to come first, because its app key feeds the push-token, login and API-token calls.
 */
package com.tw.quatalix.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.data.key.ParmKeys;
import app.data.key.ParmStoreKt;
import app.mvp.ApiResultMapper;
import app.mvp.JsonResponseMapper;
import app.presenter.HomeRequestMapper;
import app.presenter.MyInfoMapper;
import backend.StandInServer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tickaroo.tikxml.TikXml;
import com.tw.quatalix.AppStart;
import com.tw.quatalix.Model.*;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.jvm.internal.Ref;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The version-check and sign-in chains against the stand-in backend, through the pieces of the
 * app that compile so far (StartupPresenter, MainPresenter and LoginPresenter wait on their pages).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendChainTest {
    private StandInServer server;
    private ApiService api;

    @Before
    public void start() throws Exception {
        // A new server handle is taken for each test, and stop() gives that same handle back to
        // AppStart.
        server = AppStart.backend();
        api = HttpApiClient.INSTANCE.getInstance();
    }

    @After
    public void stop() throws Exception {
        AppStart.stop(server);
    }

    @Test
    public void versionCheckSavesVersionSendsPushTokenAndReadsTheVideoList() {
        // The device id "dev-1" carried by this request is the key the server stores the push
        // token under, which the assertion on pushTokens reads back.
        P_version boy = new P_version("dev-1", "android", "14");
        String fcm = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // Order of the chain: the version reply is saved to the store, and its app key goes into
        // the push-token call. HomeRequestMapper then issues the home request built from boy. The
        // home result itself is dropped, and the video list is fetched. blockingFirst waits for
        // the last reply, so every call has finished before the assertions run.
        youtubeList list = api.version(boy).map(new JsonResponseMapper<>(version.class))
                .flatMap(v -> {
                    ParmStoreKt.setParmJson(ParmKeys.version, v);
                    return api.pushtoken(new P_pushtoken(boy.getDeviceId(), v.getRtnVersion().getAppKey(), "android", fcm));
                })
                .flatMap(new HomeRequestMapper<>(boy)).map(new JsonResponseMapper<>(home.class))
                .flatMap(h -> api.youtubeList(new P_youtubeList("dev-1", "android", "14", "62", "0")))
                .map(new JsonResponseMapper<>(youtubeList.class)).blockingFirst();

        // Reading the version back from the parameter store proves that the setParmJson inside the
        // first flatMap ran.
        version saved = ParmStoreKt.getParmJson(ParmKeys.version, version.class);
        assertEquals("62", saved.getRtnVersion().getLastversion());
        assertEquals(fcm, server.pushTokens.get("dev-1"));
        assertEquals("aqz-KE-bpKQ", list.getRtnYoutubeList().getNewtop().get(0).getYoutubeID());
    }

    @Test
    public void signInGetsAnApiTokenAndStoresMyInfo() {
        // The app key from a version call is a precondition for both login and getAPIToken.
        String appKey = api.version(new P_version("dev-2", "android", "14"))
                .map(new JsonResponseMapper<>(version.class)).blockingFirst().getRtnVersion().getAppKey();
        login signedIn = api.login(new P_login("dev-2", appKey, "google-42")).map(new JsonResponseMapper<>(login.class)).blockingFirst();
        String userId = signedIn.getRtnLogin().getUserId();
        // Inside the flatMap, the server's token record is checked against the user id before the
        // profile is requested. MyInfoMapper runs last, and the later read of ParmKeys.myInfo
        // shows that it stored the profile.
        myInfo info = api.getAPIToken(new P_getAPIToken("dev-2", appKey, signedIn.getRtnLogin().getLoginKey(), ""))
                .map(new JsonResponseMapper<>(getAPIToken.class))
                .flatMap(t -> {
                    assertEquals(userId, server.apiTokens.get(t.getRtnGetAPIToken().getToken()));
                    return api.myInfo(new P_myInfo(userId, "dev-2", userId, "user"));
                })
                .map(new JsonResponseMapper<>(myInfo.class)).flatMap(MyInfoMapper.INSTANCE).blockingFirst();

        assertEquals(userId, info.getRtnMyInfo().getUser().getUserId());
        myInfo stored = ParmStoreKt.getParmJson(ParmKeys.myInfo, myInfo.class);
        assertEquals(userId, stored.getRtnMyInfo().getUser().getUserId());
        assertEquals("0", stored.getRtnMyInfo().getAccountValueList().get(0).getValue());
    }

    @Test
    public void errorRepliesFailWithTheServersCode() {
        // The server rejects this login key with error 1002, which JsonResponseMapper throws as a
        // RuntimeException, so reaching fail() means the error was not raised.
        try {
            api.getAPIToken(new P_getAPIToken("dev-3", "AK0", "nobody", "")).map(new JsonResponseMapper<>(getAPIToken.class)).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("1002"));
        }
        // ApiResultMapper takes the holder of its source as well as the model class. Here the
        // request for user U0 must end in an error whose message starts with 2002, within five
        // seconds.
        Ref.ObjectRef<Flowable<String>> source = new Ref.ObjectRef<>();
        source.element = api.myInfo(new P_myInfo("U0", "dev-3", "U0", "user"));
        source.element.flatMap(new ApiResultMapper<>(source, myInfo.class)).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).assertError(e -> e.getMessage().startsWith("2002"));
    }

    @Test
    public void hamiPassQueryIsAnsweredByTheStandInInXml() throws Exception {
        // The HamiPass reply is XML rather than JSON, so its body is parsed with TikXml into
        // AuthResult. The test only requires a user record whose subscriber number starts with 09.
        AuthResult result = new TikXml.Builder().build().read(api.getHamiPass(
                "https://hamifans.emome.net/HamiPass/AuthCS?serviceId=S&appId=A&os=Android14&device=Pixel").blockingFirst().source(), AuthResult.class);
        assertNotNull(result.getUserData());
        assertTrue(result.getUserData().getSubNo().startsWith("09"));
    }
}
