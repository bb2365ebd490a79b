/*
 * Carries a viewed or saved tab between Android components as a Parcelable: id, title, artist,
 * image, song text, artist id, nationality, view time and a flag resource id. It is built from a
 * network SongInfoResponse, from a stored TabV3, from an id alone, or from a Parcel. Equality and
 * hashing use only the id, so two instances with the same id match in sets and maps whatever their
 * other fields hold.
 */
package com.zalnenor.ukuleletabs2.pojo.persist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.gson.Gson;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.persistance.TabV3;
import com.zalnenor.ukuleletabs2.util.DateUtil;

import java.util.Calendar;

public class ParcelableTab implements Parcelable {

    private String id;
    private String title;
    private String artist;
    private String img;
    /**
     * transient keeps content out of the Gson JSON that toString produces, but writeToParcel still
     * writes it.
     */
    private transient String content;
    private String artistId;
    private String nat;
    private long viewedDate;
    private int flagResId;


    /**
     * With populateSong false, content stays null. viewedDate is set to the current time in
     * milliseconds.
     */
    public ParcelableTab(SongInfoResponse songInfo, boolean populateSong) {
        this.id = songInfo.getInfos().getId();
        this.title = songInfo.getInfos().getTitle();
        this.artist = songInfo.getInfos().getArtist().getName();
        this.img = songInfo.getInfos().getArtist().getImg();
        if (populateSong)
            this.content = songInfo.getInfos().getSong();
        this.artistId = songInfo.getInfos().getArtist().getId();
        this.nat = songInfo.getInfos().getArtist().getNat();
        this.viewedDate = getTodayDate();
    }


    /**
     * TabV3 has no image, artist id or nationality, so those fields stay null and viewedDate is 0.
     */
    public ParcelableTab(TabV3 tabV3) {
        this.id = tabV3.id;
        this.title = tabV3.title;
        this.artist = tabV3.band;
        this.img = null;
        this.content = tabV3.song;
        this.artistId = null;
        this.nat = null;
        this.viewedDate = 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getNat() {
        return nat;
    }

    public int getFlagResId() {
        return flagResId;
    }

    /**
     * Passes the stored millisecond value to DateUtil and returns its string; the 0 set by the
     * TabV3 constructor is passed unchanged.
     */
    public String getViewedDate() {
        return DateUtil.getDateFromUnixTimestamp(viewedDate);
    }

    public long getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        return now;
    }

    public ParcelableTab() {
    }

    public ParcelableTab(String id) {
        this.id = id;
    }

    public void setFlagResId(int flagResId) {
        this.flagResId = flagResId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        // Comparing classes instead of using instanceof means a subclass instance never equals a
        // ParcelableTab.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ParcelableTab other = (ParcelableTab) obj;
        // Objects.equal handles null, so two tabs with null ids are equal.
        return Objects.equal(this.id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.img);
        dest.writeString(this.content);
        dest.writeString(this.artistId);
        dest.writeString(this.nat);
        dest.writeLong(this.viewedDate);
        dest.writeInt(this.flagResId);
    }

    protected ParcelableTab(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.artist = in.readString();
        this.img = in.readString();
        this.content = in.readString();
        this.artistId = in.readString();
        this.nat = in.readString();
        this.viewedDate = in.readLong();
        this.flagResId = in.readInt();
    }

    public static final Parcelable.Creator<ParcelableTab> CREATOR = new Parcelable.Creator<ParcelableTab>() {
        @Override
        public ParcelableTab createFromParcel(Parcel source) {
            return new ParcelableTab(source);
        }

        @Override
        public ParcelableTab[] newArray(int size) {
            return new ParcelableTab[size];
        }
    };
}
