/*
 * Process-wide singleton over the "session_prefs" preferences file. It holds the login and
 * user-info responses as Gson JSON, a most-recent-first history of viewed tabs capped at ten, an
 * avatar timestamp and a migration flag. initialize must run once with an application context
 * before any call to get. Writes commit synchronously. isLoggedIn and
 * getUrlBuilderWithQueryParameters both derive their result from the stored login.
 */
package com.zalnenor.ukuleletabs2.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.LoginResponse;
import com.zalnenor.ukuleletabs2.pojo.persist.ParcelableTab;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SessionPrefs {

    //region PROPERTIES
    private final String                TAG = "SessionPrefs";
    private final SharedPreferences     pref;
    /**
     * One editor is kept for the instance's lifetime and shared by most methods, so a commit
     * writes every edit still pending on it, whichever method queued it. The avatar and migration
     * methods use fresh pref.edit() editors instead.
     */
    private final SharedPreferences.Editor editor;

    private static final String         PREF_NAME                   = "session_prefs";
    private static final String         KEY_USER_LOGIN              = "user_login";
    private static final String         KEY_USER_INFO               = "user_info";
    private static final String         KEY_TABS_HISTORY            = "tabs_history";
    private static final String         KEY_V3_MIGRATION            = "v3_migration";
    private static final String         KEY_AVATAR_UPDATE_TIMESTAMP = "avatar_update_timestamp";

    private static SessionPrefs         sUniqueInstance;
    //endregion

    //region CONSTRUCTOR SINGLETON
    private SessionPrefs(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public static SessionPrefs get() {
        if (sUniqueInstance == null) {
            throw new IllegalStateException("SessionPrefs is not initialized, call initialize (applicationContext) method first");
        }
        return sUniqueInstance;
    }

    /**
     * A null context throws. After the first successful call, later calls are ignored, so the
     * context from that first call stays in use.
     */
    public static void initialize(Context applicationContext) {
        if (applicationContext == null) {
            throw new NullPointerException("Provided application context is null");
        } else if (sUniqueInstance == null) {
            synchronized (SessionPrefs.class) {
                if (sUniqueInstance == null) {
                    sUniqueInstance = new SessionPrefs(applicationContext);
                }
            }
        }
    }
    //endregion

    //region USER LOGIN
    public void setUserLogin(LoginResponse user) {
        editor.putString(KEY_USER_LOGIN, new Gson().toJson(user));
        editor.commit();
    }

    /**
     * A missing key yields an empty LoginResponse rather than null, which lets isLoggedIn call
     * getToken without a null check.
     */
    public LoginResponse getUserLogin() {
        if (pref.contains(KEY_USER_LOGIN)) {
            LoginResponse user = new Gson().fromJson(pref.getString(KEY_USER_LOGIN, ""), LoginResponse.class);
            return user;
        }
        return new LoginResponse();
    }

    /**
     * Logged in means only that the stored token passes Helper.checkIfStringIsValid.
     */
    public boolean isLoggedIn() {
        if (Helper.checkIfStringIsValid(getUserLogin().getToken()))
            return true;
        return false;
    }
    //endregion

    //region USER INFO
    public void updateAvatar(String url) {
        // getUserInfo returns null when no user info is stored, so setUserInfo must have run first
        // or the next line throws NullPointerException.
        UserInfoResponse dbUserInfo = getUserInfo();

        dbUserInfo.getInfo().setImg(url);
        setUserInfo(dbUserInfo);
    }

    /**
     * Removes every key in this file: login, user info, history, avatar timestamp and migration
     * flag.
     */
    public void clearAllData() {
        editor.clear();
        editor.commit();
    }

    public void setUserInfo(UserInfoResponse user) {
        editor.putString(KEY_USER_INFO, new Gson().toJson(user));
        editor.commit();
    }

    public UserInfoResponse getUserInfo() {
        if (pref.contains(KEY_USER_INFO)) {
            UserInfoResponse user = new Gson().fromJson(pref.getString(KEY_USER_INFO, ""), UserInfoResponse.class);
            return user;
        }
        return null;
    }
    //endregion

    //region TABS HISTORY
    public void trackTab(SongInfoResponse songInfoResponse) {

        if (songInfoResponse == null) {
            return;
        }

        ParcelableTab tab = new ParcelableTab(songInfoResponse, false);

        // getTrackedTabs can return a fixed-size Arrays.asList view, which cannot grow, so it is
        // copied before adding or removing.
        List<ParcelableTab> tracked_tabs = new ArrayList<>(getTrackedTabs());

        SLog.d("tracked_tabs", "Tracked tabs list: " + "(" + tracked_tabs.size() + ") "  +TextUtils.join(", ", tracked_tabs));

        // contains and remove use ParcelableTab.equals. Example with ten stored tabs: a new tab
        // drops the entry at index 9 and is inserted at index 0, so the size stays 10. A tab
        // already present is moved to the front and the size is unchanged.
        if (!tracked_tabs.contains(tab)) {
            if (tracked_tabs.size() >= 10) {
                SLog.d("tracked_tabs", "*Removed: " + tracked_tabs.remove(9).getTitle());
            }
            tracked_tabs.add(0, tab);
            SLog.d("tracked_tabs", "*Added: " + tab.getTitle());
        } else {
            tracked_tabs.remove(tab);
            tracked_tabs.add(0, tab);
        }

        editor.putString(KEY_TABS_HISTORY, new Gson().toJson(tracked_tabs));

        SLog.d("tracked_tabs", "Tracked tabs list: " + "(" + tracked_tabs.size() + ") "  +TextUtils.join(", ", tracked_tabs));
        SLog.d("tracked_tabs", "-------------------------\n");

        editor.commit();
    }

    /**
     * The list is written back even when no entry matched. The return value is true only if an
     * entry equal to the id-only ParcelableTab was found and removed.
     */
    public boolean removeTabFromHistory(String tabId) {
        boolean removalResult = false;
        List<ParcelableTab> savedTabList = new ArrayList<>(getTrackedTabs());

        if (savedTabList.contains(new ParcelableTab(tabId)))
            removalResult = savedTabList.remove(new ParcelableTab(tabId));

        editor.putString(KEY_TABS_HISTORY, new Gson().toJson(savedTabList));
        editor.commit();

        return removalResult;
    }

    public void putAvatarTimeStamp(String timestamp) {
        SLog.d(TAG, "new avatar timestamp: " + timestamp);
        pref.edit().putString(KEY_AVATAR_UPDATE_TIMESTAMP, timestamp).commit();
    }

    public String getAvatarTimestamp() {
        return pref.getString(KEY_AVATAR_UPDATE_TIMESTAMP, "");
    }

    public void deleteAvatarTimestamp(String timestamp) {
        pref.edit().remove(KEY_AVATAR_UPDATE_TIMESTAMP).commit();
    }

    /**
     * When the key exists, the result is a fixed-size list backed by the decoded array, so callers
     * must copy it before changing it.
     */
    public List<ParcelableTab> getTrackedTabs() {
        if (pref.contains(KEY_TABS_HISTORY)) {
            List<ParcelableTab> songInfo = Arrays.asList(new Gson().fromJson(pref.getString(KEY_TABS_HISTORY, ""), ParcelableTab[].class));
            return songInfo;
        }
        return new ArrayList<>();
    }
    //endregion

    public void trackV3Migration() {
        pref.edit().putBoolean(KEY_V3_MIGRATION, true).commit();
    }

    public boolean getV3MigrationStatus() {
        return pref.getBoolean(KEY_V3_MIGRATION, false);
    }

    public void logAllData() {
        Map<String, ?> allEntries = pref.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            SLog.d("PrefsManager", entry.getKey() + ": " +
                    entry.getValue().toString());
        }
    }

    /**
     * Without a valid login token the builder carries only scheme and authority. Otherwise it adds
     * uid, token and deviceId, each read from a fresh decode of the stored login through the same
     * singleton.
     */
    public Uri.Builder getUrlBuilderWithQueryParameters() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.chordhub.example");

        if (!isLoggedIn())
            return builder;

        builder.appendQueryParameter("uid", "" + SessionPrefs.get().getUserLogin().getUid())
                .appendQueryParameter("token", SessionPrefs.get().getUserLogin().getToken())
                .appendQueryParameter("deviceId", SessionPrefs.get().getUserLogin().getDeviceId());

        return builder;
    }

}
