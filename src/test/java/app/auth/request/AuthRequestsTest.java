/*
 * Drives AuthRequests against a FirebaseApp under Robolectric. Every task is passed through done,
 * which drains the main looper and asserts completion, and failures are read through errorCode. A
 * shared UserCallback records each successful sign-in, so later steps can reuse the user and its
 * ID token. The last two tests check how an email credential is rebuilt from a parcel and how
 * SignOutContinuation treats sign-out errors.
 */
package app.auth.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.auth.internal.UserCallback;
import auth.internal.EmailAuthCredentialCreator;
import auth.internal.GithubCredentials;
import auth.internal.SignOutContinuation;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthRequestsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final FirebaseApp app = FirebaseApp.initializeApp(context);
    /**
     * JUnit builds a new instance per test, so each test gets its own AuthRequests and a key
     * string that differs by nanoTime.
     */
    private final AuthRequests requests = new AuthRequests(context, new RequestParams("key" + System.nanoTime()));
    private final List<FirebaseUser> signedIn = new ArrayList<>();
    private final List<String> idTokens = new ArrayList<>();
    /**
     * Only successes are recorded, in call order, so index 0 is the test's first sign-in; failures
     * leave both lists unchanged.
     */
    private final UserCallback callback = new UserCallback() {
        @Override
        public void onSuccess(com.google.android.gms.internal.firebase_auth.zzff response, FirebaseUser user) {
            signedIn.add(user);
            idTokens.add(response.getIdToken());
        }

        @Override
        public void onFailure(com.google.android.gms.common.api.Status status) {
        }
    };

    private static <T> Task<T> done(Task<T> task) {
        // Runs everything queued on the main looper first, so a task finished by posted work is
        // complete before the assertion; the same task is returned for chaining.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isComplete());
        return task;
    }

    private static String errorCode(Task<?> task) {
        // Expects a failed task: a successful one has no exception and the dereference throws, and
        // an exception of another type fails the cast.
        return ((FirebaseAuthException) done(task).getException()).getErrorCode();
    }

    private FirebaseUser signUpAndIn() {
        assertTrue(done(requests.signUpWithEmail(app, "ann@example.com", "secret1", null)).isSuccessful());
        // This sign-in also calls callback, which fills signedIn and idTokens at index 0 for the
        // rest of the test.
        return done(requests.signInWithEmailAndPassword(app, "ann@example.com", "secret1", null, callback))
                .getResult().getUser();
    }

    @Test
    public void signsUpAndSignsIn() {
        FirebaseUser user = signUpAndIn();
        assertEquals("ann@example.com", user.getEmail());
        assertEquals(user.getUid(), signedIn.get(0).getUid());
        assertEquals("ERROR_EMAIL_ALREADY_IN_USE",
                errorCode(requests.signUpWithEmail(app, "ann@example.com", "other12", null)));
        assertEquals("ERROR_WRONG_PASSWORD",
                errorCode(requests.signInWithEmailAndPassword(app, "ann@example.com", "wrong12", null, callback)));
    }

    @Test
    public void deletingTheAccountRemovesIt() {
        signUpAndIn();
        // Deletes the account by the ID token the callback captured; a later sign-in with the same
        // password then reports the user as gone.
        assertTrue(done(requests.deleteUserAccount(idTokens.get(0))).isSuccessful());
        assertEquals("ERROR_USER_NOT_FOUND",
                errorCode(requests.signInWithEmailAndPassword(app, "ann@example.com", "secret1", null, callback)));
    }

    @Test
    public void relinkingALinkedProviderFailsWith17015() {
        FirebaseUser user = signUpAndIn();
        // An email credential for the account's own email and password, which the account already
        // carries as a provider.
        EmailAuthCredential again = new EmailAuthCredential("ann@example.com", "secret1", null, null, false);
        assertEquals("ERROR_PROVIDER_ALREADY_LINKED",
                errorCode(requests.linkWithCredential(app, user, again, callback)));

        Task<AuthResult> linked = requests.linkWithCredential(app, user,
                GithubCredentials.createCredential("gh-token"), callback);
        // The first GitHub link succeeds and returns the user with github.com among its provider
        // IDs; linking the same credential again then fails.
        FirebaseUser withGithub = done(linked).getResult().getUser();
        assertTrue(withGithub.getProviderIds().contains("github.com"));
        assertEquals("ERROR_PROVIDER_ALREADY_LINKED", errorCode(requests.linkWithCredential(app, withGithub,
                GithubCredentials.createCredential("gh-token"), callback)));
    }

    @Test
    public void rebuildsCredentialFromParcel() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "ann@example.com", false);
        // Field 2 is never written, so the password is expected back as null; the string in field
        // 3 is what hasSignInLink is expected to report.
        SafeParcelWriter.writeString(parcel, 3, "https://example.com/?oobCode=1", false);
        SafeParcelWriter.writeInt(parcel, 9, 42);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);

        EmailAuthCredential credential =
                (EmailAuthCredential) new EmailAuthCredentialCreator().createFromParcel(parcel);
        assertEquals("ann@example.com", credential.getEmail());
        assertEquals(null, credential.getPassword());
        assertTrue(credential.hasSignInLink());
        // The reader must stop exactly at the parcel's end, field 9 included, so every written
        // field is either consumed or skipped.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void signOutContinuationTurnsOnlyTheSignOutErrorIntoSuccess() throws Exception {
        SignOutContinuation continuation = new SignOutContinuation(null);
        Task<Object> signOut = Tasks.forException(
                new FirebaseAuthException("ERROR_INTERNAL_SUCCESS_SIGN_OUT", "signed out"));
        // Only ERROR_INTERNAL_SUCCESS_SIGN_OUT becomes a successful task; the other failure and
        // the success come back as the very same task objects.
        assertTrue(((Task<?>) continuation.then(signOut)).isSuccessful());

        Task<Object> other = Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "gone"));
        assertSame(other, continuation.then(other));
        Task<Object> success = Tasks.forResult("ok");
        assertSame(success, continuation.then(success));
        assertFalse(other.isSuccessful());
    }
}
