/*
 * Base of every service request. The with* setters fill in the app, user, callbacks and
 * verification hooks, and serviceCall wraps a ServiceCall in a TaskApiCall whose run step makes
 * the ResultSource and calls the service with the shared listener. Each success answer is stored
 * in fields, and then the subclass's deliverResult reads them and completes the task; a failure
 * skips deliverResult.
 */
package app.auth.request;

import android.app.Activity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.AuthService;
import com.google.android.gms.internal.firebase_auth.zzew;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.internal.zzn;

import java.util.List;
import java.util.concurrent.Executor;

import app.auth.internal.UserCallback;
import auth.internal.SignInCallback;

/**
 * One request to the auth service: built with the with* methods, run as a call on the client, and
 * completed by deliverResult() when the service answers, or failed with the service's status.
 */
public abstract class AuthRequest<R, CB extends SignInCallback> implements ResultHandler<AuthClient, R> {
    /** A request's use of the service. */
    protected interface ServiceCall {
        void run(AuthService service);
    }

    protected final int type;
    protected boolean legacyCall;
    protected boolean skipFeatureCheck;
    protected FirebaseApp app;
    protected FirebaseUser user;
    /**
     * callback hears every success that goes through signedInUser; fallbackCallback is told only
     * about failures, and only when it is a UserCallback.
     */
    protected CB callback;
    protected CB fallbackCallback;
    protected PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    protected Activity activity;
    protected Executor executor;
    protected ResultSource<R> resultSource;
    /** The service's answer. */
    protected zzff token;
    protected zzew account;
    protected String value;
    protected List<String> providers;

    /**
     * Each success method stores its part of the answer before calling deliverResult, because
     * deliverResult reads those fields.
     */
    protected final AuthService.Listener listener = new AuthService.Listener() {
        @Override
        public void onToken(zzff token, zzew account) {
            AuthRequest.this.token = token;
            AuthRequest.this.account = account;
            deliverResult();
        }

        @Override
        public void onSuccess() {
            deliverResult();
        }

        @Override
        public void onValue(String value) {
            AuthRequest.this.value = value;
            deliverResult();
        }

        @Override
        public void onProviders(List<String> providers) {
            AuthRequest.this.providers = providers;
            deliverResult();
        }

        @Override
        public void onFailure(Status status) {
            // The fallback callback hears the raw status first, then the verification callbacks
            // get the mapped exception on executor, then the task fails; withVerification sets
            // executor together with the callbacks.
            FirebaseAuthException exception = AuthExceptions.fromStatus(status);
            if (fallbackCallback instanceof UserCallback) {
                ((UserCallback) fallbackCallback).onFailure(status);
            }
            if (verificationCallbacks != null) {
                executor.execute(() -> verificationCallbacks.onVerificationFailed(exception));
            }
            resultSource.fail(exception);
        }
    };

    public AuthRequest(int type) {
        this.type = type;
    }

    public AuthRequest<R, CB> withApp(FirebaseApp app) {
        this.app = app;
        return this;
    }

    public AuthRequest<R, CB> withUser(FirebaseUser user) {
        this.user = user;
        return this;
    }

    public AuthRequest<R, CB> withCallback(CB callback) {
        this.callback = callback;
        return this;
    }

    public AuthRequest<R, CB> withFallbackCallback(CB fallbackCallback) {
        this.fallbackCallback = fallbackCallback;
        return this;
    }

    public AuthRequest<R, CB> withVerification(
            PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Activity activity,
            Executor executor) {
        this.verificationCallbacks = callbacks;
        this.activity = activity;
        this.executor = executor;
        return this;
    }

    @Override
    public abstract TaskApiCall<AuthClient, R> buildTask();

    /** Hands on the service's answer. */
    public abstract void deliverResult();

    /** The name of the request. */
    public abstract String getName();

    @Override
    public void useLegacyCall() {
        legacyCall = true;
    }

    /**
     * Completes this run's task; ResultSource ignores a second completion or one after a failure.
     */
    protected final void complete(R result) {
        resultSource.set(result);
    }

    protected final TaskApiCall<AuthClient, R> serviceCall(ServiceCall call) {
        return TaskApiCall.<AuthClient, R>builder()
                .setAutoResolveMissingFeatures(false)
                .run((client, source) -> {
                    // A new ResultSource is made per run, before the service is called, so a
                    // legacy rerun replaces the previous run's source.
                    resultSource = new ResultSource<>(this, source);
                    call.run(client.getService());
                }).build();
    }

    /** The user of the service's answer, handed to the callback. */
    protected final FirebaseUser signedInUser() {
        // Reads account and token, which only onToken sets, so it must follow an onToken answer;
        // the app comes from withApp, else from the user, which must then be a zzn.
        FirebaseUser signedIn = AuthRequests.createUserFromResponse(
                app != null ? app : ((zzn) user).getApp(), account);
        // The callback hears the new token and user before the task completes, since complete runs
        // after this returns.
        if (callback != null) {
            callback.onSuccess(token, signedIn);
        }
        return signedIn;
    }

    protected final AuthResult authResult() {
        FirebaseUser signedIn = signedInUser();
        // The user is built once here, so the result hands back that same instance on every call.
        return () -> signedIn;
    }

    /** Hands the verification id of a sent SMS code to the verification callbacks. */
    protected final void codeSent() {
        if (verificationCallbacks != null) {
            executor.execute(() -> verificationCallbacks.onCodeSent(value,
                    new PhoneAuthProvider.ForceResendingToken()));
        }
        // The task completes with null at once, without waiting for the executor to run
        // onCodeSent.
        complete(null);
    }
}
