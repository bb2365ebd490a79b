/*
 * Describes one row of the navigation drawer as four values: a title string, an icon id, a TYPE_
 * code and a CONST_ code. Items are made through Builder, either fresh or as a copy of an existing
 * item via newBuilder(copy). The private constructor copies the builder's fields in through the
 * setters. The setters stay public, so a built item can still be changed afterwards.
 */
package com.zalnenor.ukuleletabs2.pojo.drawer;

public class DrawerItem {

    /**
     * TYPE_ codes are stored in the type field and run from 0 to 8.
     */
    public final static int TYPE_TITLE = 0;
    public final static int TYPE_PRIMARY = 1;
    public final static int TYPE_SEPARATOR_HEADER = 2;
    public final static int TYPE_EXPANDABLE = 3;
    public final static int TYPE_VERSION = 4;
    public final static int TYPE_HEADER_ANONYMOUS = 5;
    public final static int TYPE_HEADER_LOGGED_IN = 6;
    public final static int TYPE_SPOTIFY = 7;
    public final static int TYPE_REMOVE_ADS = 8;


    /**
     * CONST_ codes are stored in the constant field. The menu codes run 1 to 18 and the filter
     * codes start at 101, so no filter code equals a menu code.
     */
    public final static int CONST_FRESH_TABS = 1;
    public final static int CONST_TOPS = 2;
    public final static int CONST_HISTORY = 3;
    public final static int CONST_SONGBOOK = 4;
    public final static int CONST_FAVORITE_ARTISTS = 5;
    public final static int CONST_MY_TABS = 6;

    public final static int CONST_STRUMMING_PATTERNS = 7;
    public final static int CONST_CHORD_CHARTS = 8;
    public final static int CONST_TUNER = 9;

    public final static int CONST_SETTINGS = 10;
    public final static int CONST_FEEDBACK = 11;
    public final static int CONST_ABOUT = 12;
    public final static int CONST_LOGOUT = 13;
    public final static int CONST_VIEW_PROFILE = 14;
    public final static int CONST_EDIT_PROFILE = 15;
    public final static int CONST_REMOVE_ADS = 16;
    public final static int CONST_SPOTIFY = 17;
    public final static int CONST_MY_FEED = 18;

    public final static int CONST_FILTER_COUNTRY = 101;
    public final static int CONST_FILTER_GENRE = 102;
    public final static int CONST_FILTER_DIFFICULTY = 103;

    private int constant;
    /**
     * -1 is the default when no icon is set. The builder starts from the same value, so an item
     * built without an icon keeps -1.
     */
    private int icon = -1;
    private String title;
    private int type;

    /**
     * Each builder field passes through its setter, so the item takes every builder value,
     * including the -1 icon default and 0 for an unset type or constant.
     */
    private DrawerItem(Builder builder) {
        setTitle(builder.titleResourceId);
        setIcon(builder.iconResourceId);
        setType(builder.type);
        setConstant(builder.constant);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies all four fields, so calling build() at once gives an item equal to copy field for
     * field. Change fields on the builder first to make a variant.
     */
    public static Builder newBuilder(DrawerItem copy) {
        Builder builder = new Builder();
        builder.titleResourceId = copy.getTitle();
        builder.iconResourceId = copy.getIcon();
        builder.type = copy.getType();
        builder.constant = copy.getConstant();
        return builder;
    }

    public void setConstant(int constant) {
        this.constant = constant;
    }

    public int getConstant() {
        return constant;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int iconResourceId) {
        this.icon = iconResourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String titleResourceId) {
        this.title = titleResourceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * title and withTitle, icon and withIcon, and type and withType each set the same field. Calls
     * can be chained, and the last value set wins.
     */
    public static final class Builder {
        private int iconResourceId = -1;
        private String titleResourceId;
        private int type;
        private int constant;

        private Builder() {
        }

        public Builder icon(int val) {
            iconResourceId = val;
            return this;
        }

        public Builder title(String val) {
            titleResourceId = val;
            return this;
        }

        public DrawerItem build() {
            return new DrawerItem(this);
        }

        public Builder type(int val) {
            type = val;
            return this;
        }

        public Builder withTitle(String val) {
            titleResourceId = val;
            return this;
        }

        public Builder withIcon(int val) {
            iconResourceId = val;
            return this;
        }

        public Builder withType(int val) {
            type = val;
            return this;
        }

        public Builder constant(int val) {
            constant = val;
            return this;
        }
    }
}
