/*
 * Models one tab entry with its artist, rating, dates and display state, filled by setters from
 * network data or from a stored ParcelableTab, and passed between Android components as a
 * Parcelable. Identity and hashing use only the id, while natural ordering uses the title.
 * updateTypeAndPartText turns the numeric type and part codes into string resource ids, so it must
 * run after setType and setPart for the resource ids to match the current codes.
 */
package com.zalnenor.ukuleletabs2.network.pojo.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.pojo.persist.ParcelableTab;
import com.zalnenor.ukuleletabs2.util.DateUtil;

public class Tab implements Parcelable, Comparable<Tab> {
    /**
     * Values meant for the viewtype field; that field defaults to 0, which matches none of them,
     * until setViewtype is called.
     */
    public static final int VIEWTYPE_FRESH = 1;
    public static final int VIEWTYPE_TOPS = 2;
    public static final int VIEWTYPE_DIFFICULTY = 3;
    public static final int VIEWTYPE_HISTORY = 4;

    private String id;
    private String title;
    private int type;
    private int part;
    private String rating;
    private String createDate;
    /**
     * Boxed so that an absent difficulty stays null; for that reason it is parcelled with
     * writeValue and readValue, since writeInt cannot carry null.
     */
    private Integer diff;
    private int typeTextResId;
    private int partTextResId;
    private String viewedDate;
    private String addedDate;
    private boolean edited = false;
    private String exact_diff;
    /**
     * isExpand, viewedDate and addedDate are not written to the parcel, so a tab rebuilt from a
     * parcel has isExpand false and both dates null.
     */
    private boolean isExpand = false;
    private int viewtype;
    private Artist artist;
    private int rank;

    public Tab() {

    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    @SuppressWarnings("ConstantConditions")
    protected Tab(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readInt();
        part = in.readInt();
        rating = in.readString();
        createDate = in.readString();
        typeTextResId = in.readInt();
        partTextResId = in.readInt();
        edited = in.readByte() != 0;
        exact_diff = in.readString();
        diff = (Integer) in.readValue(Integer.class.getClassLoader());
        viewtype = in.readInt();
        rank = in.readInt();
        artist = in.readParcelable(Artist.class.getClassLoader());
    }

    /**
     * Rebuilds a tab from a stored ParcelableTab, copying its flat artist fields into a new
     * Artist; type, part, rating and the resource ids stay at 0 or null, so a later
     * updateTypeAndPartText call yields text_empty for both.
     */
    public Tab(ParcelableTab sditTab) {
        id = sditTab.getId();
        title = sditTab.getTitle();
        viewedDate = sditTab.getViewedDate();
        artist = new Artist();
        artist.setName(sditTab.getArtist());
        artist.setImg(sditTab.getImg());
        artist.setId(sditTab.getArtistId());
        artist.setNat(sditTab.getNat());
    }

    public Tab(String id) {
        this.id = id;
    }

    public String getExact_diff() {
        return exact_diff;
    }

    /**
     * Converts the int rank to text, so an unset rank gives "0" rather than null.
     */
    public String getRank() {
        return String.valueOf(rank);
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getDiff() {
        return diff;
    }

    public void setDiff(Integer diff) {
        this.diff = diff;
    }

    public int getTypeTextResId() {
        return typeTextResId;
    }

    public void setTypeTextResId(int typeTextResId) {
        this.typeTextResId = typeTextResId;
    }

    public int getPartTextResId() {
        return partTextResId;
    }

    public void setPartTextResId(int partTextResId) {
        this.partTextResId = partTextResId;
    }

    public String getViewedDate() {
        return viewedDate;
    }

    /**
     * Takes a Unix timestamp and stores only the string DateUtil formats from it, so getViewedDate
     * returns text, not the number passed in.
     */
    public void setViewedDate(long viewedTimestamp) {
        viewedDate = DateUtil.getDateFromUnixTimestamp(viewedTimestamp);
    }

    public String getAddedDate() {
        return addedDate;
    }

    public void setAddedDate(String addedDate) {
        this.addedDate = addedDate;
    }

    public void updateTypeAndPartText() {
        // Switches on the string form of type: type 1 becomes "1" and selects type_chords, while 0
        // or any unlisted code falls to text_empty.
        switch ("" + type) {
            //Tab
            case "3":
                typeTextResId = R.string.type_tab;
                break;
            //Chords
            case "1":
                typeTextResId = R.string.type_chords;
                break;
            //Mix
            case "2":
                typeTextResId = R.string.type_mix;
                break;
            default:
                typeTextResId = R.string.text_empty;
                break;

        }

        // Same approach for part: part 4 gives part_riff, and an unset part of 0 gives text_empty.
        switch ("" + part) {
            //Full
            case "1":
                partTextResId = R.string.part_full;
                break;
            //Intro
            case "2":
                partTextResId = R.string.part_intro;
                break;
            //Riff
            case "4":
                partTextResId = R.string.part_riff;
                break;
            //Short
            case "5":
                partTextResId = R.string.part_short;
                break;
            //Solo
            case "3":
                partTextResId = R.string.part_solo;
                break;
            default:
                partTextResId = R.string.text_empty;
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on id; title, artist and every other field are ignored, and the
        // getClass check means an instance of a subclass never equals a plain Tab.
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        Tab newTab = (Tab) o;
        return Objects.equal(id, newTab.id);

    }

    @Override
    public int hashCode() {
        // Hashes the id alone, matching equals, so tabs with the same id always share a hash code.
        return Objects.hashCode(id);
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public boolean isEdited() {
        return this.edited;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Tab(Parcel) constructor field for field; the boolean edited
        // goes out as a single byte, 1 or 0.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(part);
        dest.writeString(rating);
        dest.writeString(createDate);
        dest.writeInt(typeTextResId);
        dest.writeInt(partTextResId);
        dest.writeByte((byte) (edited ? 1 : 0));
        dest.writeString(exact_diff);
        dest.writeValue(diff);
        dest.writeInt(viewtype);
        dest.writeInt(rank);
        dest.writeParcelable(artist, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable looks up this static field by the name CREATOR to rebuild tabs and arrays of tabs
     * from a parcel.
     */
    public static final Creator<Tab> CREATOR = new Creator<Tab>() {
        @Override
        public Tab createFromParcel(Parcel in) {
            return new Tab(in);
        }

        @Override
        public Tab[] newArray(int size) {
            return new Tab[size];
        }
    };


    @Override
    public int compareTo(Tab o) {
        // Orders tabs by title with String.compareTo, which is case-sensitive; both titles must be
        // non-null, and this ordering is independent of equals, which compares ids.
        return this.getTitle().compareTo(o.getTitle());
    }
}
