/*
 * Robolectric tests of the prefs rules behind the songbook and notification jobs, with no server
 * involved. They check that favourite artists are stored once per id, that UserSettings.initialize
 * switches notifications off for a logged-out user, how the repeat value maps to a period in days,
 * and how the first delay is worked out from the chosen hour and minute.
 */
package com.zalnenor.ukuleletabs2.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.NotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

import com.zalnenor.ukuleletabs2.preferences.Songbook;

/**
 * Rules the songbook and notification jobs rest on: favourite artists in the songbook prefs, the
 * notification switch of a logged-out user, and the notification period and first delay.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesRulesTest {

    @Test
    public void favouriteArtistsAreKeptOncePerIdAndRemovedById() {
        Songbook.get().putFavoriteArtist(new Artist("2"));
        Songbook.get().putFavoriteArtist(new Artist("5"));
        // Adding "2" a second time leaves the list unchanged: one entry per id, in the order first
        // added.
        Songbook.get().putFavoriteArtist(new Artist("2"));
        assertEquals(Arrays.asList("2", "5"), Songbook.get().getFavoriteArtistIds());

        Songbook.get().removeFavoriteArtist("2");
        assertEquals(Arrays.asList("5"), Songbook.get().getFavoriteArtistIds());
    }

    @Test
    public void notificationsAreSwitchedOffForALoggedOutUserAtStart() {
        UserSettings.get().putEnableNotifications(true);
        assertFalse(SessionPrefs.get().isLoggedIn());
        // Initializing again applies the start-up rule to the value just stored as true.
        UserSettings.initialize(RuntimeEnvironment.getApplication());
        assertFalse(UserSettings.get().isNotificationsEnabled());
        assertFalse(NotificationUtil.isNotificationAllowed(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void notificationPeriodFollowsTheChosenFrequencyMonthlyByDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any repeat value is stored, the period is 30 days.
        assertEquals(30, NotificationUtil.getNotificationPeriod(context));
        UserSettings.get().putNotificationRepeatValue("Daily");
        assertEquals(1, NotificationUtil.getNotificationPeriod(context));
        UserSettings.get().putNotificationRepeatValue("Weekly");
        assertEquals(7, NotificationUtil.getNotificationPeriod(context));
    }

    @Test
    public void firstNotificationIsTheNextOccurrenceOfTheChosenTime() {
        // One hour back from now gives a time that has already passed today.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.HOUR_OF_DAY, -1);
        UserSettings.get().setNotificationTimeHours(earlier.get(Calendar.HOUR_OF_DAY));
        UserSettings.get().setNotificationTimeMinutes(earlier.get(Calendar.MINUTE));

        long delay = NotificationUtil.scheduleFirstNotification(RuntimeEnvironment.getApplication());

        // An hour ago today means tomorrow: 23 hours from now (give or take the seconds).
        assertTrue(delay > 22 * 3600_000L && delay <= 23 * 3600_000L);
        // The stored time must equal now plus the delay, within 5 seconds.
        assertEquals(System.currentTimeMillis() + delay, UserSettings.get().getNotificationTime(), 5_000);
    }
}
