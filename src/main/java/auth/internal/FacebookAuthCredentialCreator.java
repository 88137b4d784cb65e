package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.FacebookAuthCredential;

import e.g.a.c.f.v.k0.a_2;

/**
 * Only field 1 is read, and every other id goes to g0.
 */
public final class FacebookAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.h0(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = a_2.X(parcel);
            if (a_2.O(header) != 1) {
                a_2.g0(parcel, header);
            } else {
                str = a_2.G(parcel, header);
            }
        }
        a_2.N(parcel, end);
        // If field 1 never appears, the credential is built with null.
        return new FacebookAuthCredential(str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FacebookAuthCredential[size];
    }
}
