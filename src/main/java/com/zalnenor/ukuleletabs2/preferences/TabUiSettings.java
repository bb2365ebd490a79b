/*
 * Takes a fixed snapshot of the tab-display preferences held by the UserSettings singleton, so the
 * snapshot can travel between Android components in a Parcel and be compared with a later one. The
 * no-argument constructor reads every value through UserSettings.get(), so UserSettings must
 * already be initialized. The Parcel constructor restores values in exactly the order
 * writeToParcel writes them. getDifferences compares two snapshots field by field and reports each
 * changed value by the same key string UserSettings stores it under.
 */
package com.zalnenor.ukuleletabs2.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TabUiSettings implements Parcelable {

    /**
     * The fields are final and are set only in the two constructors, so an instance never changes
     * after it is created.
     */
    private final String handedness;
    private final int fontSize;
    private final String fontKey;
    private final int chordHighlightColor;
    private final boolean pinChords;
    private final boolean autoFit;
    private final boolean preventScreenLock;
    private final boolean rememberScrollSpeed;
    private final int scrollSpeed;
    private final int autoscrollDelay;
    private final boolean darkMode;
    private final boolean hideBottomNavigation;
    private final String tuning;

    /**
     * Copies each value as currently stored. UserSettings.get() throws IllegalStateException if
     * UserSettings.initialize has not run yet, so this constructor cannot be used before that.
     */
    public TabUiSettings() {
        tuning = UserSettings.get().getTuning();
        handedness = UserSettings.get().getHandedness();

        fontSize = UserSettings.get().getFontSize();
        fontKey = UserSettings.get().getFontKey();

        chordHighlightColor = UserSettings.get().getChordHighlightColor();
        pinChords = UserSettings.get().getPinChords();

        autoFit = UserSettings.get().getAutoFit();
        preventScreenLock = UserSettings.get().getPreventScreenLock();
        rememberScrollSpeed = UserSettings.get().getRememberScrollSpeed();
        scrollSpeed = UserSettings.get().getScrollSpeed();
        autoscrollDelay = UserSettings.get().getAutoscrollDelay();

        darkMode = UserSettings.get().getDarkMode();
        hideBottomNavigation = UserSettings.get().getHideBottomNav();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor reads the same thirteen
        // values in the same sequence, so adding, removing or reordering a field must change both
        // methods together, or values shift into the wrong fields.
        dest.writeString(this.tuning);
        dest.writeString(this.handedness);
        dest.writeInt(this.fontSize);
        dest.writeString(this.fontKey);
        dest.writeInt(this.chordHighlightColor);
        // Each boolean is encoded as a single byte, 1 or 0. The Parcel constructor decodes any
        // non-zero byte as true.
        dest.writeByte(this.pinChords ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoFit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.preventScreenLock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rememberScrollSpeed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.scrollSpeed);
        dest.writeInt(this.autoscrollDelay);
        dest.writeByte(this.darkMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideBottomNavigation ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a snapshot from a Parcel positioned at data produced by writeToParcel. CREATOR
     * reaches it through createFromParcel.
     */
    protected TabUiSettings(Parcel in) {
        this.tuning = in.readString();
        this.handedness = in.readString();
        this.fontSize = in.readInt();
        this.fontKey = in.readString();
        this.chordHighlightColor = in.readInt();
        this.pinChords = in.readByte() != 0;
        this.autoFit = in.readByte() != 0;
        this.preventScreenLock = in.readByte() != 0;
        this.rememberScrollSpeed = in.readByte() != 0;
        this.scrollSpeed = in.readInt();
        this.autoscrollDelay = in.readInt();
        this.darkMode = in.readByte() != 0;
        this.hideBottomNavigation = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        // Comparing exact classes means a subclass instance never equals a TabUiSettings, even
        // when every value is identical.
        if (getClass() != obj.getClass())
            return false;
        final TabUiSettings other = (TabUiSettings) obj;
        // All thirteen fields are compared. The int and boolean fields are boxed for Objects.equal
        // and compared by value.
        if (!Objects.equal(this.tuning, other.tuning))
            return false;
        if (!Objects.equal(this.handedness, other.handedness))
            return false;
        if (!Objects.equal(this.fontSize, other.fontSize))
            return false;
        if (!Objects.equal(this.fontKey, other.fontKey))
            return false;
        if (!Objects.equal(this.chordHighlightColor, other.chordHighlightColor))
            return false;
        if (!Objects.equal(this.pinChords, other.pinChords))
            return false;
        if (!Objects.equal(this.autoFit, other.autoFit))
            return false;
        if (!Objects.equal(this.preventScreenLock, other.preventScreenLock))
            return false;
        if (!Objects.equal(this.rememberScrollSpeed, other.rememberScrollSpeed))
            return false;
        if (!Objects.equal(this.scrollSpeed, other.scrollSpeed))
            return false;
        if (!Objects.equal(this.autoscrollDelay, other.autoscrollDelay))
            return false;
        if (!Objects.equal(this.darkMode, other.darkMode))
            return false;
        if (!Objects.equal(this.hideBottomNavigation, other.hideBottomNavigation))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the Gson JSON text of this object, which covers the same instance fields that
        // equals compares. Equal snapshots therefore serialize to equal text and get equal hash
        // codes. A new Gson instance is created on each call.
        return Objects.hashCode(new Gson().toJson(this));
    }

    /**
     * Returns the preference key of each field that differs from prevSettings, in a fixed order
     * starting with tuning, or an empty list when nothing changed. prevSettings must be non-null,
     * because its fields are read directly. Example: if only the font size and dark mode differ,
     * the result is "font_size" followed by "dark_mode".
     */
    public List<String> getDifferences(TabUiSettings prevSettings) {
        List<String> diffs = new ArrayList<>();
        if (!Objects.equal(this.tuning, prevSettings.tuning))
            diffs.add(UserSettings.KEY_UKULELE_TUNING);
        if (!Objects.equal(this.handedness, prevSettings.handedness))
            diffs.add(UserSettings.KEY_HANDEDNESS);
        if (!Objects.equal(this.fontSize, prevSettings.fontSize))
            diffs.add(UserSettings.KEY_FONT_SIZE);
        // The font choice is reported under KEY_FONT_FAMILY, the key that putFontKey stores it
        // under.
        if (!Objects.equal(this.fontKey, prevSettings.fontKey))
            diffs.add(UserSettings.KEY_FONT_FAMILY);
        if (!Objects.equal(this.chordHighlightColor, prevSettings.chordHighlightColor))
            diffs.add(UserSettings.KEY_CHORD_HIGHLIGHT_COLOR);
        if (!Objects.equal(this.pinChords, prevSettings.pinChords))
            diffs.add(UserSettings.KEY_PIN_CHORDS);
        if (!Objects.equal(this.autoFit, prevSettings.autoFit))
            diffs.add(UserSettings.KEY_AUTO_FIT);
        if (!Objects.equal(this.preventScreenLock, prevSettings.preventScreenLock))
            diffs.add(UserSettings.KEY_PREVENT_SCREEN_LOCK);
        if (!Objects.equal(this.rememberScrollSpeed, prevSettings.rememberScrollSpeed))
            diffs.add(UserSettings.KEY_REMEMBER_SCROLL_SPEED);
        if (!Objects.equal(this.scrollSpeed, prevSettings.scrollSpeed))
            diffs.add(UserSettings.KEY_SCROLL_SPEED);
        if (!Objects.equal(this.autoscrollDelay, prevSettings.autoscrollDelay))
            diffs.add(UserSettings.KEY_AUTOSCROLL_DELAY);
        if (!Objects.equal(this.darkMode, prevSettings.darkMode))
            diffs.add(UserSettings.KEY_DARK_MODE);
        if (!Objects.equal(this.hideBottomNavigation, prevSettings.hideBottomNavigation))
            diffs.add(UserSettings.KEY_HIDE_BOTTOM_NAV);
        return diffs;
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<TabUiSettings> CREATOR = new Creator<TabUiSettings>() {
        @Override
        public TabUiSettings createFromParcel(Parcel source) {
            return new TabUiSettings(source);
        }

        @Override
        public TabUiSettings[] newArray(int size) {
            return new TabUiSettings[size];
        }
    };
}
