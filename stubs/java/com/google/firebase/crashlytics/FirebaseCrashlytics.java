// Stand-in for Firebase Crashlytics: the real one needs the project's Firebase configuration, which the sources don't have.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Crash-report log: writes the breadcrumbs the app leaves to logcat instead of sending them. */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("Crashlytics", message);
    }
}
