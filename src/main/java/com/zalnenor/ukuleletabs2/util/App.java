package com.zalnenor.ukuleletabs2.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.work.Configuration;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.SplashActivity;
import com.zalnenor.ukuleletabs2.db.MyObjectBox;
import com.zalnenor.ukuleletabs2.events.EventReplaceMainFragment;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;

import io.objectbox.BoxStore;

import org.greenrobot.eventbus.EventBus;

/**
 * The application. Set up once per process in onCreate: the app event bus, every preferences
 * singleton, the ObjectBox store and the billing client. Reached from everywhere through get().
 */
public class App extends Application implements Configuration.Provider {

    /**
     * Intent extra that marks a launch started by restartApplication.
     */
    public static final String EXTRA_RESTARTED_LAUNCH = "restarted_launch";

    private static App sInstance;

    private EventBus mBus;
    private BoxStore mBoxStore;
    private boolean mRestartedLaunch;

    public static App get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mBus = EventBus.builder().build();

        // SessionPrefs comes before UserSettings, whose initialize reads the login state.
        SessionPrefs.initialize(this);
        UserSettings.initialize(this);
        Songbook.initialize(this);
        GlobalPrefs.initialize(this);
        Fomento.initialize(this);

        mBoxStore = MyObjectBox.builder().androidContext(this).build();

        // MainActivity checks the subscription on every resume, which needs the client.
        BillingManager.initialize(this);
    }

    @Override
    public void onTerminate() {
        mBoxStore.close();
        super.onTerminate();
    }

    /**
     * WorkManager sets itself up on first use with this (default) configuration; the My-feed
     * notification work is scheduled through it.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public EventBus bus() {
        return mBus;
    }

    public BoxStore getBoxStore() {
        return mBoxStore;
    }

    /**
     * Asks MainActivity, through the bus, to show the fragment of the event.
     */
    public void changeScreen(EventReplaceMainFragment event) {
        mBus.post(event);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Starts the app again from SplashActivity in a new task, marked as a restarted launch, and
     * closes every activity of the current task.
     */
    public void restartApplication(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_RESTARTED_LAUNCH, true);
        activity.startActivity(intent);
        activity.finishAffinity();
    }

    /**
     * Records whether the launching intent came from restartApplication.
     */
    public void setRestartedLaunch(Intent intent) {
        mRestartedLaunch = intent.getBooleanExtra(EXTRA_RESTARTED_LAUNCH, false);
    }

    public boolean isRestartedLaunch() {
        return mRestartedLaunch;
    }

    /**
     * Records that the user accepted the privacy policy.
     */
    public void confirmGdprConsent() {
        GlobalPrefs.get().setGDRPChecked();
    }

    /**
     * The version line shown in the drawer and in support mails: version name and version code.
     */
    public String getVersionInformation(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return context.getString(R.string.version_info, info.versionName, (int) PackageInfoCompat.getLongVersionCode(info));
        } catch (PackageManager.NameNotFoundException e) {
            // The running package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs a diagnostic event (its keys and values) to the crash reporter.
     */
    public void logCustomEvent(Bundle bundle) {
        StringBuilder event = new StringBuilder("event:");
        for (String key : bundle.keySet()) {
            event.append(' ').append(key).append('=').append(bundle.get(key));
        }
        FirebaseCrashlytics.getInstance().log(event.toString());
    }
}
