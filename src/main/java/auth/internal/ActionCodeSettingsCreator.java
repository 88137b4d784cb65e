package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.ActionCodeSettings;

import e.g.a.c.f.v.k0.a_2;

/**
 * Reads ten fields. Ids 5 and 7 are booleans, id 9 is an int, and every other id from 1 to 10 is a
 * string.
 */
public final class ActionCodeSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.h0(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        boolean flag = false;
        boolean flag2 = false;
        int number = 0;
        // Each case ends in continue, so exactly one field is read per header. A repeated id
        // overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = a_2.X(parcel);
            switch (a_2.O(header)) {
                case 1:
                    str = a_2.G(parcel, header);
                    continue;
                case 2:
                    str2 = a_2.G(parcel, header);
                    continue;
                case 3:
                    str3 = a_2.G(parcel, header);
                    continue;
                case 4:
                    str4 = a_2.G(parcel, header);
                    continue;
                case 5:
                    flag = a_2.P(parcel, header);
                    continue;
                case 6:
                    str5 = a_2.G(parcel, header);
                    continue;
                case 7:
                    flag2 = a_2.P(parcel, header);
                    continue;
                case 8:
                    str6 = a_2.G(parcel, header);
                    continue;
                case 9:
                    number = a_2.Z(parcel, header);
                    continue;
                case 10:
                    str7 = a_2.G(parcel, header);
                    continue;
                // Ids outside 1 to 10 go to g0 and set nothing.
                default:
                    a_2.g0(parcel, header);
                    continue;
            }
        }
        a_2.N(parcel, end);
        // Arguments follow field id order 1 to 10. An absent int field stays 0.
        return new ActionCodeSettings(str, str2, str3, str4, flag, str5, flag2, str6, number, str7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActionCodeSettings[size];
    }
}
