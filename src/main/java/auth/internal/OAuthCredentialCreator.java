package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Field 4 is a nested object read with zzfy.CREATOR, and fields 1 to 3 and 5 to 7 are strings.
 */
public final class OAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        zzfy parcelData = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        // Any field that is absent stays null, including the nested one. When an id repeats, the
        // last occurrence wins.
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
                    parcelData = SafeParcelReader.createParcelable(parcel, header, zzfy.CREATOR);
                    continue;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 6:
                    str5 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 7:
                    str6 = SafeParcelReader.createString(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 1 to 7, with the nested object fourth.
        return new zzc(str, str2, str3, parcelData, str4, str5, str6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
