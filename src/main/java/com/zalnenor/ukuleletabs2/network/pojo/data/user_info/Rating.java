package com.zalnenor.ukuleletabs2.network.pojo.data.user_info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ratings a user has given: how many tabs and the average, on a 0 to 10 scale. Both are kept
 * as strings, exactly as received.
 */
public class Rating implements Parcelable {

    private String total;
    private String avg;

    public String getTotal() {
        return total;
    }

    public String getAvg() {
        return avg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeString(this.avg);
    }

    protected Rating(Parcel in) {
        this.total = in.readString();
        this.avg = in.readString();
    }

    public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel source) {
            return new Rating(source);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };
}
