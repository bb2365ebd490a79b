/*
 * Location of a user (country, city and a cached display string) that can be parceled with the
 * display string included.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.user_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnenor.ukuleletabs2.util.Helper;

public class From implements Parcelable {

    private String country;
    private String city;
    private String locationDisplay;

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    /**
     * Builds the display string once and caches it: city "Paris" and country "France" give "Paris,
     * France", and without a valid city it is just the country, which may itself be null. Later
     * calls return the cached value.
     */
    public String getCityAndCountry() {
        if (!Helper.checkIfStringIsValid(locationDisplay)) {
            if (Helper.checkIfStringIsValid(city))
                locationDisplay = city +", "+country;
            else
                locationDisplay = country;
        }
        return locationDisplay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes country, city, then locationDisplay, the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeString(this.locationDisplay);
    }

    public From() {
    }

    protected From(Parcel in) {
        this.country = in.readString();
        this.city = in.readString();
        this.locationDisplay = in.readString();
    }

    public static final Parcelable.Creator<From> CREATOR = new Parcelable.Creator<From>() {
        @Override
        public From createFromParcel(Parcel source) {
            return new From(source);
        }

        @Override
        public From[] newArray(int size) {
            return new From[size];
        }
    };
}
