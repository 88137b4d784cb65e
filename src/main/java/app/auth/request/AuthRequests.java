package app.auth.request;

import com.google.android.gms.internal.firebase_auth.OobRequestType;
import com.google.android.gms.internal.firebase_auth.AuthExecutors;
import com.google.android.gms.common.util.VisibleForTesting;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzew;
import com.google.android.gms.internal.firebase_auth.zzfj;
import com.google.android.gms.internal.firebase_auth.zzfr;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzn;
import com.google.firebase.auth.internal.zzp;
import com.google.firebase.auth.internal.zzy;

import app.auth.CustomToken;
import app.auth.ProvidersResult;
import app.auth.SignInMethodsResult;
import app.auth.TokenResult;
import auth.internal.SignInCallback;
import app.auth.internal.Timestamps;
import app.auth.internal.UserCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * The class used to access the apis for Firebase Auth.
 */
public final class AuthRequests extends AbstractAuthRequests<RequestParams> {
    private final Context context;
    private final RequestParams params;
    /**
     * Set once in the constructor; initFuture() returns this same future on every later call.
     */
    private final Future<InitResult<RequestParams>>
            initFuture;

    /**
     * context and params must be assigned before initFuture() runs, because the InitCallable it
     * submits is built from them.
     */
    public AuthRequests(Context context,RequestParams params) {
        this.context = context;
        this.params = params;
        // The field is still null here, so this call submits a new InitCallable instead of
        // returning a cached future.
        this.initFuture = initFuture();
    }

