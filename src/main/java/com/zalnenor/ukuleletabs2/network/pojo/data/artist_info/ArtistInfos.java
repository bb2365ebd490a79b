/*
 * Holds the artist-page details parsed from a server response and lets them move between Android
 * components as a Parcelable. Fields have getters only, so their values come from deserialization
 * or from the Parcel constructor. Genres are written with writeTypedList and rebuilt through
 * Genre.CREATOR, so each Genre's own parcel layout is nested inside this one.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.artist_info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The artist's own details on the artist page: name, picture, country (ISO code in nat), share
 * link, tab and fan counts and genres.
 */
public class ArtistInfos implements Parcelable {

    private String id;
    private String name;
    private String img;
    private String nat;
    private String uri;
    private int numSongs;
    private int fans;
    /**
     * May be null: writeTypedList writes a -1 count for a null list and createTypedArrayList turns
     * that back into null.
     */
    private List<Genre> genres;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getNat() {
        return nat;
    }

    public String getUri() {
        return uri;
    }

    public int getNumSongs() {
        return numSongs;
    }

    public int getFans() {
        return fans;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Parcel constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.nat);
        dest.writeString(this.uri);
        dest.writeInt(this.numSongs);
        dest.writeInt(this.fans);
        dest.writeTypedList(this.genres);
    }

    /**
     * A read out of step with the writes, for example a readInt where a string was written, shifts
     * every later field.
     */
    protected ArtistInfos(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.img = in.readString();
        this.nat = in.readString();
        this.uri = in.readString();
        this.numSongs = in.readInt();
        this.fans = in.readInt();
        this.genres = in.createTypedArrayList(Genre.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ArtistInfos> CREATOR = new Parcelable.Creator<ArtistInfos>() {
        @Override
        public ArtistInfos createFromParcel(Parcel source) {
            return new ArtistInfos(source);
        }

        @Override
        public ArtistInfos[] newArray(int size) {
            return new ArtistInfos[size];
        }
    };
}
