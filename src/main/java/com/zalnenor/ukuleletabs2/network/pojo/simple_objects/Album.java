/*
 * Parcelable holder for one album, so album lists can be passed between Android components. year
 * is kept as text rather than a number, and every field has a getter only, so values come from
 * deserialization or from the Parcel constructor.
 */
package com.zalnenor.ukuleletabs2.network.pojo.simple_objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An album in an artist's album list: id, title, year and cover image URL.
 */
public class Album implements Parcelable {

    private String id;
    private String title;
    private String year;
    private String img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four fields are strings, written in the same order the Parcel constructor reads
        // them.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.year);
        dest.writeString(this.img);
    }

    protected Album(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.year = in.readString();
        this.img = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR; newArray lets the framework build typed
     * arrays of albums.
     */
    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
