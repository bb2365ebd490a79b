package com.zalnenor.ukuleletabs2.views.pojo;

/**
 * One profile row: an icon drawable, a title and a value.
 */
public class ProfileItem {

    private final int icon;
    private final String title;
    private final String value;

    public ProfileItem(int icon, String title, String value) {
        this.icon = icon;
        this.title = title;
        this.value = value;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
