/*
 * Drives the sign-in page's two social logins: init registers a Facebook callback and builds a
 * Google client, the page must forward onActivityResult here so both SDKs see their results, and
 * either success calls login, which sends the stored device id and app key with the account id to
 * LoginPresenter. onLoginSuccess then finishes on the UI thread.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.tw.quatalix.Model.P_login;
import com.tw.quatalix.Model.UseInfo;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.rtnVersion;
import com.tw.quatalix.Model.version;
import com.tw.quatalix.View.SignInPage;

import app.data.key.ParmKeys;
import app.data.key.ParmStoreKt;
import app.presenter.LoginPresenter;
import app.view.LoginView;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The sign-in page's presenter (LoginPresenter knows it as LoginView): Facebook or Google signs
 * the user in, then the app's own login runs with that account as the social id; on success the
 * pending action runs and the page closes.
 */
public final class SocialLoginPresenter extends LoginView {
    /**
     * Request code that marks the Google sign-in activity, so onActivityResult can tell its result
     * apart.
     */
    public static final int REQUEST_GOOGLE = 9001;
    private LoginPresenter loginPresenter;
    private CallbackManager callbackManager;
    private GoogleSignInClient googleClient;

    public SocialLoginPresenter(@NotNull SignInPage page) {
        super(page);
    }

    @Override
    public void init() {
        // init must run before any login method, signOutAll or onActivityResult, since
        // callbackManager and googleClient stay null until here.
        loginPresenter = new LoginPresenter(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Facebook supplies only the user id here, so the UseInfo sent is all nulls.
                login(result.getAccessToken().getUserId(), new UseInfo(null, null, null));
            }

            // A cancelled Facebook login is ignored: no error shown and no app login.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showError(error);
            }
        });
        // requestEmail makes the Google account carry the address later sent in UseInfo.
        googleClient = GoogleSignIn.getClient(getView(),
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
    }

    public final void loginWithFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(getView(), Arrays.asList("public_profile", "email"));
    }

    public final void loginWithGoogle() {
        getView().startActivityForResult(googleClient.getSignInIntent(), REQUEST_GOOGLE);
    }

    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result is handed to Facebook's CallbackManager, whose callback from init fires for
        // a Facebook login; the Google check below runs regardless.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // A Google result other than RESULT_OK is dropped without an error; only a completed
        // sign-in is read.
        if (requestCode == REQUEST_GOOGLE && resultCode == Activity.RESULT_OK) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                GoogleSignInAccount account = task.getResult();
                login(account.getId(), new UseInfo(account.getDisplayName(), account.getEmail(), null));
            } else {
                showError(task.getException());
            }
        }
    }

    /** The app's login: the stored device id and app key, the signed-in account as the social id. */
    private void login(String socialId, UseInfo info) {
        // Missing stored version data leaves appKey null, and the login is still sent.
        version stored = ParmStoreKt.getParmJson(ParmKeys.version, version.class);
        rtnVersion versionInfo = stored != null ? stored.getRtnVersion() : null;
        String appKey = versionInfo != null ? versionInfo.getAppKey() : null;
        loginPresenter.doLogin(new P_login(ParmStoreKt.getParmValue(ParmKeys.deviceId), appKey, socialId), info);
    }

    /**
     * Needs init to have run, since googleClient is created there.
     */
    public final void signOutAll() {
        LoginManager.getInstance().logOut();
        googleClient.signOut();
    }

    @NotNull
    @Override
    public Activity getActivity() {
        return getView();
    }

    /** Signed in: the action that asked for sign-in (a sticky LoingX) runs, and the page closes. */
    @Override
    public void onLoginSuccess(@NotNull myInfo info) {
        getView().runOnUiThread(() -> {
            Function0<Unit> pending = getView().getFunction();
            // The pending action is cleared before it runs, so it fires at most once even if
            // success is reported again.
            getView().setFunction(null);
            if (pending != null) {
                pending.invoke();
            }
            // The page closes whether or not an action was pending.
            getView().finish();
        });
    }
}
