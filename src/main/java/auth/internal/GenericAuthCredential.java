package auth.internal;

import com.google.firebase.auth.FirebaseAuthException;
import androidx.annotation.NonNull;

public class GenericAuthCredential extends FirebaseAuthException {
    public GenericAuthCredential(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
