package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneAuthProvider;

import e.g.a.c.f.v.k0.a_2;

/**
 * The header id is read and then discarded, and every field goes to g0.
 */
public final class ForceResendingTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.h0(parcel);
        while (parcel.dataPosition() < end) {
            int header = a_2.X(parcel);
            a_2.O(header);
            a_2.g0(parcel, header);
        }
        a_2.N(parcel, end);
        // The token is always built from no parcel data, whatever the parcel holds.
        return new PhoneAuthProvider.ForceResendingToken();
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthProvider.ForceResendingToken[size];
    }
}
