package com.zalnenor.ukuleletabs2.network.pojo.simple_objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnenor.ukuleletabs2.network.pojo.data.artist_info.ArtistInfos;
import com.zalnenor.ukuleletabs2.persistance.ArtistV3;

import java.util.Objects;

/**
 * An artist in artist lists (similar artists, artists by country or genre, favorites). Two artists
 * are equal when their ids are, so an Artist built from an id alone finds the full one in a list.
 * letter is local: the section letter the favorites list shows.
 */
public class Artist implements Parcelable {

    private String id;
    private String name;
    private String img;
    private int numSongs;
    private String letter;

    public Artist(String id) {
        this.id = id;
    }

    /**
     * The favorite built from the artist page.
     */
    public Artist(ArtistInfos infos) {
        id = infos.getId();
        name = infos.getName();
        img = infos.getImg();
        numSongs = infos.getNumSongs();
    }

    /**
     * The favorite migrated from the old database, where the name is "band".
     */
    public Artist(ArtistV3 artist) {
        id = String.valueOf(artist.id);
        name = artist.band;
        img = artist.img;
        numSongs = artist.numSongs;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public int getNumSongs() {
        return numSongs;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * Name and id for the log, e.g. "Beatles (12)".
     */
    public String log() {
        return name + " (" + id + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass())
            return false;
        return Objects.equals(id, ((Artist) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeInt(this.numSongs);
        dest.writeString(this.letter);
    }

    protected Artist(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.img = in.readString();
        this.numSongs = in.readInt();
        this.letter = in.readString();
    }

    public static final Parcelable.Creator<Artist> CREATOR = new Parcelable.Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel source) {
            return new Artist(source);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };
}
