/*
 * Parcelable holder for an artist's genre, carried inside ArtistInfos. Fields have getters only,
 * so their values come from deserialization or from the Parcel constructor.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.artist_info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A genre of an artist, shown as a chip on the artist page.
 */
public class Genre implements Parcelable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    /**
     * Reads id then name, matching the write order in writeToParcel; swapping either side would
     * swap the two values.
     */
    protected Genre(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Genre> CREATOR = new Parcelable.Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel source) {
            return new Genre(source);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };
}
