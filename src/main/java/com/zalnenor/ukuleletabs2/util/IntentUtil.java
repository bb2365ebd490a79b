/*
 * Builds the Intents that open the app's detail, login and settings screens. Each Intent targets
 * one Activity class and carries its values as string-keyed extras, which the receiving Activity
 * must read under the same keys. Most methods only build and return the Intent, so the caller
 * decides how to launch it. startGenreActivityIntent is the exception and starts the activity
 * itself through the given Context. The two tab builders differ only in the force-original flag.
 */
package com.zalnenor.ukuleletabs2.util;

import android.content.Context;
import android.content.Intent;

import com.zalnenor.ukuleletabs2.AlbumActivity;
import com.zalnenor.ukuleletabs2.ArtistActivity;
import com.zalnenor.ukuleletabs2.CountryActivity;
import com.zalnenor.ukuleletabs2.GenreActivity;
import com.zalnenor.ukuleletabs2.LoginActivity;
import com.zalnenor.ukuleletabs2.SettingsActivity;
import com.zalnenor.ukuleletabs2.TabActivity;
import com.zalnenor.ukuleletabs2.UserProfileActivity;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.TabUiSettings;

public class IntentUtil {

    public static Intent getArtistActivityIntent(Context context, String artistId) {
        Intent intent = new Intent(context, ArtistActivity.class);
        intent.putExtra("ARGS_ARTIST_ID", artistId);
        return intent;
    }

    public static Intent getTabActivityIntent(Context context, String tabId, String artist, String title) {
        Intent intent = new Intent(context, TabActivity.class);
        intent.putExtra("ARGS_TAB_ID", tabId);
        intent.putExtra("ARGS_TAB_ARTIST", artist);
        intent.putExtra("ARGS_TAB_TITLE", title);
        intent.putExtra("ARGS_TAB_FORCE_ORIGINAL", false);
        // The interstitial decision is read from Fomento when the Intent is built and stored as a
        // plain boolean, so the tab screen receives the value as it was at that moment.
        intent.putExtra("ARGS_TAB_DISPLAY_INTERSTITIAL", Fomento.get().shouldDisplayInterstitial());
        return intent;
    }

    /**
     * Sets the same extras as getTabActivityIntent except that ARGS_TAB_FORCE_ORIGINAL is true, so
     * any extra added to one builder should be added to the other as well.
     */
    public static Intent getTabActivityIntentForceOriginal(Context context, String tabId, String artist, String title) {
        Intent intent = new Intent(context, TabActivity.class);
        intent.putExtra("ARGS_TAB_ID", tabId);
        intent.putExtra("ARGS_TAB_ARTIST", artist);
        intent.putExtra("ARGS_TAB_TITLE", title);
        intent.putExtra("ARGS_TAB_FORCE_ORIGINAL", true);
        intent.putExtra("ARGS_TAB_DISPLAY_INTERSTITIAL", Fomento.get().shouldDisplayInterstitial());
        return intent;
    }

    public static Intent getUserProfileActivityIntent(Context context, String profileId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("ARGS_PROFILE_ID", profileId);
        return intent;
    }

    public static Intent getAlbumActivityIntent(Context context, String albumId) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("ARGS_ALBUM_ID", albumId);
        return intent;
    }

    public static Intent getGenreActivityIntent(Context context, String genreId, String genreName) {
        Intent intent = new Intent(context, GenreActivity.class);
        intent.putExtra("ARGS_GENRE_ID", genreId);
        intent.putExtra("ARGS_GENRE_NAME", genreName);
        return intent;
    }

    public static Intent getCountryActivityIntent(Context context, String countryId, String countryName) {
        Intent intent = new Intent(context, CountryActivity.class);
        // The countryId parameter is stored under the ISO code key, so the receiving screen treats
        // whatever is passed here as an ISO country code.
        intent.putExtra("ARGS_COUNTRY_ISO_CODE", countryId);
        intent.putExtra("ARGS_COUNTRY_FULL_NAME", countryName);
        return intent;
    }

    /**
     * Builds the same extras as getGenreActivityIntent but launches at once with no extra flags,
     * so the Context given should be one that can start an activity directly, such as an Activity.
     */
    public static void startGenreActivityIntent(Context context, String genreId, String genreName) {
        Intent intent = new Intent(context, GenreActivity.class);
        intent.putExtra("ARGS_GENRE_ID", genreId);
        intent.putExtra("ARGS_GENRE_NAME", genreName);
        context.startActivity(intent);
    }

    public static Intent getLoginActivityIntent(Context context, String username, String password) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("ARGS_USERNAME", username);
        intent.putExtra("ARGS_PASSWORD", password);
        return intent;
    }

    /**
     * This putExtra call compiles only because TabUiSettings is Serializable or Parcelable, and
     * the settings object reaches the settings screen as its initial values.
     */
    public static Intent getSettingsActivityIntent(Context context, TabUiSettings tabUiSettings) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("ARGS_TAB_UI_SETTINGS_INITIAL", tabUiSettings);
        return intent;
    }

}
