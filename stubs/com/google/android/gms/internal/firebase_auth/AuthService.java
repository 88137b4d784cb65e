// Stand-in for the Firebase Auth service that Play services hosts (firebase-auth is a sign-in service and
// is not served). It answers each request from its input and an in-memory account list, one list per
// API key; e-mails and SMS are not sent but kept in an outbox, the last message per address.
package com.google.android.gms.internal.firebase_auth;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AuthService {
    /** How the service answers a request. */
    public interface Listener {
        void onToken(zzff token, zzew account);

        void onSuccess();

        void onValue(String value);

        void onProviders(List<String> providers);

        void onFailure(Status status);
    }

    private static final class Account {
        String uid;
        String email;
        String password;
        String phone;
        String displayName;
        String photoUrl;
        String tenant;
        boolean anonymous;
        long created = System.currentTimeMillis();
        long lastLogin;
        final Map<String, String> providers = new LinkedHashMap<>(); // provider id -> identity
    }

    /** Thrown inside the service to answer with a failure status. */
    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code) {
            this.code = code;
        }
    }

    private interface Operation {
        void run();
    }

    private static final Map<String, AuthService> SERVICES = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>(); // id token -> uid
    private final Map<String, String> oobCodes = new HashMap<>(); // code -> e-mail
    private final Map<String, String> verifications = new HashMap<>(); // verification id -> phone
    private final Map<String, String> outbox = new HashMap<>();
    private String uiVersion;
    private int serial;

    public static synchronized AuthService forApiKey(String apiKey) {
        return SERVICES.computeIfAbsent(apiKey, key -> new AuthService());
    }

    /** The last e-mail link or SMS code sent to the address or phone number. */
    public synchronized String outbox(String address) {
        return outbox.get(address);
    }

    public synchronized String getUiVersion() {
        return uiVersion;
    }

    private synchronized void answer(Listener listener, Operation operation) {
        try {
            operation.run();
        } catch (Failure failure) {
            listener.onFailure(new Status(failure.code));
        }
    }

    private void signedIn(Listener listener, Account account) {
        account.lastLogin = System.currentTimeMillis();
        // Firebase ID tokens are signed JWTs, but here a token is "id.", the uid and the serial
        // (for example id.uid1.2). Nothing ever checks its age, so it keeps working after the 3600
        // seconds it reports. Only delete removes it.
        String idToken = "id." + account.uid + "." + (++serial);
        tokens.put(idToken, account.uid);
        List<zzfj> providers = new ArrayList<>();
        for (Map.Entry<String, String> p : account.providers.entrySet()) {
            providers.add(new zzfj(p.getKey(), p.getValue(), account.email));
        }
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        listener.onToken(new zzff(idToken, 3600), new zzew(account.uid, account.email,
                account.displayName, account.phone, providers, account.lastLogin, account.created,
                account.anonymous, account.tenant, rfc3339.format(new Date())));
    }

    private Account newAccount(String tenant) {
        Account account = new Account();
        account.uid = "uid" + (++serial);
        account.tenant = tenant;
        accounts.add(account);
        return account;
    }

    /** The account of an id token or of a uid. */
    private Account account(String key) {
        // Firebase's backend accepts only ID tokens where a user is named, but here every
        // user-taking call also accepts a bare uid. A key that is neither a token nor a uid gives
        // 17011.
        String uid = tokens.containsKey(key) ? tokens.get(key) : key;
        for (Account account : accounts) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        throw new Failure(17011);
    }

    private Account byEmail(String email) {
        for (Account account : accounts) {
            if (email != null && email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    private Account byIdentity(String provider, String identity) {
        for (Account account : accounts) {
            if (identity != null && identity.equals(account.providers.get(provider))) {
                return account;
            }
        }
        return null;
    }

    private static void checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) {
            throw new Failure(17008);
        }
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new Failure(17026);
        }
    }

    private String send(String address, String message) {
        outbox.put(address, message);
        return message;
    }

    /** The e-mail that an action code from an e-mail link was sent for. */
    private String useCode(String linkOrCode) {
        String code = linkOrCode == null ? null : linkOrCode.replaceFirst(".*[?&]oobCode=", "");
        String email = oobCodes.remove(code);
        if (email == null) {
            throw new Failure(17004);
        }
        return email;
    }

    /** The phone number that a verification id and SMS code prove. */
    private String verifiedPhone(PhoneAuthCredential credential) {
        String phone = verifications.get(credential.getVerificationId());
        if (phone == null) {
            throw new Failure(17045);
        }
        if (!TextUtils.equals(outbox.get(phone), credential.getSmsCode())) {
            throw new Failure(17044);
        }
        verifications.remove(credential.getVerificationId());
        return phone;
    }

    /** The account that a credential proves, created for a new e-mail link, phone or provider identity. */
    private Account proven(AuthCredential credential, String tenant) {
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential email = (EmailAuthCredential) credential;
            Account account = byEmail(email.getEmail());
            if (email.hasSignInLink()) {
                if (!email.getEmail().equalsIgnoreCase(useCode(email.getSignInLink()))) {
                    throw new Failure(17004);
                }
                if (account == null) {
                    account = newAccount(tenant);
                    account.email = email.getEmail();
                }
                account.providers.put("password", account.email);
                return account;
            }
            if (account == null) {
                throw new Failure(17011);
            }
            if (account.password == null || !account.password.equals(email.getPassword())) {
                throw new Failure(17009);
            }
            return account;
        }
        if (credential instanceof PhoneAuthCredential) {
            String phone = verifiedPhone((PhoneAuthCredential) credential);
            Account account = byIdentity("phone", phone);
            if (account == null) {
                account = newAccount(tenant);
                account.phone = phone;
                account.providers.put("phone", phone);
            }
            return account;
        }
        Account account = byIdentity(credential.getProvider(), credential.getToken());
        if (account == null) {
            account = newAccount(tenant);
            account.providers.put(credential.getProvider(), credential.getToken());
        }
        return account;
    }

    public void signUp(String email, String password, String tenant, Listener listener) {
        answer(listener, () -> {
            checkEmail(email);
            checkPassword(password);
            if (byEmail(email) != null) {
                throw new Failure(17007);
            }
            Account account = newAccount(tenant);
            account.email = email;
            account.password = password;
            account.providers.put("password", email);
            signedIn(listener, account);
        });
    }

    public void signIn(AuthCredential credential, String tenant, Listener listener) {
        answer(listener, () -> signedIn(listener, proven(credential, tenant)));
    }

    public void signInAnonymously(String tenant, Listener listener) {
        answer(listener, () -> {
            Account account = newAccount(tenant);
            account.anonymous = true;
            signedIn(listener, account);
        });
    }

    /** A custom token names the uid that the app's own server vouches for. */
    public void signInWithCustomToken(String customToken, String tenant, Listener listener) {
        answer(listener, () -> {
            Account account;
            try {
                // Firebase custom tokens are JWTs signed by the app's server, but here the string
                // itself is the uid. An unknown one therefore creates an account under exactly
                // that uid, not a uidN one.
                account = account(customToken);
            } catch (Failure notFound) {
                account = new Account();
                account.uid = customToken;
                account.tenant = tenant;
                accounts.add(account);
            }
            signedIn(listener, account);
        });
    }

    public void reauthenticate(String user, AuthCredential credential, Listener listener) {
        answer(listener, () -> {
            Account account = account(user);
            if (proven(credential, account.tenant) != account) {
                throw new Failure(17024);
            }
            signedIn(listener, account);
        });
    }

    public void getAccount(String user, Listener listener) {
        answer(listener, () -> signedIn(listener, account(user)));
    }

    public void link(String user, AuthCredential credential, Listener listener) {
        answer(listener, () -> {
            Account account = account(user);
            if (account.providers.containsKey(credential.getProvider())) {
                throw new Failure(17015);
            }
            if (credential instanceof EmailAuthCredential) {
                EmailAuthCredential email = (EmailAuthCredential) credential;
                if (byEmail(email.getEmail()) != null) {
                    throw new Failure(17007);
                }
                if (email.hasSignInLink()) {
                    useCode(email.getSignInLink());
                } else {
                    checkPassword(email.getPassword());
                    account.password = email.getPassword();
                }
                account.email = email.getEmail();
                account.providers.put("password", email.getEmail());
            } else {
                update(account, credential);
            }
            account.anonymous = false;
            signedIn(listener, account);
        });
    }

    private void update(Account account, AuthCredential credential) {
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential email = (EmailAuthCredential) credential;
            updateEmailAndPassword(account, email.getEmail(), email.getPassword());
            return;
        }
        String identity = credential instanceof PhoneAuthCredential
                ? verifiedPhone((PhoneAuthCredential) credential) : credential.getToken();
        Account owner = byIdentity(credential.getProvider(), identity);
        if (owner != null && owner != account) {
            throw new Failure(17025);
        }
        if (credential instanceof PhoneAuthCredential) {
            account.phone = identity;
        }
        account.providers.put(credential.getProvider(), identity);
    }

    public void updateCredential(String user, AuthCredential credential, Listener listener) {
        answer(listener, () -> {
            Account account = account(user);
            update(account, credential);
            signedIn(listener, account);
        });
    }

    public void unlink(String user, String providerId, Listener listener) {
        answer(listener, () -> {
            Account account = account(user);
            if (account.providers.remove(providerId) == null) {
                throw new Failure(17016);
            }
            if ("password".equals(providerId)) {
                account.password = null;
            } else if ("phone".equals(providerId)) {
                account.phone = null;
            }
            signedIn(listener, account);
        });
    }

    public void delete(String user, Listener listener) {
        answer(listener, () -> {
            // Firebase can refuse delete and e-mail or password changes when the last sign-in is
            // too old (recent login required), but this stub never looks at lastLogin.
            Account account = account(user);
            accounts.remove(account);
            tokens.values().removeIf(account.uid::equals);
            listener.onSuccess();
        });
    }

    private void updateEmailAndPassword(Account account, String email, String password) {
        if (email != null) {
            checkEmail(email);
            Account owner = byEmail(email);
            if (owner != null && owner != account) {
                throw new Failure(17007);
            }
        }
        if (password != null) {
            checkPassword(password);
            account.password = password;
        }
        if (email != null) {
            account.email = email;
        }
        if (account.email != null && account.password != null) {
            account.providers.put("password", account.email);
        }
    }

    public void updateEmailAndPassword(String user, String email, String password, Listener listener) {
        answer(listener, () -> {
            Account account = account(user);
            updateEmailAndPassword(account, email, password);
            signedIn(listener, account);
        });
    }

    /** Sets the e-mail that a code from a verify-and-change e-mail was sent for. */
    public void updateEmailWithCode(String user, String code, String newEmail, Listener listener) {
        answer(listener, () -> {
            Account account = account(user);
            if (!newEmail.equalsIgnoreCase(useCode(code))) {
                throw new Failure(17004);
            }
            updateEmailAndPassword(account, newEmail, null);
            signedIn(listener, account);
        });
    }

    public void updateProfile(String user, UserProfileChangeRequest request, Listener listener) {
        answer(listener, () -> {
            Account account = account(user);
            if (request.removesDisplayName() || request.getDisplayName() != null) {
                account.displayName = request.getDisplayName();
            }
            if (request.removesPhotoUrl() || request.getPhotoUrl() != null) {
                account.photoUrl = request.getPhotoUrl();
            }
            signedIn(listener, account);
        });
    }

    /**
     * Sends an e-mail with an action code link. A password reset needs a known e-mail, a
     * verification e-mail goes to the account of the id token, and a verify-and-change e-mail
     * goes to the new address.
     */
    public void sendOob(OobRequestType type, String email, String newEmail,
            ActionCodeSettings settings, Listener listener) {
        answer(listener, () -> {
            String to = email;
            if (type == OobRequestType.VERIFY_EMAIL) {
                to = account(email).email;
            } else if (type == OobRequestType.PASSWORD_RESET && byEmail(email) == null) {
                throw new Failure(17011);
            } else if (type == OobRequestType.VERIFY_AND_CHANGE_EMAIL) {
                to = newEmail;
            }
            checkEmail(to);
            String code = "oob" + (++serial);
            oobCodes.put(code, to);
            // Firebase e-mails a link on its own action page that carries the continue URL as a
            // parameter. Here the message is the continue URL itself followed by ?oobCode=, or
            // just ?oobCode=oob4 when settings is null.
            send(to, (settings == null ? "" : settings.getUrl()) + "?oobCode=" + code);
            listener.onSuccess();
        });
    }

    /** Answers with an action code for a known e-mail. */
    public void getAccessTokenForEmail(String email, Listener listener) {
        answer(listener, () -> {
            if (byEmail(email) == null) {
                throw new Failure(17011);
            }
            String code = "oob" + (++serial);
            oobCodes.put(code, email);
            listener.onValue(code);
        });
    }

    public void fetchProviders(String email, Listener listener) {
        answer(listener, () -> {
            Account account = byEmail(email);
            listener.onProviders(account == null
                    ? new ArrayList<>() : new ArrayList<>(account.providers.keySet()));
        });
    }

    /** Texts a six-digit code to the phone and answers with the verification id. */
    public void sendVerificationCode(String phone, Listener listener) {
        answer(listener, () -> {
            if (phone == null || !phone.matches("\\+?[0-9 ]{6,}")) {
                throw new Failure(17042);
            }
            String verificationId = "verification" + (++serial);
            verifications.put(verificationId, phone);
            // Firebase sends random SMS codes, but this one follows from the incremented serial.
            // For example, verification5 gets 5 * 7919 = 39595, padded to 039595.
            send(phone, String.format(Locale.US, "%06d", (serial * 7919) % 1000000));
            listener.onValue(verificationId);
        });
    }

    /** setFirebaseUIVersion, legacy form. */
    public void setFirebaseUiVersion(String version, Listener listener) {
        answer(listener, () -> {
            uiVersion = version;
            listener.onSuccess();
        });
    }

    /** setFirebaseUIVersion. */
    public void setFirebaseUiVersion(zzdf request, Listener listener) {
        setFirebaseUiVersion(request.getVersion(), listener);
    }
}
