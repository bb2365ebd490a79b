/*
 * Wraps an artist's top and all tab lists and parcels them, writing top before all and reading
 * them back in that same order.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.artist_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;

import java.util.ArrayList;
import java.util.List;

//"tabs": {
//        "top": [],
//        "all": []
//        },
public class ArtistTabs implements Parcelable {

    /**
     * Both lists start null, and getTop and getAll create and keep an empty list on first access,
     * so items appended to a returned list persist.
     */
    private List<Tab> top = null;
    private List<Tab> all = null;

    public ArtistTabs() {}

    public List<Tab> getTop() {
        return (top == null) ? (top = new ArrayList<>()) : top;
    }

    public void setTop(List<Tab> top) {
        this.top = top;
    }

    public List<Tab> getAll() {
        return (all == null) ? (all = new ArrayList<>()) : all;
    }

    public void setAll(List<Tab> all) {
        this.all = all;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list survives the parcel round trip as null and is then filled in lazily by the
        // getters.
        dest.writeTypedList(this.top);
        dest.writeTypedList(this.all);
    }

    protected ArtistTabs(Parcel in) {
        this.top = in.createTypedArrayList(Tab.CREATOR);
        this.all = in.createTypedArrayList(Tab.CREATOR);
    }

    public static final Parcelable.Creator<ArtistTabs> CREATOR = new Parcelable.Creator<ArtistTabs>() {
        @Override
        public ArtistTabs createFromParcel(Parcel source) {
            return new ArtistTabs(source);
        }

        @Override
        public ArtistTabs[] newArray(int size) {
            return new ArtistTabs[size];
        }
    };
}
