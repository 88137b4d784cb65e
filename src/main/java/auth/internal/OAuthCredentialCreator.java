package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.zzc;

import e.g.a.c.f.v.k0.a_2;

/**
 * Field 4 is a nested object read with zzfy.CREATOR, and fields 1 to 3 and 5 to 7 are strings.
 */
public final class OAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.h0(parcel);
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
                    parcelData = a_2.C(parcel, header, zzfy.CREATOR);
                    continue;
                case 5:
                    str4 = a_2.G(parcel, header);
                    continue;
                case 6:
                    str5 = a_2.G(parcel, header);
                    continue;
                case 7:
                    str6 = a_2.G(parcel, header);
                    continue;
                default:
                    a_2.g0(parcel, header);
                    continue;
            }
        }
        a_2.N(parcel, end);
        // Arguments follow field id order 1 to 7, with the nested object fourth.
        return new zzc(str, str2, str3, parcelData, str4, str5, str6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
