package com.zalnenor.ukuleletabs2.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.zalnenor.ukuleletabs2.preferences.UserSettings;

import java.util.Locale;

/**
 * Applies the language chosen in UserSettings to a context, and reads the locale a set of
 * resources is configured with.
 */
public class LocaleManager {

    /**
     * Returns a context whose resources use the app language stored in UserSettings. Used by every
     * activity in attachBaseContext, so UserSettings must be initialized by then.
     */
    public static Context setLocale(Context context) {
        Locale locale = new Locale(UserSettings.get().getLanguage());
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * The first locale of the resources' configuration.
     */
    public static Locale getLocale(Resources resources) {
        return ConfigurationCompat.getLocales(resources.getConfiguration()).get(0);
    }
}
