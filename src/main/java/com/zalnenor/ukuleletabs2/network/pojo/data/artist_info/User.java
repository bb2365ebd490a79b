package com.zalnenor.ukuleletabs2.network.pojo.data.artist_info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reader's own state on the artist page: whether the artist is one of their favorites.
 */
public class User implements Parcelable {

    private boolean favorite;

    public User(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Flips the flag, so calling it twice restores the original value.
     */
    public void toggleFavorite() {
        favorite = !favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
    }

    protected User(Parcel in) {
        this.favorite = in.readByte() != 0;
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
