/*
 * Profile details of a user, with age and a gender value derived lazily from birthDate and gender
 * and cached in int fields. Zero in those fields means not yet computed, so the getters call
 * DateUtil.getAge or Helper.getGenderResourceId only then. Parceling copies the cached values too,
 * so a rebuilt object keeps them.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.user_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.util.Helper;

public class Info implements Parcelable {

    private int id;
    private String name;
    private String img;
    private String joinDate;
    private String birthDate;
    private String gender;
    private String about;
    private String createDate;
    private From from;
    /**
     * Zero doubles as unset, so a real age of 0 is recomputed on every call to getAge.
     */
    private int age;
    private int genderDisplay;

    private boolean vip;

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * The result of Helper.getGenderResourceId(gender) is cached; if it returns 0, it is asked
     * again on each call.
     */
    public int getGenderDisplay() {
        if (genderDisplay == 0) {
            genderDisplay = Helper.getGenderResourceId(gender);
        }

        return genderDisplay;
    }

    public String getGender() {
        return gender;
    }

    public String getAbout() {
        return about;
    }

    public From getFrom() {
        return from;
    }

    public int getAge() {
        if (age == 0) {
            age = DateUtil.getAge(birthDate);
        }

        return age;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isVip() {
        return vip;
    }

    public Info() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is id, age, genderDisplay, then the strings, from and vip. The Parcel constructor must
     * read in this same order, which differs from the field declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.age);
        dest.writeInt(this.genderDisplay);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.joinDate);
        dest.writeString(this.birthDate);
        dest.writeString(this.gender);
        dest.writeString(this.about);
        dest.writeString(this.createDate);
        dest.writeParcelable(this.from, flags);
        // vip goes in as a byte, 1 or 0, and the constructor treats any nonzero byte as true.
        dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
    }

    protected Info(Parcel in) {
        this.id = in.readInt();
        this.age = in.readInt();
        this.genderDisplay = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.joinDate = in.readString();
        this.birthDate = in.readString();
        this.gender = in.readString();
        this.about = in.readString();
        this.createDate = in.readString();
        this.from = in.readParcelable(From.class.getClassLoader());
        this.vip = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel source) {
            return new Info(source);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };
}
