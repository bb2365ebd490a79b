/*
 * Wraps one private SharedPreferences file as a process-wide singleton holding the user's app
 * preferences, each stored under one of the public KEY_ constants. initialize must run before get.
 * Most getters return the stored value, or a hard-coded default when the key is absent. Every
 * write goes through a single shared Editor and is committed right after the put, except the
 * scroll speed, which is applied. Several getters turn a stored code into a display name by
 * passing a pair of resource arrays to Helper.getItemArrayValue. getCurrentTabUiSettings packages
 * the tab-display values into a TabUiSettings snapshot.
 */
package com.zalnenor.ukuleletabs2.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.LocaleManager;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UserSettings {
    private static final String TAG = "UserSettings";

    private static final String PREF_NAME = "user_settings_prefs";

    /**
     * These key strings are also what TabUiSettings.getDifferences reports. Changing one changes
     * which stored entry it names and leaves data saved under the old string unread.
     */
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_LANGUAGE_API = "language_api";
    public static final String KEY_UKULELE_TUNING = "ukulele_tuning";
    public static final String KEY_HANDEDNESS = "handedness";
    public static final String KEY_SAVE_BANDWIDTH = "save_bandwidth";
    public static final String KEY_SONGBOOK_SORT = "songbook_default_sort";
    public static final String KEY_FONT_SIZE = "font_size";
    public static final String KEY_FONT_FAMILY = "font_family";
    public static final String KEY_CHORD_HIGHLIGHT_COLOR = "chord_highlight";
    public static final String KEY_DARK_MODE = "dark_mode";
    public static final String KEY_PIN_CHORDS = "pin_chords";
    public static final String KEY_AUTO_FIT = "auto_fit";
    public static final String KEY_PREVENT_SCREEN_LOCK = "prevent_lock_screen";
    /**
     * The stored string for this flag is "enable_auto_scroll". Renaming it would lose the values
     * already saved under it.
     */
    public static final String KEY_REMEMBER_SCROLL_SPEED = "enable_auto_scroll";
    public static final String KEY_SCROLL_SPEED = "auto_scroll_speed";
    public static final String KEY_AUTOSCROLL_DELAY = "autoscroll_delay";
    public static final String KEY_HIDE_BOTTOM_NAV = "hide_bottom_nav";

    public static final String KEY_ENABLED_NOTIFICATIONS = "enabled_notifications";
    public static final String KEY_NOTIFICATIONS = "notifications";
    public static final String KEY_NOTIFICATIONS_TIME = "notifications_time";
    public static final String KEY_NOTIFICATION_TIME_HOURS = "notification_time_hours";
    public static final String KEY_NOTIFICATION_TIME_MINUTES = "notification_time_minutes";

    public static final String KEY_PRIVACY_POLICY = "privacy_policy";

    /**
     * Set once by initialize and handed out by get.
     */
    private static UserSettings sUniqueInstance;

    private final SharedPreferences prefs;
    /**
     * Every put method reuses this one Editor, so each commit or apply also writes any other
     * pending puts made on it.
     */
    private final SharedPreferences.Editor editor;

    private UserSettings(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();

        // On first run, seeds the chord highlight color and the font family from the first entry
        // of their resource arrays. These two values therefore start at the resource default
        // rather than the getters' hard-coded 0 and "roboto_mono".
        if (!prefs.contains(KEY_CHORD_HIGHLIGHT_COLOR))
            putChordHighlightColor(context.getResources().getIntArray(R.array.chord_highlight_color_values)[0]);
        if (!prefs.contains(KEY_FONT_FAMILY))
            putFontKey(context.getResources().getStringArray(R.array.font_keys)[0]);
    }

    public static UserSettings get() {
        // get() has no Context to build the instance with, so it throws until initialize has
        // supplied one.
        if (UserSettings.sUniqueInstance == null)
            throw new IllegalStateException("SharedPrefsManager is not initialized, call initialize (applicationContext) method first");
        return UserSettings.sUniqueInstance;
    }

    public static void initialize(Context context) {
        if (context == null)
            throw new NullPointerException("Provided application context is null");
        // Double-checked locking, so that concurrent first calls create only one instance while
        // later calls skip construction.
        if (UserSettings.sUniqueInstance == null)
            synchronized (UserSettings.class) {
                if (UserSettings.sUniqueInstance == null)
                    UserSettings.sUniqueInstance = new UserSettings(context);
            }
        // This check runs on every call, not only the first. While no session is logged in,
        // notifications are switched off, which overrides the true default of
        // isNotificationsEnabled.
        if (!SessionPrefs.get().isLoggedIn())
            UserSettings.get().putEnableNotifications(false);
    }

    /**
     * Stores the ISO language code plus the API code derived from it through the ISO and API
     * arrays. putLanguageApi commits the shared editor first, and that commit already writes both
     * values.
     */
    public void putLanguage(String language) {
        editor.putString(KEY_LANGUAGE, language);
        putLanguageApi(Helper.getItemArrayValue(App.get().getApplicationContext(), R.array.language_codes_iso,
                R.array.language_codes_api, language));
        editor.commit();
    }

    /**
     * Returns the stored language or, on first use, derives one from the device locale and stores
     * it. Example: a device language of "fil" becomes "tl"; if "tl" is not in language_codes_iso,
     * the result falls back to "en", which is then stored together with its API code.
     */
    public String getLanguage() {
        if (prefs.contains(KEY_LANGUAGE))
            return prefs.getString(KEY_LANGUAGE, null);
        String lang = LocaleManager.getLocale(App.get().getApplicationContext().getResources()).getLanguage();
        if ("fil".equals(lang))
            lang = "tl";
        List<String> appLangsIso = Arrays.asList(App.get().getApplicationContext().getResources().getStringArray(R.array.language_codes_iso));
        if (!appLangsIso.contains(lang)) {
            lang = "en";
        }
        putLanguage(lang);
        // After putLanguage has committed, the stored value equals lang, so the default here only
        // guards the read.
        return prefs.getString(KEY_LANGUAGE, lang);
    }

    private void putLanguageApi(String language) {
        editor.putString(KEY_LANGUAGE_API, language);
        editor.commit();
    }

    public String getLanguageApi() {
        // Fills in the API code from the current language when only the ISO code has been stored.
        // Note that getLanguage may itself store a language as a side effect.
        if (!prefs.contains(KEY_LANGUAGE_API)) {
            putLanguageApi(Helper.getItemArrayValue(App.get().getApplicationContext(), R.array.language_codes_iso,
                    R.array.language_codes_api, getLanguage()));
        }
        return prefs.getString(KEY_LANGUAGE_API, null);
    }

    public String getLanguageName(Context context) {
        return Helper.getItemArrayValue(context, R.array.language_codes_iso,
                R.array.language_name, getLanguage());
    }

    private String[] findStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    public void putTuning(String tuning) {
        editor.putString(KEY_UKULELE_TUNING, tuning);
        editor.commit();
    }

    /**
     * Defaults to "soprano" when no tuning has been stored.
     */
    public String getTuning() {
        return prefs.getString(KEY_UKULELE_TUNING, "soprano");
    }

    public String getTuningName(Context context) {
        return Helper.getItemArrayValue(context, R.array.ukulele_tuning_keys, R.array.ukulele_tuning_names, getTuning());
    }

    public void putHandedness(String handedness) {
        editor.putString(KEY_HANDEDNESS, handedness);
        editor.commit();
    }

    public String getHandedness() {
        return prefs.getString(KEY_HANDEDNESS, "right-handed");
    }

    public String getHandednessName(Context context) {
        return Helper.getItemArrayValue(context, R.array.handedness_values, R.array.handedness_names,
                getHandedness());
    }

    public void putSaveBandwidth(boolean saveBandwidth) {
        editor.putBoolean(KEY_SAVE_BANDWIDTH, saveBandwidth);
        editor.commit();
    }

    public void invertSaveBandwidth() {
        // Toggles by reading the current value, default included, and storing the opposite. The
        // other invert methods work the same way.
        putSaveBandwidth(!getSaveBandwith());
    }

    public boolean getSaveBandwith() {
        return prefs.getBoolean(KEY_SAVE_BANDWIDTH, false);
    }

    public void putSongbookDisplaySort(String sort) {
        editor.putString(KEY_SONGBOOK_SORT, sort);
        editor.commit();
    }

    public String getSongbookDisplaySort() {
        return prefs.getString(KEY_SONGBOOK_SORT, "by-artist");
    }

    public String getSongbookDisplaySortNames(Context context) {
        return Helper.getItemArrayValue(context, R.array.songbook_values, R.array.songbook_names, getSongbookDisplaySort());
    }

    public void putFontSize(int size) {
        editor.putInt(KEY_FONT_SIZE, size);
        editor.commit();
    }

    public int getFontSize() {
        return prefs.getInt(KEY_FONT_SIZE, 12);
    }

    public void putFontKey(String chosenKey) {
        editor.putString(KEY_FONT_FAMILY, chosenKey);
        editor.commit();
    }

    public String getFontKey() {
        return prefs.getString(KEY_FONT_FAMILY, "roboto_mono");
    }

    /**
     * Finds the index of the current font key in font_keys and returns the asset path at the same
     * index in font_assets, so the two arrays must stay in the same order. An unknown key falls
     * back to the first asset.
     */
    public String getFontAssetPath(Context context) {
        String[] fontResources = context.getResources().getStringArray(R.array.font_assets);
        String[] fontKeys = context.getResources().getStringArray(R.array.font_keys);
        String currentKey = getFontKey();
        for (int i = 0; i < fontKeys.length; i++) {
            if (currentKey.equals(fontKeys[i]))
                return fontResources[i];
        }
        return fontResources[0];
    }

    public String getFontName(Context context) {
        return Helper.getItemArrayValue(context, R.array.font_keys, R.array.font_names, getFontKey());
    }

    public void putChordHighlightColor(int chordHighlightColor) {
        editor.putInt(KEY_CHORD_HIGHLIGHT_COLOR, chordHighlightColor);
        editor.commit();
    }

    public int getChordHighlightColor() {
        return prefs.getInt(KEY_CHORD_HIGHLIGHT_COLOR, 0);
    }

    /**
     * Matches the stored color against chord_highlight_color_values and returns the name at the
     * same index. With no match, including a value of 0 that is not in the array, it returns
     * "N/A".
     */
    public String getChordHighlightColorName(Context context) {
        int[] values = context.getResources().getIntArray(R.array.chord_highlight_color_values);
        for (int i = 0; i < values.length; i++) {
            if (values[i] == getChordHighlightColor()) {
                return context.getResources().getStringArray(R.array.chord_highlight_color_names)[i];
            }
        }
        return "N/A";
    }

    public void putDarkMode(boolean darkMode) {
        editor.putBoolean(UserSettings.KEY_DARK_MODE, darkMode);
        editor.commit();
    }

    public void invertDarkMode() {
        putDarkMode(!getDarkMode());
    }

    public boolean getDarkMode() {
        return prefs.getBoolean(UserSettings.KEY_DARK_MODE, false);
    }

    public void putPinChords(boolean pinChords) {
        editor.putBoolean(KEY_PIN_CHORDS, pinChords);
        editor.commit();
    }

    public void invertPinChords() {
        putPinChords(!getPinChords());
    }

    public boolean getPinChords() {
        return prefs.getBoolean(KEY_PIN_CHORDS, false);
    }

    public void putAutoFit(boolean autoFit) {
        editor.putBoolean(KEY_AUTO_FIT, autoFit);
        editor.commit();
    }

    public void invertAutoFit() {
        putAutoFit(!getAutoFit());
    }

    public boolean getAutoFit() {
        // Defaults to true when nothing is stored.
        return prefs.getBoolean(KEY_AUTO_FIT, true);
    }

    public void putPreventScreenLock(boolean preventScreenLock) {
        editor.putBoolean(KEY_PREVENT_SCREEN_LOCK, preventScreenLock);
        editor.commit();
    }

    public void invertPreventScreenLock() {
        putPreventScreenLock(!getPreventScreenLock());
    }

    public boolean getPreventScreenLock() {
        return prefs.getBoolean(KEY_PREVENT_SCREEN_LOCK, true);
    }

    public void putRememberScrollSpeed(boolean rememberScrollSpeed) {
        editor.putBoolean(KEY_REMEMBER_SCROLL_SPEED, rememberScrollSpeed);
        editor.commit();
    }

    public void invertRememberScrollSpeed() {
        putRememberScrollSpeed(!getRememberScrollSpeed());
    }

    public boolean getRememberScrollSpeed() {
        return prefs.getBoolean(KEY_REMEMBER_SCROLL_SPEED, true);
    }

    public void putScrollSpeed(int scrollSpeed) {
        // Clamps the value to the range 20 to 100 before storing it: 150 is stored as 100 and 5 as
        // 20. The getter's default of 20 is the lower bound.
        if (scrollSpeed > 100)
            scrollSpeed = 100;
        if (scrollSpeed < 20)
            scrollSpeed = 20;
        editor.putInt(KEY_SCROLL_SPEED, scrollSpeed);
        // Unlike the other puts, this uses apply, which updates the in-memory values at once and
        // writes to disk in the background.
        editor.apply();
    }

    public int getScrollSpeed() {
        return prefs.getInt(KEY_SCROLL_SPEED, 20);
    }

    public void putAutoscrollDelay(int autoscrollDelay) {
        editor.putInt(KEY_AUTOSCROLL_DELAY, autoscrollDelay);
        editor.commit();
    }

    public int getAutoscrollDelay() {
        return prefs.getInt(KEY_AUTOSCROLL_DELAY, 0);
    }

    public void putHideBottomNav(boolean hideBottomNav) {
        editor.putBoolean(KEY_HIDE_BOTTOM_NAV, hideBottomNav);
        editor.commit();
    }

    public void invertHideBottomNav() {
        putHideBottomNav(!getHideBottomNav());
    }

    public boolean getHideBottomNav() {
        return prefs.getBoolean(KEY_HIDE_BOTTOM_NAV, true);
    }

    public void putEnableNotifications(boolean enableNotifications) {
        // Writes and commits in one chained call on the shared editor.
        this.editor.putBoolean(KEY_ENABLED_NOTIFICATIONS, enableNotifications).commit();
    }

    public boolean isNotificationsEnabled() {
        // Notifications count as enabled until stored otherwise. However, initialize stores false
        // while no session is logged in.
        return this.prefs.getBoolean(KEY_ENABLED_NOTIFICATIONS, true);
    }

    public void invertEnableNotifications() {
        boolean current = isNotificationsEnabled();
        putEnableNotifications(!current);
    }

    public void putNotificationRepeatValue(String notificationRepeatValue) {
        this.editor.putString(KEY_NOTIFICATIONS, notificationRepeatValue).commit();
    }

    public String getNotificationRepeatValue(Context context) {
        // With nothing stored, this defaults to the third entry of notifications_values, so that
        // array needs at least three items.
        return this.prefs.getString(KEY_NOTIFICATIONS, context.getResources().getStringArray(R.array.notifications_values)[2]);
    }

    public void setNotificationTime(long notificationTime) {
        this.editor.putLong(KEY_NOTIFICATIONS_TIME, notificationTime).commit();
    }

    public long getNotificationTime() {
        return this.prefs.getLong(KEY_NOTIFICATIONS_TIME, 0);
    }

    public void setNotificationTimeHours(int hours) {
        this.editor.putInt(KEY_NOTIFICATION_TIME_HOURS, hours).commit();
    }

    public int getNotificationTimeHours() {
        // The default notification time is 18 hours and 30 minutes when none is stored.
        return this.prefs.getInt(KEY_NOTIFICATION_TIME_HOURS, 18);
    }

    public void setNotificationTimeMinutes(int minutes) {
        this.editor.putInt(KEY_NOTIFICATION_TIME_MINUTES, minutes).commit();
    }

    public int getNotificationTimeMinues() {
        return this.prefs.getInt(KEY_NOTIFICATION_TIME_MINUTES, 30);
    }

    public void clearAllData() {
        // Removes every key in this file, including the seeded chord color and font family.
        // Afterwards the getters fall back to their hard-coded defaults, because the seeding only
        // happens when an instance is constructed.
        this.editor.clear();
        this.editor.commit();
    }

    public void logAllData() {
        // Logs each stored key and value at debug level through SLog.
        Map<String, ?> data = prefs.getAll();
        for (Map.Entry<String, ?> entry : data.entrySet())
        {
            SLog.d(TAG, entry.getKey() + ": " + entry.getValue().toString());
        }
    }

    public TabUiSettings getCurrentTabUiSettings() {
        // The snapshot reads its values back through UserSettings.get(), so it reflects this
        // singleton's current stored state.
        return new TabUiSettings();
    }
}