    /**
     * Builds a zzn user from the given zzew response.
     *
     * @param app             A FirebaseApp.
     * @param response the account the service answered with.
     */
    @NonNull
    @VisibleForTesting
    public static zzn createUserFromResponse(final FirebaseApp app,
            final zzew response) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(response);
        // The "firebase" entry is always added first, so the list holds at least one element even
        // when getProviderInfos() is null or empty.
        List<zzj> providerData = new ArrayList<>();
        providerData.add(new zzj(response, "firebase"));
        List<zzfj> list = response.getProviderInfos();
        // A null or empty list adds nothing more; otherwise one entry is added per element, in
        // list order. For example, three entries from getProviderInfos() give four provider data entries in
        // total.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                providerData.add(new zzj(list.get(i)));
            }
        }
        zzn user = new zzn(app, providerData);
        user.setMetadata(new zzp(response.getLastLoginAt(), response.getCreatedAt()));
        user.setAnonymous(response.isAnonymous());
        user.setTenantId(response.getTenantId());
        user.setLastRefreshTimestamp(Timestamps.parse(response.getLastRefreshAt()));
        return user;
    }

    /**
     * Chains the given result handler onto the task of a request.
     *
     * @param task The task of the request that is executed.
     * @param resultHandler The handler that processes the results of the request.
     */
    @NonNull
    @VisibleForTesting
    private final <ResultT> Task<ResultT> attachResultHandler(
            Task<ResultT> task, ResultHandler<AuthClient, ResultT> resultHandler) {
        // The request object is both the source of the task and its own result handler, and the
        // continuation also keeps this instance.
        return
        task.continueWithTask(new ResultContinuation<>(this,
                        resultHandler));
    }

    /**
     * Signs up a new account with email and password, and attaches the request's result handler.
     */
    public final Task<Void> signUpWithEmail(final FirebaseApp app,
            final String userEmail,
            final String userPassword,
            @Nullable final String tenantId) {
        // The builder methods return the base request type, so the result is cast back to the
        // concrete request.
        SignUpWithEmailRequest request = (SignUpWithEmailRequest) new SignUpWithEmailRequest(userEmail, userPassword, tenantId)
            .withApp(app);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to sign in with an email and password combination.
     */
    public final Task<AuthResult> signInWithEmailAndPassword(
            final FirebaseApp app,
            final String email,
            final String password,
            final String tenant,
            final SignInCallback callback) {

        SignInWithEmailRequest request = (SignInWithEmailRequest) new SignInWithEmailRequest(email,password,tenant)
                .withApp(app).withCallback(callback);
        return attachResultHandler(execute(request),request);
    }

    /**
     * Create an AuthRequest to reload an existing user.
     */
    @NonNull
    public final Task<Void> reloadUser(final FirebaseUser user,
            final UserCallback callback) {
        // The same callback is used as both the primary and the fallback callback. Most user-bound
        // requests below do the same, while sign-in requests set only the primary one.
        ReloadUserRequest request = (ReloadUserRequest) new ReloadUserRequest()
            .withUser(user).withCallback(callback)
          .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to enroll a second factor phone number on an existing user.
     */
    public final Task<Void> enrollPhoneMultiFactor(final zzy multiFactorSession,
            final PhoneMultiFactorInfo phoneMultiFactorInfo,
            @Nullable final String tenantId,
            final long timeout,
            final boolean forceResending,
            final boolean andRequestRecaptcha,
            final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks,
            final Executor executor,
            @Nullable final Activity activity) {
        // multiFactorSession is dereferenced here, so a null session throws before any request
        // exists. The task from execute is returned without attachResultHandler.
        AuthRequest request = new EnrollPhoneRequest(
                phoneMultiFactorInfo, multiFactorSession.getIdToken(),
                tenantId,timeout,forceResending,andRequestRecaptcha);
        request.withVerification(callbacks,activity,executor);
        return execute(request);
    }

    /**
     * Create an AuthRequest to verify a phone number.
     */
    public final Task<Void> verifyPhoneNumber(final zzy multiFactorSession,
            final String phoneNumber,
            @Nullable final String tenantId,
            final long timeout,
            final boolean forceResending,
            final boolean andRequestRecaptcha,
            final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks,
            final Executor executor,
            @Nullable final Activity activity) {
        // Unlike enrollment, the whole session object is passed, not its getIdToken() value.
        AuthRequest request = new VerifyPhoneRequest(
                  multiFactorSession, phoneNumber,tenantId,timeout,forceResending,andRequestRecaptcha);
        request.withVerification(callbacks,activity,executor);
        return execute(request);
    }

    @NonNull
    public final Task<Void> deleteUserAccount(final String idToken) {
        DeleteUserRequest request = new DeleteUserRequest(idToken);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest which sends an email to verify and change an email address.
     */
    public final Task<Void> sendVerifyAndChangeEmail(final String email,
            final String newEmail,ActionCodeSettings settings) {
        // setRequestType changes the caller's settings object before it reaches the request. Reusing the same
        // object for another kind of email keeps this value until another method sets it again.
        settings.setRequestType(OobRequestType.VERIFY_AND_CHANGE_EMAIL);
        // Returned straight from execute, with no result handler attached.
        return execute(new VerifyAndChangeEmailRequest(email,newEmail,settings));
    }

    /**
     * Create an AuthRequest to start a phone verification.
     */
    public final void startPhoneVerification(FirebaseApp app,zzfr request,
            PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks,@Nullable Activity activity,
            final Executor executor) {
        // The caller gets no task back, so it must rely on the callbacks passed to
        // withVerification.
        StartPhoneVerificationRequest verificationRequest = (StartPhoneVerificationRequest) new StartPhoneVerificationRequest(request)
            .withApp(app)
            .withVerification(callbacks,activity,executor);
        attachResultHandler(this.execute(verificationRequest),verificationRequest);
    }

    /**
     * Create an AuthRequest to reauthenticate an existing user.
     */
    public final Task<AuthResult> reauthenticateWithCredential(FirebaseApp app,
            final FirebaseUser user,
            final AuthCredential credential,
            @Nullable final String tenantId,
            final UserCallback callback) {
        ReauthenticateWithCredentialRequest request = (ReauthenticateWithCredentialRequest) new ReauthenticateWithCredentialRequest(credential, tenantId)
                .withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to reauthenticate an email password for an existing user.
     */
    public final Task<AuthResult> reauthenticateWithEmail(FirebaseApp app,
            final FirebaseUser user,
            final EmailAuthCredential credential,
            final UserCallback callback) {
        ReauthenticateWithEmailRequest request = (ReauthenticateWithEmailRequest) new ReauthenticateWithEmailRequest(credential)
                .withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to reauthenticate an phone number for an existing user.
     */
    public final Task<AuthResult> reauthenticateWithPhone(FirebaseApp app,
            final FirebaseUser user,
            final PhoneAuthCredential phoneAuthCredential,
            @Nullable final String tenant,
            final UserCallback callback) {
        ReauthenticateWithPhoneRequest request = (ReauthenticateWithPhoneRequest) new ReauthenticateWithPhoneRequest(phoneAuthCredential,tenant)
                .withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to unlink a particular provider from an existing user.
     */
    public final Task<Void> unlinkProvider(FirebaseApp app,final FirebaseUser user,final String providerId,
            final UserCallback callback) {
        UnlinkProviderRequest request = (UnlinkProviderRequest) new UnlinkProviderRequest(providerId)
                .withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to update the email and password associated with an existing user.
     */
    public final Task<AuthResult> updateEmailAndPassword(FirebaseApp app,
            FirebaseUser user,
            final String newEmail,
            final String newPassword,
            final String idToken,
            final UserCallback callback) {
        UpdateEmailAndPasswordRequest request = (UpdateEmailAndPasswordRequest) new UpdateEmailAndPasswordRequest(newEmail,newPassword,idToken)
            .withApp(app).withUser(user).withCallback(callback)
            .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to send a sign in link to an email.
     */
    public final Task<Void> sendSignInLinkToEmail(FirebaseApp app,final String email,
            final ActionCodeSettings settings, @Nullable final String tenant) {
        // Like the other email sends, this sets the request type on the caller's settings object before the
        // request is built.
        settings.setRequestType(OobRequestType.EMAIL_SIGNIN);
        SendEmailLinkRequest request = (SendEmailLinkRequest) new SendEmailLinkRequest(email,settings,tenant,
                "sendSignInLinkToEmail").withApp(app);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to fetch the sign in methods via the email provided.
     */
    public final Task<SignInMethodsResult> fetchSignInMethods(FirebaseApp app,String email,
            @Nullable String tenant) {
        FetchSignInMethodsRequest request = (FetchSignInMethodsRequest) new FetchSignInMethodsRequest(email,tenant)
            .withApp(app);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to sign in an email via an email link.
     */
    public final Task<AuthResult> signInWithEmailLink(final FirebaseApp app, final String
            email,
            final String link,
            @Nullable final String tenantId,
            final SignInCallback callback) {
        SignInWithEmailLinkRequest request = (SignInWithEmailLinkRequest) new SignInWithEmailLinkRequest(email, link, tenantId)
            .withApp(app).withCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to remove the provider.
     */
    public final Task<Void> removeProvider(final FirebaseApp app,final FirebaseUser
            user,final String providerId,
    final UserCallback callback) {
        RemoveProviderRequest request = (RemoveProviderRequest) new RemoveProviderRequest(providerId)
                .withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to send a password reset email.
     */
    public final Task<Void> sendPasswordResetEmailInternal(
            final FirebaseApp app, final String email, @Nullable final String tenantId) {
        SendPasswordResetEmailRequest request = (SendPasswordResetEmailRequest) new SendPasswordResetEmailRequest(email,
                tenantId).withApp(app);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Unlinks a linked provider from an existing user. All four arguments are checked before the
     * user's provider list is read.
     */
    public final Task<AuthResult> unlinkFromUser(FirebaseApp app,final FirebaseUser user,
            final String providerId,
            final UserCallback callback){
        com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(providerId);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(user);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(callback);

        // Fails when the user's provider list lacks this provider or when the user is anonymous.
        List<String> providerIds = user.getProviderIds();
        // A null provider list passes this check. The anonymous test applies whether or not the list is
        // null.
        if ((providerIds == null || providerIds.contains(providerId)) && !user.isAnonymous()) {
            switch (providerId) {
                // "password" builds a request without providerId; every other id is passed to
                // UnlinkFederatedCredentialRequest.
                case "password":
                    UnlinkEmailCredentialRequest request = (UnlinkEmailCredentialRequest) new UnlinkEmailCredentialRequest().withApp(app)
                            .withUser(user).withCallback(callback)
                            .withFallbackCallback(callback);

                    return attachResultHandler(execute(request),request);
                default:
                    UnlinkFederatedCredentialRequest providerRequest = (UnlinkFederatedCredentialRequest) new UnlinkFederatedCredentialRequest(providerId)
                        .withApp(app).withUser(user).withCallback(callback)
                        .withFallbackCallback(callback);
                    return attachResultHandler(execute(providerRequest),providerRequest);

            }
        } else {
            // The failure comes back as a failed task, not a thrown exception, and providerId is
            // the status message.
            return Tasks.forException(
                    AuthExceptions.fromStatus(new Status(17016,
                    providerId)));
        }
    }

    /**
     * Create an AuthRequest to pre-verify an email and get a token back.
     */
    public final Task<String> getAccessTokenForEmail(final FirebaseApp app,
            final String email,
            @Nullable final String tenant) {
        GetAccessTokenForEmailRequest request = (GetAccessTokenForEmailRequest) new GetAccessTokenForEmailRequest(email,tenant)
            .withApp(app);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Deletes a linked provider, identified by providerId, using the value read from user.getAccountKey().
     */
    public final Task<Void> deleteLinkedProvider(final FirebaseApp app, final FirebaseUser
            user,
            String providerId,final UserCallback callback) {
        // user is dereferenced while the request is built, so a null user throws here.
        DeleteLinkedProviderRequest request = (DeleteLinkedProviderRequest) new DeleteLinkedProviderRequest(user.getAccountKey()
            ,providerId).withApp(app).withUser(user).withCallback(callback)
            .withFallbackCallback(callback);
        // Returned straight from execute, with no result handler attached.
        return execute(request);
    }

    @Override
    public final Future<InitResult<RequestParams>> initFuture(){
        final Future<InitResult<RequestParams>> result;
        // After construction the field holds the submitted future, so later calls reuse it and
        // never submit again.
        if (initFuture != null){
            result = initFuture;
        }else{
            InitCallable callable = new InitCallable(this.params,context);
            result = AuthExecutors
                    .getInstance()
                    .executor(AuthExecutors.HIGH_SPEED)
                    .submit(callable);
        }
        return result;
    }

    /**
     * Sends an email verification link for idToken. settings may be null and, unlike the other
     * email sends, no request type is set here.
     */
    public final Task<Void> sendEmailVerificationLink(final FirebaseApp app,
            final @Nullable ActionCodeSettings settings,
            final String idToken){
        SendEmailVerificationLinkRequest request = (SendEmailVerificationLinkRequest) new SendEmailVerificationLinkRequest(
                idToken,settings).withApp(app);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to sign in with a credential.
     */
    public final Task<AuthResult> signInWithCredential(FirebaseApp app,
            final AuthCredential credential,@Nullable final String tenant,
            final SignInCallback callback){
        SignInWithCredentialRequest request = (SignInWithCredentialRequest) new SignInWithCredentialRequest(
                credential,tenant)
            .withApp(app).withCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to sign in with a email credential.
     */
    public final Task<AuthResult> signInWithEmailCredential(FirebaseApp app,
            final EmailAuthCredential credential,
            final SignInCallback callback) {
        SignInWithEmailCredentialRequest request = (SignInWithEmailCredentialRequest) new SignInWithEmailCredentialRequest(
                credential).withApp(app).withCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Create an AuthRequest to link with a credential.
     */
    public final Task<AuthResult> linkWithCredential(FirebaseApp app,
            final FirebaseUser user,
            final AuthCredential credential,
            final UserCallback callback){

        com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(credential);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(user);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(callback);

        // Linking a credential whose getProvider() is already among the user's providers fails with status
        // 17015 as a failed task. A null list skips this check.
        List<String> providerIds = user.getProviderIds();
        if (providerIds != null && providerIds.contains(credential.getProvider())) {
            return Tasks.forException(AuthExceptions.fromStatus(
                    new Status(17015)));
        }

        // Email credentials are split on hasSignInLink(): false builds LinkWithEmailCredentialRequest, true
        // builds LinkWithEmailLinkRequest.
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential emailAuthCredential = ((EmailAuthCredential) credential);

            if (!emailAuthCredential.hasSignInLink()) {
                LinkWithEmailCredentialRequest request =
                        (LinkWithEmailCredentialRequest) new LinkWithEmailCredentialRequest(emailAuthCredential)
                                .withApp(app)
                                .withUser(user)
                                .withCallback(callback)
                                .withFallbackCallback(callback);
                return attachResultHandler(execute(request), request);
            }
            LinkWithEmailLinkRequest emailLinkRequest =
                    (LinkWithEmailLinkRequest) new LinkWithEmailLinkRequest(emailAuthCredential)
                            .withApp(app)
                            .withUser(user)
                            .withCallback(callback)
                            .withFallbackCallback(callback);
            return attachResultHandler(execute(emailLinkRequest), emailLinkRequest);


        } else if (credential instanceof PhoneAuthCredential) {

            // Phone credentials go to their own link request. Every other credential type falls
            // through to LinkWithCredentialRequest below.
            PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
            LinkWithPhoneRequest request =
                    (LinkWithPhoneRequest) new LinkWithPhoneRequest(phoneCredential)
                            .withApp(app)
                            .withUser(user)
                            .withCallback(callback)
                            .withFallbackCallback(callback);
            return attachResultHandler(execute(request), request);
        }

        com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(credential);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(user);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(callback);
        LinkWithCredentialRequest request =
                (LinkWithCredentialRequest) new LinkWithCredentialRequest(credential)
                        .withApp(app)
                        .withUser(user)
                        .withCallback(callback)
                        .withFallbackCallback(callback);

        return attachResultHandler(execute(request), request);

    }

    /**
     * Updates the user's credential, with tenant passed to the request. Both primary and fallback
     * callbacks are set.
     */
    public final Task<Void> updateCredential(FirebaseApp app,
            final FirebaseUser user,
            final AuthCredential credential,
            @Nullable final String tenant,
            final UserCallback callback){
        UpdateCredentialRequest request = (UpdateCredentialRequest) new UpdateCredentialRequest(credential,tenant)
                .withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    public final Task<Void> updateEmailCredential(FirebaseApp app,
            final FirebaseUser user,
            final EmailAuthCredential emailAuthCredential,
            final UserCallback callback){
        UpdateEmailCredentialRequest request = (UpdateEmailCredentialRequest) new UpdateEmailCredentialRequest(
                emailAuthCredential).withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    public final Task<Void> updatePhoneCredential(FirebaseApp app,
            final FirebaseUser user,
            final PhoneAuthCredential credential,
            final UserCallback callback){
        UpdatePhoneCredentialRequest request = (UpdatePhoneCredentialRequest) new UpdatePhoneCredentialRequest(
                credential).withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    public final Task<Void> linkWithPhoneCredential(FirebaseApp app,
            final FirebaseUser user,
            final PhoneAuthCredential credential,
            @Nullable final String tenant,
            final UserCallback callback){
        LinkWithPhoneCredentialRequest request = (LinkWithPhoneCredentialRequest) new LinkWithPhoneCredentialRequest(
                credential,tenant)
                    .withApp(app).withUser(user).withCallback(callback)
                    .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Signs in with a custom token. An existing user is optional.
     */
    public final Task<AuthResult> signInWithCustomToken(FirebaseApp app,
            @Nullable FirebaseUser
            user,final CustomToken token,final String tenant
            ,final SignInCallback callback){
        AuthRequest request = new SignInWithCustomTokenRequest(token,tenant);
        request.withApp(app).withCallback(callback);

        // A null user leaves the request without one. The task from execute is returned with no
        // result handler.
        if (user != null){
            request.withUser(user);
        }
        return execute(request);
    }

    public final Task<Void> updateProfile(FirebaseApp app,
            final FirebaseUser user,
            final UserProfileChangeRequest request,
            final UserCallback callback){
        UpdateProfileRequest profileRequest = (UpdateProfileRequest) new UpdateProfileRequest(request)
                .withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(profileRequest), profileRequest);

    }

    /**
     * Gets the user a new id token.
     */
    @NonNull
    public final Task<Void> refreshUserToken(FirebaseApp app,
            final FirebaseUser user,
            final UserCallback callback) {
        RefreshUserTokenRequest request = (RefreshUserTokenRequest) new RefreshUserTokenRequest()
                .withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }


    public final Task<TokenResult> getTokenResult(FirebaseApp app,
            final FirebaseUser user,
            final String refreshToken,
            final UserCallback callback) {
        GetTokenResultRequest request = (GetTokenResultRequest) new GetTokenResultRequest(refreshToken)
                .withApp(app).withUser(user).withCallback(callback)
                .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    public final Task<Void> updateEmailWithCode(FirebaseApp app,
            final FirebaseUser user,
            final String emailEditCode,
            final String newEmail,
            @Nullable final String tenant,
            final UserCallback callback){
        UpdateEmailWithCodeRequest request = (UpdateEmailWithCodeRequest) new UpdateEmailWithCodeRequest(emailEditCode,newEmail,
                tenant)
                    .withApp(app).withUser(user).withCallback(callback)
                    .withFallbackCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    public final Task<AuthResult> signInWithPhoneCredential(FirebaseApp app,
            final PhoneAuthCredential credential,
            @Nullable final String tenant,
            final SignInCallback callback) {
        SignInWithPhoneCredentialRequest request = (SignInWithPhoneCredentialRequest) new SignInWithPhoneCredentialRequest(
                credential,tenant)
                    .withApp(app).withCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * user is dereferenced for getAccountKey() before the request is built, so a null user throws. The task
     * from execute is returned with no result handler.
     */
    public final Task<Void> signInWithCustomTokenAndUser(FirebaseApp app,
            final CustomToken customToken,
            final FirebaseUser user,
            @Nullable final String tenant,
            final SignInCallback callback){
        AuthRequest request =
                new SignInWithCustomTokenAndUserRequest(customToken,user.getAccountKey(),tenant);
        request.withApp(app).withCallback(callback);
        return execute(request);
    }

    public final Task<AuthResult> signInAnonymously(FirebaseApp app,
            final SignInCallback callback, @Nullable final String tenant) {
        SignInAnonymouslyRequest request = (SignInAnonymouslyRequest) new SignInAnonymouslyRequest(tenant)
            .withApp(app).withCallback(callback);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Sends a password reset email using the given action code settings.
     */
    public final Task<Void> sendPasswordResetLink(final FirebaseApp app, final String email,
            final ActionCodeSettings actionCodeSettings, @Nullable final String tenantId) {
        // Changes the caller's settings object before the request is built. The request name
        // differs from the sign-in link send above.
        actionCodeSettings.setRequestType(OobRequestType.PASSWORD_RESET);
        SendEmailLinkRequest request =
                (SendEmailLinkRequest) new SendEmailLinkRequest(email, actionCodeSettings, tenantId,
                        "sendPasswordResetEmail")
                        .withApp(app);
        return attachResultHandler(execute(request), request);
    }

    /**
     * Fetches the providers for the given email.
     */
    public final Task<ProvidersResult> fetchProvidersForEmail(final FirebaseApp app, final String email,
            @Nullable final String tenantId) {
        FetchProvidersForEmailRequest request = (FetchProvidersForEmailRequest) new FetchProvidersForEmailRequest(email, tenantId)
                .withApp(app);
        return attachResultHandler(execute(request), request);
    }

    /**
     * method that does a sign in with an email and an email link.
     *
     */
    public final Task<AuthResult> signInWithEmailAndLink(final FirebaseApp app, final String email,
            @Nullable final String emailLink, final SignInCallback callback) {
        SignInWithEmailAndLinkRequest request = (SignInWithEmailAndLinkRequest) new SignInWithEmailAndLinkRequest(email, emailLink)
                .withApp(app).withCallback(callback);
        return attachResultHandler(execute(request), request);
    }
}
