/*
 * Pending items for a user: an int total plus approved and rejected values held as strings,
 * parceled in that order.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.user_info;

import android.os.Parcel;
import android.os.Parcelable;

public class Pending implements Parcelable {

    /**
     * Unlike the other two values, total is an int, so it reads as 0 rather than null when absent.
     */
    private int total;
    private String approved;
    private String rejected;

    public int getTotal() {
        return total;
    }

    public String getApproved() {
        return approved;
    }

    public String getRejected() {
        return rejected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads total, approved, rejected in the same sequence; changing one
     * side alone shifts the strings into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeString(this.approved);
        dest.writeString(this.rejected);
    }

    public Pending() {
    }

    protected Pending(Parcel in) {
        this.total = in.readInt();
        this.approved = in.readString();
        this.rejected = in.readString();
    }

    public static final Parcelable.Creator<Pending> CREATOR = new Parcelable.Creator<Pending>() {
        @Override
        public Pending createFromParcel(Parcel source) {
            return new Pending(source);
        }

        @Override
        public Pending[] newArray(int size) {
            return new Pending[size];
        }
    };
}
