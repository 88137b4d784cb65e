package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.ActionCodeSettings;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads ten fields. Ids 5 and 7 are booleans, id 9 is an int, and every other id from 1 to 10 is a
 * string.
 */
public final class ActionCodeSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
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
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    continue;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    str4 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 5:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 6:
                    str5 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 7:
                    flag2 = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 8:
                    str6 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 9:
                    number = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 10:
                    str7 = SafeParcelReader.createString(parcel, header);
                    continue;
                // Ids outside 1 to 10 go to skipUnknownField and set nothing.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 1 to 10. An absent int field stays 0.
        return new ActionCodeSettings(str, str2, str3, str4, flag, str5, flag2, str6, number, str7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActionCodeSettings[size];
    }
}
