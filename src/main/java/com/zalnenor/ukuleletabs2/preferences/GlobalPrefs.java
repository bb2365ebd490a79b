package com.zalnenor.ukuleletabs2.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.Map;

/**
 * Process-wide wrapper around "global_prefs": the app version whose launch was last registered,
 * the privacy (GDPR) choice and the subscription flag. initialize(context) must be called once
 * before any get().
 */
public class GlobalPrefs {
    private static final String TAG = "GlobalPrefs";

    private static final String PREF_NAME = "global_prefs";

    private static final String KEY_LAST_VERSION_CODE = "last_version_code";
    private static final String KEY_GDPR_CHECKED = "gdpr_checked";
    private static final String KEY_SUBSCRIPTION_ACTIVATED = "subscription_activated";

    private static GlobalPrefs sUniqueInstance;

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    private GlobalPrefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static GlobalPrefs get() {
        if (sUniqueInstance == null)
            throw new IllegalStateException("GlobalPrefs is not initialized, call initialize (applicationContext) method first");
        return sUniqueInstance;
    }

    public static void initialize(Context context) {
        if (context == null)
            throw new NullPointerException("Provided application context is null");
        if (sUniqueInstance == null)
            synchronized (GlobalPrefs.class) {
                if (sUniqueInstance == null)
                    sUniqueInstance = new GlobalPrefs(context);
            }
    }

    /**
     * True until registerAppLaunch has stored the running version code.
     */
    public boolean isVeryFirstTimeRunOfCurrentVersion(Context context) {
        return prefs.getInt(KEY_LAST_VERSION_CODE, 0) != getVersionCode(context);
    }

    /**
     * True when no launch of version code migrationVersionCode or later was ever registered: a
     * fresh install (nothing registered) or an update from an older version.
     */
    public boolean isIfEligibleForMigration(Context context, int migrationVersionCode) {
        return prefs.getInt(KEY_LAST_VERSION_CODE, 0) < migrationVersionCode;
    }

    /**
     * Stores the running version code, so later launches of this version are no longer first runs.
     */
    public void registerAppLaunch(Context context) {
        editor.putInt(KEY_LAST_VERSION_CODE, getVersionCode(context));
        editor.commit();
    }

    /**
     * True once the user has accepted the privacy policy.
     */
    public boolean isGDRPChecked() {
        return prefs.getBoolean(KEY_GDPR_CHECKED, false);
    }

    public void setGDRPChecked() {
        editor.putBoolean(KEY_GDPR_CHECKED, true);
        editor.commit();
    }

    public void setGDRPCanceled() {
        editor.putBoolean(KEY_GDPR_CHECKED, false);
        editor.commit();
    }

    public boolean isSubscriptionActivated() {
        return prefs.getBoolean(KEY_SUBSCRIPTION_ACTIVATED, false);
    }

    public void setKeySubscriptionActivated(boolean activated) {
        editor.putBoolean(KEY_SUBSCRIPTION_ACTIVATED, activated);
        editor.commit();
    }

    public void logAllData() {
        Map<String, ?> data = prefs.getAll();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            SLog.d(TAG, entry.getKey() + ": " + entry.getValue().toString());
        }
    }

    private static int getVersionCode(Context context) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // The running package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
