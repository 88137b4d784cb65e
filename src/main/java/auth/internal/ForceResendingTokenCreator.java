/*
 * Rebuilds a PhoneAuthProvider.ForceResendingToken from a safe-parcel. The token carries no data,
 * so every field is consumed and a fresh token is returned.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneAuthProvider;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The header id is read and then discarded, and every field goes to skipUnknownField.
 */
public final class ForceResendingTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Skipping still advances by each field's size, which keeps the position aligned for the
        // end check.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            SafeParcelReader.getFieldId(header);
            SafeParcelReader.skipUnknownField(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The token is built with no arguments, whatever fields were skipped.
        return new PhoneAuthProvider.ForceResendingToken();
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthProvider.ForceResendingToken[size];
    }
}
