/*
 * Rebuilds a FacebookAuthCredential from a safe-parcel, keeping only the access token stored under
 * field 1 and consuming every other field up to the object's end.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.FacebookAuthCredential;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Only field 1 is read, and every other id goes to skipUnknownField.
 */
public final class FacebookAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 is absent, and the credential is still built.
        String accessToken = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                accessToken = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FacebookAuthCredential(accessToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FacebookAuthCredential[size];
    }
}
