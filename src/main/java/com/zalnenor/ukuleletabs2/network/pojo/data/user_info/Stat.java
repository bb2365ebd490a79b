/*
 * Statistics for a user profile: six values kept as strings, a nested Pending and Rating, and an
 * int rank. It is read-only through getters and is parceled with the nested objects written
 * between the strings and the rank.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.user_info;

import android.os.Parcel;
import android.os.Parcelable;

public class Stat implements Parcelable {

    private String tabs;
    private String lessons;
    private String covers;
    private String comments;
    private String friends;
    private String fav;
    private Pending pending;
    private Rating ratings;
    /**
     * The only numeric field here; unset it reads as 0, while the string fields read as null.
     */
    private int rank;

    public String getTabs() {
        return tabs;
    }

    public int getRank() {
        return rank;
    }

    public String getLessons() {
        return lessons;
    }

    public String getCovers() {
        return covers;
    }

    public String getComments() {
        return comments;
    }

    public String getFriends() {
        return friends;
    }

    public String getFav() {
        return fav;
    }

    public Pending getPending() {
        return pending;
    }

    public Rating getRatings() {
        return ratings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sequence is the six strings, pending, ratings, then rank, and the Parcel constructor mirrors
     * it. A null pending or ratings is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tabs);
        dest.writeString(this.lessons);
        dest.writeString(this.covers);
        dest.writeString(this.comments);
        dest.writeString(this.friends);
        dest.writeString(this.fav);
        dest.writeParcelable(this.pending, flags);
        dest.writeParcelable(this.ratings, flags);
        dest.writeInt(this.rank);
    }

    public Stat() {
    }

    protected Stat(Parcel in) {
        this.tabs = in.readString();
        this.lessons = in.readString();
        this.covers = in.readString();
        this.comments = in.readString();
        this.friends = in.readString();
        this.fav = in.readString();
        // Each nested object is read with its own class loader so its CREATOR can be found.
        this.pending = in.readParcelable(Pending.class.getClassLoader());
        this.ratings = in.readParcelable(Rating.class.getClassLoader());
        this.rank = in.readInt();
    }

    public static final Creator<Stat> CREATOR = new Creator<Stat>() {
        @Override
        public Stat createFromParcel(Parcel source) {
            return new Stat(source);
        }

        @Override
        public Stat[] newArray(int size) {
            return new Stat[size];
        }
    };
}
