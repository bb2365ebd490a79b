/*
 * Counts app launches in a private preferences file and, once the count reaches a threshold, calls
 * back into the calling Context so it can show a rating prompt. check is meant to run once per
 * launch. dontShowAgain stops the prompt for good. resetLaunchCounter restarts the count from zero
 * and raises the threshold from 5 to 15. clearAllData and logAllData reset or dump that file.
 */
package com.zalnenor.ukuleletabs2.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.Map;

public class Calificar {

    /**
     * Callback that the Context passed to check must implement: check casts the Context to this
     * type when the threshold is reached, and any other Context throws ClassCastException there.
     */
    public interface RateTime {
        public void onRateTime();
    }

    private static final String CALIFICAR = "calificar";
    private static final String KEY_LAUNCH_THRESHOLD = "KEY_LAUNCH_THRESHOLD";
    private static final String KEY_TOTAL_LAUNCH_COUNT = "KEY_TOTAL_LAUNCH_COUNT";
    private static final String KEY_DONT_SHOW_AGAIN = "KEY_DONT_SHOW_AGAIN";
    private static final int DEFAULT_LAUNCH_THRESHOLD = 5;
    private static final int NEXT_LAUNCH_THRESHOLD = 15;


    public static void check(Context context) {
        // Launches made without a network are not counted at all.
        if (!App.get().isNetworkAvailable()) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(CALIFICAR, Context.MODE_PRIVATE);
        boolean dontShowAgain = prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false);

        if (dontShowAgain) {
            return;
        }

        int launchNumber = prefs.getInt(KEY_TOTAL_LAUNCH_COUNT, 0);
        int launchThreshold = prefs.getInt(KEY_LAUNCH_THRESHOLD, DEFAULT_LAUNCH_THRESHOLD);

        // Worked example with the default threshold of 5: calls one to four store counts 1 to 4.
        // The fifth call computes 5 >= 5 and fires onRateTime without storing the count, so every
        // later call fires again until dontShowAgain or resetLaunchCounter runs.
        launchNumber++;


        if (launchNumber >= launchThreshold) {
            ((RateTime)context).onRateTime();
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(KEY_TOTAL_LAUNCH_COUNT, launchNumber);
            editor.commit();
        }



    }

    public static void dontShowAgain(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CALIFICAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_DONT_SHOW_AGAIN, true);
        editor.commit();
    }

    public static void resetLaunchCounter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CALIFICAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_TOTAL_LAUNCH_COUNT, 0);
        // After a reset the prompt comes back on the 15th counted launch instead of the 5th.
        editor.putInt(KEY_LAUNCH_THRESHOLD, NEXT_LAUNCH_THRESHOLD);
        editor.commit();
    }

    /**
     * With the keys gone, check falls back to a count of 0, the default threshold of 5 and the
     * prompt enabled.
     */
    public static void clearAllData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CALIFICAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static void logAllData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CALIFICAR, Context.MODE_PRIVATE);

        Map<String, ?> data = prefs.getAll();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            SLog.d(CALIFICAR, entry.getKey() + ": " +
                    entry.getValue().toString());
        }
    }

}
