/*
 * Provides helpers for the app's recurring feed notification. They create the notification channel
 * on Android O and later and decide whether notifications may be shown at all. They turn the
 * user's repeat setting into a period in days or a delay in milliseconds, and compute the delay to
 * the first notification at the user's chosen time of day. They also build the PendingIntent that
 * opens MainActivity in feed mode. Both repeat-setting helpers match the setting by its position
 * in R.array.notifications_values, so the order of that array decides whether a value means daily,
 * weekly or monthly.
 */
package com.zalnenor.ukuleletabs2.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalnenor.ukuleletabs2.MainActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;

import java.util.Calendar;

public class NotificationUtil {

    public static String KEY_NOTIFICATION_TITLE = "key_notification_title";
    public static String KEY_NOTIFICATION_MESSAGE = "key_notification_message";
    public static String KEY_NOTIFICATION_EMPTY_MESSAGE = "key_notification_empty_message";
    public static String KEY_NOTIFICATION_PERIOD = "key_notification_period";
    public static String TAG_NOTIFICATION_WORK = "tag_notification_work";

    private static final String TAG = "NotificationUtil";

    /**
     * Ten minutes, expressed in milliseconds.
     */
    private static final int DELAY_DURATION = 600000;

    public static void createNotificationChanelIfNeeded(Context context) {
        // Channels exist only from API 26. Creating a channel again with the same id does not
        // duplicate it but updates its name and description, so calling this on every start is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_NAME = context.getResources().getString(R.string.notification_channel_name);
            String DESCRIPTION = context.getResources().getString(R.string.notification_channel_description);

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("MY_FEED_CHANEL", CHANNEL_NAME, importance);
            mChannel.setDescription(DESCRIPTION);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    public static boolean isNotificationAllowed(Context context) {
        // Both conditions must hold: the user's notification setting is on and a session is logged
        // in.
        return UserSettings.get().isNotificationsEnabled() &&
                SessionPrefs.get().isLoggedIn();
    }

    /**
     * Returns days between notifications: position 0 gives 1, 1 gives 7 and 2 gives 30. A value
     * missing from the array, or at a later position, leaves 0. The loop does not stop at the
     * first match, so a duplicated value resolves to its last position.
     */
    public static int getNotificationPeriod(Context context) {
        int period = 0;

        String repeatValue = UserSettings.get().getNotificationRepeatValue(context);
        int selectedPosition = -1;

        String[] notificationValues = context.getResources().getStringArray(R.array.notifications_values);
        for (int i = 0; i < notificationValues.length; i++) {
            if (notificationValues[i].equals(repeatValue)) selectedPosition = i;
        }

        switch (selectedPosition) {
            case 0:
                period = 1;
                break;
            case 1:
                period = 7;
                break;
            case 2:
                period = 30;
                break;
        }

        return period;
    }

    /**
     * Returns milliseconds until the next occurrence of the user's chosen clock time and stores
     * that absolute time in UserSettings. Example: at 18:30 with 09:00 chosen, today's 09:00:00 is
     * already past, so the date moves one day ahead and the delay is about 14.5 hours.
     */
    public static long scheduleFirstNotification(Context context) {
        Calendar currentTime = Calendar.getInstance();
        Calendar notificationTime = Calendar.getInstance();

        notificationTime.set(Calendar.SECOND, 0);
        notificationTime.set(Calendar.HOUR_OF_DAY, UserSettings.get().getNotificationTimeHours());
        notificationTime.set(Calendar.MINUTE, UserSettings.get().getNotificationTimeMinues());

        if (notificationTime.getTimeInMillis() < currentTime.getTimeInMillis()) {
            // Adding one past the month's last day works because Calendar is lenient by default:
            // 31 + 1 in a 31-day month rolls over to the 1st of the next month.
            notificationTime.set(Calendar.DAY_OF_MONTH, notificationTime.get(Calendar.DAY_OF_MONTH) + 1);
        }

        UserSettings.get().setNotificationTime(notificationTime.getTimeInMillis());

        return (notificationTime.getTimeInMillis() - currentTime.getTimeInMillis());
    }

    /**
     * Returns the milliseconds from now to the same clock time one day, one week or one calendar
     * month later. The monthly case therefore varies between 28 and 31 days, unlike the fixed 30
     * from getNotificationPeriod. An unmatched setting leaves both calendars at about the same
     * instant, giving a delay of a few milliseconds at most.
     */
    public static long getNotificationDelay(Context context) {

        Calendar currentTime = Calendar.getInstance();
        Calendar notificationTime = Calendar.getInstance();

        String repeatValue = UserSettings.get().getNotificationRepeatValue(context);
        int selectedPosition = -1;

        String[] notificationValues = context.getResources().getStringArray(R.array.notifications_values);
        for (int i = 0; i < notificationValues.length; i++) {
            if (notificationValues[i].equals(repeatValue)) selectedPosition = i;
        }

        switch (selectedPosition) {
            case 0:
                notificationTime.set(Calendar.DAY_OF_MONTH, notificationTime.get(Calendar.DAY_OF_MONTH) + 1);
                break;
            case 1:
                notificationTime.set(Calendar.DAY_OF_MONTH, notificationTime.get(Calendar.DAY_OF_MONTH) + 7);
                break;
            case 2:
                // With a lenient Calendar, moving from 31 January to February normalises the
                // missing day, so the result lands in early March rather than at the end of
                // February.
                notificationTime.set(Calendar.MONTH, notificationTime.get(Calendar.MONTH) + 1);
                break;
        }

        long delay = notificationTime.getTimeInMillis() - currentTime.getTimeInMillis();
        return delay;
    }

    public static PendingIntent getMyFeedPendingIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // The two flags make MainActivity the only activity of a fresh task when the notification
        // is tapped. Request code 1 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and
        // refreshes its extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("isMyFeed", true);
        return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
