/*
 * Debug logging wrapper that forwards to Log.d only when DEV_MODE is true, splitting long messages
 * into chunks. With DEV_MODE false every call does nothing.
 */
package com.zalnenor.ukuleletabs2.util;

import android.util.Log;

public final class SLog {

    private static final boolean DEV_MODE = false;

    private SLog() {}

    public static void d(Class tag, String msg) {
        if (DEV_MODE) {
            LogD(tag.getSimpleName(), msg);
        }
    }

    public static void d(Object msg) {
        d( "Slog", msg);
    }

    public static void d(String tag, Object object) {
        if (DEV_MODE) {
            LogD(tag, object.toString());
        }
    }

    // Splits long messages into chunks that fit the logcat line limit.
    private static void LogD(String tag, String data) {
        // Example: a 9000-character message gives i from 0 to 2 and logs the chunks 0 to 4050,
        // 4050 to 8100 and 8100 to 9000.
        for (int i = 0; i <= data.length() / 4050; i++) {
            int start = i * 4050;
            int end = (i + 1) * 4050;
            end = end > data.length() ? data.length() : end;
            Log.d(tag, data.substring(start, end));
        }
    }

}
