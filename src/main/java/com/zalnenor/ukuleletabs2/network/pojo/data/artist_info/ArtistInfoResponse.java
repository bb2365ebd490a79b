/*
 * Holds one artist-info result (infos, similar artists, tabs, albums, an error string and a user)
 * and parcels it so it can pass between Android components. The two list getters create and keep
 * an empty list when none is set. The other getters return fields as they are, possibly null.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.artist_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Album;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;

import java.util.ArrayList;
import java.util.List;

public class ArtistInfoResponse implements Parcelable {
    private ArtistInfos infos;
    private List<Artist> similar = null;
    private ArtistTabs tabs;
    private List<Album> albums = null;
    private String error;
    private User user;

    public ArtistInfos getInfos() {
        return infos;
    }

    public void setInfos(ArtistInfos infos) {
        this.infos = infos;
    }

    /**
     * Lazily replaces a null list with an empty ArrayList stored in the field, so callers never
     * see null and items they add stay in this response.
     */
    public List<Artist> getSimilar() {
        return (similar == null) ? (similar = new ArrayList<>()) : similar;
    }

    public void setSimilar(List<Artist> similar) {
        this.similar = similar;
    }

    public ArtistTabs getTabs() {
        return tabs;
    }

    public void setTabs(ArtistTabs tabs) {
        this.tabs = tabs;
    }

    public List<Album> getAlbums() {
        return (albums == null) ? (albums = new ArrayList<>()) : albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public ArtistInfoResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is infos, similar, tabs, albums, error, user, and the Parcel constructor reads in
     * exactly that order, so reordering one side alone misaligns every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.infos, flags);
        dest.writeTypedList(this.similar);
        dest.writeParcelable(this.tabs, flags);
        dest.writeTypedList(this.albums);
        dest.writeString(this.error);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * Shallow copy: both objects share the same lists and nested objects, so adding to the copy's
     * similar list also changes the source's.
     */
    public ArtistInfoResponse(ArtistInfoResponse other) {
        infos = other.infos;
        similar = other.similar;
        tabs = other.tabs;
        albums = other.albums;
        error = other.error;
        user = other.user;
    }

    protected ArtistInfoResponse(Parcel in) {
        this.infos = in.readParcelable(ArtistInfos.class.getClassLoader());
        this.similar = in.createTypedArrayList(Artist.CREATOR);
        this.tabs = in.readParcelable(ArtistTabs.class.getClassLoader());
        this.albums = in.createTypedArrayList(Album.CREATOR);
        this.error = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<ArtistInfoResponse> CREATOR = new Parcelable.Creator<ArtistInfoResponse>() {
        @Override
        public ArtistInfoResponse createFromParcel(Parcel source) {
            return new ArtistInfoResponse(source);
        }

        @Override
        public ArtistInfoResponse[] newArray(int size) {
            return new ArtistInfoResponse[size];
        }
    };
}
