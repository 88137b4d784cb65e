package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.TwitterAuthCredential;

import e.g.a.c.f.v.k0.a_2;

/**
 * Rebuilds a TwitterAuthCredential from a parcel: field 1 is the first constructor argument and
 * field 2 the second.
 */
public final class TwitterAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.h0(parcel);
        String str = null;
        String str2 = null;
        // A field id missing from the parcel leaves its value null, and a repeated id keeps the
        // last value read.
        while (parcel.dataPosition() < end) {
            int header = a_2.X(parcel);
            int fieldId = a_2.O(header);
            if (fieldId == 1) {
                str = a_2.G(parcel, header);
            } else if (fieldId != 2) {
                a_2.g0(parcel, header);
            } else {
                str2 = a_2.G(parcel, header);
            }
        }
        a_2.N(parcel, end);
        return new TwitterAuthCredential(str, str2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TwitterAuthCredential[size];
    }
}
