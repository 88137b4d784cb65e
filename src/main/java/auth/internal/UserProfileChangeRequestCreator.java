/*
 * Rebuilds a UserProfileChangeRequest from a safe-parcel. Ids 2 and 3 give the display name and
 * photo URL, ids 4 and 5 give the two removal flags, and other fields are consumed and dropped up
 * to the object's end.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.UserProfileChangeRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * There is no field 1 in this layout, so id 1 falls to skipUnknownField like any other unknown id.
 */
public final class UserProfileChangeRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String displayName = null;
        String photoUrl = null;
        // Absent flags stay false and absent strings stay null.
        boolean removeDisplayName = false;
        boolean removePhotoUrl = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                displayName = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                photoUrl = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                removeDisplayName = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                removePhotoUrl = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Example: a parcel with only field 4 set true yields null strings, removeDisplayName true
        // and removePhotoUrl false.
        return new UserProfileChangeRequest(displayName, photoUrl, removeDisplayName, removePhotoUrl);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserProfileChangeRequest[size];
    }
}
