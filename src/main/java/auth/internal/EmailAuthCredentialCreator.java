/*
 * Rebuilds an EmailAuthCredential from a safe-parcel. Field headers are read up to the object's
 * end position, ids 1 to 5 fill the email, password, sign-in link, cached state and linking flag,
 * and the five values go to the constructor.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.EmailAuthCredential;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EmailAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's fields stop inside the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String email = null;
        String password = null;
        String signInLink = null;
        String cachedState = null;
        boolean forLinking = false;
        // Fields that are absent keep their defaults of null or false. Ids above 5 go to skipUnknownField.
        while (parcel.dataPosition() < end) {
            // Fields may arrive in any order, and a repeated id overwrites the earlier value.
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                email = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                password = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                signInLink = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                cachedState = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                forLinking = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmailAuthCredential(email, password, signInLink, cachedState, forLinking);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmailAuthCredential[size];
    }
}
