package com.zalnenor.ukuleletabs2.util;

import android.content.Context;

import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;

/**
 * Tells whether ads may be requested: only once the user has accepted the privacy policy (see
 * GdprDialog and App.confirmGdprConsent).
 */
public class AdsConsentManager {

    public static boolean checkConsent(Context context) {
        boolean consent = GlobalPrefs.get().isGDRPChecked();
        SLog.d("AdsConsentManager", "ads consent: " + consent);
        return consent;
    }
}
