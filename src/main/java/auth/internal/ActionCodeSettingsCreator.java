/*
 * Rebuilds an ActionCodeSettings from a safe-parcel by reading field headers up to the object's
 * end position, sending each value by its id into one of ten locals, and passing the locals to the
 * constructor.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.ActionCodeSettings;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ActionCodeSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop, and the loop reads until
        // dataPosition reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String url = null;
        String iosBundle = null;
        String iosAppStoreId = null;
        String androidPackageName = null;
        String androidMinimumVersion = null;
        String locale = null;
        String dynamicLinkDomain = null;
        // Absent fields keep null, false or 0. Fields may arrive in any order, and a repeated id
        // overwrites the earlier value.
        boolean androidInstallApp = false;
        boolean handleCodeInApp = false;
        int requestType = 0;
        while (parcel.dataPosition() < end) {
            // The header carries both the field id and the field's size, so each read call
            // consumes exactly one field.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    url = SafeParcelReader.createString(parcel, header);
                    continue;
                case 2:
                    iosBundle = SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    iosAppStoreId = SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    androidPackageName = SafeParcelReader.createString(parcel, header);
                    continue;
                case 5:
                    androidInstallApp = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 6:
                    androidMinimumVersion = SafeParcelReader.createString(parcel, header);
                    continue;
                case 7:
                    handleCodeInApp = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 8:
                    locale = SafeParcelReader.createString(parcel, header);
                    continue;
                case 9:
                    requestType = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 10:
                    dynamicLinkDomain = SafeParcelReader.createString(parcel, header);
                    continue;
                // Ids outside 1 to 10 go to skipUnknownField and set nothing.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Throws unless the read position is exactly end, so a wrong field length fails here
        // instead of misaligning later data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Example: a parcel holding only fields 1 and 9 gives url and requestType as read, with
        // every other argument at its default.
        return new ActionCodeSettings(url, iosBundle, iosAppStoreId, androidPackageName, androidInstallApp,
                androidMinimumVersion, handleCodeInApp, locale, requestType, dynamicLinkDomain);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActionCodeSettings[size];
    }
}
