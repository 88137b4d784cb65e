package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.EmailAuthCredential;

import e.g.a.c.f.v.k0.a_2;

/**
 * Fields 1 to 4 are strings and field 5 is the boolean passed last to the constructor.
 */
public final class EmailAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.h0(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean flag = false;
        // Fields that are absent keep their defaults of null or false. Ids above 5 go to g0.
        while (parcel.dataPosition() < end) {
            int header = a_2.X(parcel);
            int fieldId = a_2.O(header);
            if (fieldId == 1) {
                str = a_2.G(parcel, header);
            } else if (fieldId == 2) {
                str2 = a_2.G(parcel, header);
            } else if (fieldId == 3) {
                str3 = a_2.G(parcel, header);
            } else if (fieldId == 4) {
                str4 = a_2.G(parcel, header);
            } else if (fieldId != 5) {
                a_2.g0(parcel, header);
            } else {
                flag = a_2.P(parcel, header);
            }
        }
        a_2.N(parcel, end);
        return new EmailAuthCredential(str, str2, str3, str4, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmailAuthCredential[size];
    }
}
