package com.zalnenor.ukuleletabs2.network.pojo.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The artist of a tab: id, name, country (ISO code in nat), picture and tab count. Two artists are
 * equal when their ids are, so lists group tabs by artist with it as a map key. flagResId is
 * local: the flag drawable the screen resolves from nat.
 */
public class Artist implements Parcelable {

    private String id;
    private String name;
    private String nat;
    private String img;
    private int numSongs;
    private int flagResId;

    public Artist() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNat() {
        return nat;
    }

    public void setNat(String nat) {
        this.nat = nat;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getNumSongs() {
        return numSongs;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public void setFlagResId(int flagResId) {
        this.flagResId = flagResId;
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
        dest.writeString(this.nat);
        dest.writeString(this.img);
        dest.writeInt(this.numSongs);
        dest.writeInt(this.flagResId);
    }

    protected Artist(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.nat = in.readString();
        this.img = in.readString();
        this.numSongs = in.readInt();
        this.flagResId = in.readInt();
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
