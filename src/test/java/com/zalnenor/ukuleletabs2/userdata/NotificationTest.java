/*
 * End-to-end tests of the My feed notification worker. @Before clears WorkManagerImpl's static
 * instance through reflection. switchOnInSettings logs in, grants POST_NOTIFICATIONS, opens
 * SettingsActivity from the intent MainActivity recorded for drawer row 16, and taps the switch.
 * scheduled reads the work tagged for notifications and filters it by state name. The tests start
 * the enqueued work directly instead of waiting out its delay. They then check the posted
 * notification, the next scheduled run and the tap intent, or that nothing happens after logout.
 */
package com.zalnenor.ukuleletabs2.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.zalnenor.ukuleletabs2.MainActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.ServerTest;
import com.zalnenor.ukuleletabs2.SettingsActivity;
import com.zalnenor.ukuleletabs2.fragments.FragmentMyFeed;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.NotificationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The My-feed notification, switched on in Settings (logged in), run by WorkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends ServerTest {

    @Before
    public void freshWorkManager() throws ReflectiveOperationException {
        // WorkManager's instance is static too; a new one sets up over this test's application.
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        // The field is static, so null is passed as the target object.
        instance.set(null, null);
    }

    /**
     * States are compared by enum name, such as "ENQUEUED" or "SUCCEEDED". get() blocks on the
     * future, and its checked exceptions are rethrown as AssertionError so callers need no throws
     * clause.
     */
    private static List<WorkInfo> scheduled(String state) {
        List<WorkInfo> works = new ArrayList<>();
        List<WorkInfo> all;
        try {
            all = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosByTag(NotificationUtil.TAG_NOTIFICATION_WORK).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (WorkInfo work : all) {
            if (work.getState().name().equals(state)) {
                works.add(work);
            }
        }
        return works;
    }

    /** Logged in: drawer "Settings" (position 16), then the notifications switch (third row from the end). */
    private static void switchOnInSettings() {
        logInAlice();
        // POST_NOTIFICATIONS is the Android runtime permission for posting notifications; the
        // shadow grants it without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapDrawerRow(main, 16);
        // Robolectric does not start the next activity by itself, so the intent MainActivity
        // recorded is used to build SettingsActivity.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = settings.findViewById(R.id.recycler_view_settings);
        Screens.layout(rows);
        // The switch is the third row from the end: with 10 rows, that is position 7.
        int switchRow = rows.getAdapter().getItemCount() - 3;
        rows.scrollToPosition(switchRow);
        // A second layout after scrolling binds the target row; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        Screens.layout(rows);
        Screens.click(rows.findViewHolderForAdapterPosition(switchRow).itemView.findViewById(R.id.root));
    }

    @Test
    public void switchOnSchedulesTheWorkerThatPostsTheFeedNotificationAndReschedules() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        switchOnInSettings();

        assertTrue(UserSettings.get().isNotificationsEnabled());
        List<WorkInfo> first = scheduled("ENQUEUED");
        assertEquals(1, first.size());

        // WorkManager starts the work once its delay is over.
        WorkManagerImpl.getInstance(app).startWork(first.get(0).getId().toString());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitUntil(() -> scheduled("SUCCEEDED").size() == 1);

        // Default period: monthly (30 days); alice's favourite artists have no tab that recent.
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("My feed", shadowOf(posted).getContentTitle().toString());
        assertEquals(app.getString(R.string.notification_message_empty), shadowOf(posted).getContentText().toString());

        // The next run is queued and its time stored for the settings screen.
        List<WorkInfo> next = scheduled("ENQUEUED");
        assertEquals(1, next.size());
        // The lower bound is 27 days ahead, which is 2,332,800,000 ms, a little under the 30-day
        // default period.
        assertTrue(UserSettings.get().getNotificationTime() > System.currentTimeMillis() + 27L * 24 * 3600 * 1000);

        // A tap opens MainActivity, which shows My feed once the first screen has loaded.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        waitUntil(() -> Screens.mainFragment(opened) instanceof FragmentMyFeed);
    }

    @Test
    public void workerPostsAndSchedulesNothingAfterLogout() {
        Context app = RuntimeEnvironment.getApplication();
        switchOnInSettings();
        // Clearing the session logs alice out while her work is still enqueued.
        SessionPrefs.get().clearAllData();

        WorkManagerImpl.getInstance(app).startWork(scheduled("ENQUEUED").get(0).getId().toString());
        waitUntil(() -> scheduled("SUCCEEDED").size() == 1);

        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        // The worker still succeeds, but it posts nothing and enqueues no next run.
        assertTrue(scheduled("ENQUEUED").isEmpty());
    }
}
