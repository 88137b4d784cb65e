/*
 * Rebuilds a zzc from a safe-parcel. Field headers are read up to the object's end, ids 1 to 7
 * fill six strings and one nested zzfy, and the seven values go to the zzc constructor in id
 * order.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String provider = null;
        String idToken = null;
        String accessToken = null;
        zzfy webSignInResponse = null;
        String pendingToken = null;
        String secret = null;
        String rawNonce = null;
        // Fields may arrive in any order. A repeated id overwrites the earlier value, and absent
        // ones stay null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    provider = SafeParcelReader.createString(parcel, header);
                    continue;
                case 2:
                    idToken = SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    accessToken = SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    // Field 4 holds a nested parcelable built by zzfy.CREATOR from the bytes this
                    // header's size covers, and it stays null when the field is absent.
                    webSignInResponse = SafeParcelReader.createParcelable(parcel, header, zzfy.CREATOR);
                    continue;
                case 5:
                    pendingToken = SafeParcelReader.createString(parcel, header);
                    continue;
                case 6:
                    secret = SafeParcelReader.createString(parcel, header);
                    continue;
                case 7:
                    rawNonce = SafeParcelReader.createString(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Throws unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Example: a parcel with only fields 1 and 3 builds a zzc with provider and accessToken
        // set and the other five arguments null.
        return new zzc(provider, idToken, accessToken, webSignInResponse, pendingToken, secret, rawNonce);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
