package com.zalnenor.ukuleletabs2.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.my_feed.MyFeedRequest;
import com.zalnenor.ukuleletabs2.network.pojo.my_feed.MyFeedResponse;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.NotificationUtil;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * The My-feed notification, scheduled from the settings. Asks the server for the new tabs of the
 * last period days (input data), posts a notification with the message (new tabs) or the empty
 * message, whose tap opens My feed, and schedules its next run after the chosen repeat delay.
 * Does nothing, and schedules nothing, once notifications are off or the user logged out.
 */
public class NotificationWorker extends Worker {

    private static final String TAG = "NotificationWorker";
    private static final String CHANNEL_ID = "MY_FEED_CHANEL";
    private static final int NOTIFICATION_ID = 1;

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        if (!NotificationUtil.isNotificationAllowed(context)) {
            return Result.success();
        }

        Data input = getInputData();
        String period = input.getString(NotificationUtil.KEY_NOTIFICATION_PERIOD);

        try {
            Response<MyFeedResponse> response = ProxyService.myFeed(MyFeedRequest.newBuilder()
                    .withUid(SessionPrefs.get().getUserLogin().getUid() + "")
                    .withToken(SessionPrefs.get().getUserLogin().getToken())
                    .withSince(getSinceDate(period))
                    .build()).execute();
            if (response.isSuccessful() && response.body() != null) {
                int newTabs = Integer.parseInt(response.body().getInfos().getNumSongs());
                String text = newTabs > 0
                        ? String.format(input.getString(NotificationUtil.KEY_NOTIFICATION_MESSAGE), period)
                        : input.getString(NotificationUtil.KEY_NOTIFICATION_EMPTY_MESSAGE);
                showNotification(context, input.getString(NotificationUtil.KEY_NOTIFICATION_TITLE), text);
            }
        } catch (IOException e) {
            // No answer this time; the next run asks again.
            SLog.d(TAG, "My feed request failed: " + e);
        }

        scheduleNext(context, input);
        return Result.success();
    }

    /**
     * The day period days ago, in the server's date format (yyyy-MM-dd).
     */
    private static String getSinceDate(String period) {
        Calendar since = Calendar.getInstance();
        since.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(period));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(since.getTime());
    }

    private static void showNotification(Context context, String title, String text) {
        NotificationUtil.createNotificationChanelIfNeeded(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(NotificationUtil.getMyFeedPendingIntent(context))
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Enqueues the next run with the same input after the repeat delay and stores its time for the
     * settings screen.
     */
    private static void scheduleNext(Context context, Data input) {
        long delay = NotificationUtil.getNotificationDelay(context);
        UserSettings.get().setNotificationTime(System.currentTimeMillis() + delay);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(input)
                .addTag(NotificationUtil.TAG_NOTIFICATION_WORK)
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }
}
