// Stand-in for firebase-auth's web sign-in response zzfy (firebase-auth is not served), the parcelable nested in an OAuth credential.
package com.google.android.gms.internal.firebase_auth;

import android.os.Parcel;
import android.os.Parcelable;

public class zzfy implements Parcelable {
    public static final Creator<zzfy> CREATOR = new Creator<zzfy>() {
        @Override
        public zzfy createFromParcel(Parcel parcel) {
            return new zzfy(parcel.readString());
        }

        @Override
        public zzfy[] newArray(int size) {
            return new zzfy[size];
        }
    };

    private final String response;

    public zzfy(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(response);
    }
}
