/*
 * Full user-profile result: profile Info, Stat, the user's tabs, a list of friends as Info objects
 * and a User, parceled in that order. Tabs and user are created lazily on first get, while infos,
 * stats and friends may come back null.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.user_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDetailResponse implements Parcelable {
    private Info infos;
    private Stat stats;
    private ArrayList<Tab> tabs = null;
    private List<Info> friends = null;
    private User user;

    public Info getInfos() {
        return infos;
    }

    public Stat getStats() {
        return stats;
    }

    public ArrayList<Tab> getTabs() {
        if (tabs == null)
            tabs = new ArrayList<>();
        return tabs;
    }

    /**
     * Unlike getTabs, this returns the field as is, so callers must handle null.
     */
    public List<Info> getFriends() {
        return friends;
    }

    /**
     * A missing user becomes a new User with uid 0 and the friend flag false, kept in the field so
     * later calls and toggles act on the same object.
     */
    public User getUser() {
        if (user == null) {
            user = new User();
        }

        return user;
    }

    public UserInfoDetailResponse() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.infos, flags);
        dest.writeParcelable(this.stats, flags);
        dest.writeTypedList(this.tabs);
        dest.writeTypedList(this.friends);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * Reads in the order writeToParcel writes, and a list written as null comes back null.
     */
    public UserInfoDetailResponse(Parcel source) {
        infos = source.readParcelable(Info.class.getClassLoader());
        stats = source.readParcelable(Stat.class.getClassLoader());
        tabs = source.createTypedArrayList(Tab.CREATOR);
        friends = source.createTypedArrayList(Info.CREATOR);
        user = source.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserInfoDetailResponse> CREATOR = new Parcelable.Creator<UserInfoDetailResponse>() {
        @Override
        public UserInfoDetailResponse createFromParcel(Parcel source) {
            return new UserInfoDetailResponse(source);
        }

        @Override
        public UserInfoDetailResponse[] newArray(int size) {
            return new UserInfoDetailResponse[size];
        }
    };
}
