/*
 * Minimal user record, a uid and a friend flag, that parcels both with the flag stored as a byte.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.user_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {
    int uid;
    /**
     * Maps the JSON key "isfriend" onto this field for Gson.
     */
    @SerializedName(value = "isfriend")
    boolean isFriend;

    public int getUid() {
        return uid;
    }

    public boolean isFriend() {
        return isFriend;
    }

    /**
     * Takes no argument and flips the flag, so two calls leave it unchanged.
     */
    public void setIsFriend() {
        isFriend = !isFriend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        // Any nonzero byte reads back as true in the Parcel constructor.
        dest.writeByte(this.isFriend ? (byte) 1 : (byte) 0);
    }

    public User() {
    }

    protected User(Parcel in) {
        this.uid = in.readInt();
        this.isFriend = in.readByte() != 0;
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
