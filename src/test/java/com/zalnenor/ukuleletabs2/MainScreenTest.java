/*
 * Runs MainActivity against the test server from ServerTest and checks the add-a-tab header, the
 * drawer rows and header, the My-feed entry points, the resume-time subscription check and
 * back-button handling. Each test builds the activity, drains the main looper, then clicks or
 * presses back and checks the fragment in main_container, the next started intent, toasts or
 * preferences. The private helpers share one pattern: scroll the drawer to a position and idle so
 * the row is bound, then read or click it. Tests that need a session call the login helper before
 * building the activity, so the activity sees the session when it is created.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnenor.ukuleletabs2.fragments.FragmentFreshTabs;
import com.zalnenor.ukuleletabs2.fragments.FragmentMyFeed;
import com.zalnenor.ukuleletabs2.fragments.FragmentStrummingPatterns;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoResponse;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.NotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

/**
 * MainActivity around the list: the add-a-tab header, the drawer and its user header,
 * the My-feed notification, the subscription check on resume, ads that never load and
 * the exit flow.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {

    @Test
    public void headerOpensTheAddATabPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work queued during setup first, so the header is laid out and its listener set
        // before the click.
        idle();
        main.findViewById(R.id.header_fresh_tabs).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The header leaves the app: it fires an ACTION_VIEW intent for the add-a-tab web page
        // instead of opening an in-app screen.
        assertEquals("https://www.chordhub.example/_adduketab.html", page.getDataString());
    }

    @Test
    public void anonymousDrawerRowReplacesTheMainFragmentAndItsBannerFailsQuietly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Position 0 is the user header, so the anonymous menu rows are counted from 1; these two
        // labels pin the positions that the clicks below rely on.
        assertEquals(main.getString(R.string.remove_ads), rowText(main, 1));
        assertEquals(main.getString(R.string.extras), rowText(main, 9));

        // In the anonymous drawer, position 10 is the strumming-patterns screen; the logged-in
        // drawer puts My feed at 10 instead.
        clickRow(main, 10);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof FragmentStrummingPatterns);
        // A list with 20 groups shows that the fragment's own data loaded even though its ad did
        // not.
        assertEquals(20, ((ExpandableListView) shown.getView().findViewById(R.id.expandable_list))
                .getExpandableListAdapter().getGroupCount());
        // The banner ad never loads here, and the fragment answers by hiding the banner rather
        // than showing an error.
        assertEquals(View.GONE, shown.getView().findViewById(R.id.banner).getVisibility());

        // Position 14 starts SettingsActivity instead of swapping a fragment.
        clickRow(main, 14);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInDrawerHeaderIsRefreshedFromTheServer() {
        logInAlice();
        // Seeds a stale cached profile (rank 9, all counts 0), so the wait below can end only
        // after the server's answer has replaced it.
        SessionPrefs.get().setUserInfo(new Gson().fromJson("{\"infos\":{\"id\":\"1\",\"img\":\"\"},"
                + "\"stats\":{\"tabs\":\"0\",\"comments\":\"0\",\"rank\":9,\"ratings\":{\"total\":\"0\"}}}",
                UserInfoResponse.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rank goes from the seeded 9 to the server's 1.
        waitUntil(() -> SessionPrefs.get().getUserInfo().getStats().getRank() == 1);

        View header = row(main, 0);
        assertEquals("alice", text(header, R.id.username));
        assertEquals(main.getString(R.string.ranked_number, 1), text(header, R.id.rank));
        // "6" tabs and "2" ratings come from the server, not from the seeded zeros.
        assertEquals("6", text(header, R.id.tabs));
        assertEquals("2", text(header, R.id.ratings));
        // Logging in shifts the rows: 9 and 10 become My tabs and My feed, where the anonymous
        // drawer had extras at 9 and strumming patterns at 10.
        assertEquals(main.getString(R.string.my_tabs), rowText(main, 9));
        assertEquals(main.getString(R.string.my_feed), rowText(main, 10));
    }

    @Test
    public void myFeedNotificationOpensMyFeed() throws IOException {
        logInAlice();
        // Unwraps the intent saved in the notification's PendingIntent, so the activity starts
        // exactly as a tap on the notification would start it.
        Intent fromNotification = shadowOf(NotificationUtil.getMyFeedPendingIntent(
                RuntimeEnvironment.getApplication())).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromNotification).setup().get();

        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof FragmentMyFeed);
        // The action bar title changes along with the fragment.
        assertEquals(main.getString(R.string.my_feed), main.getSupportActionBar().getTitle());
    }

    /** The second extra MainActivity reads goes through the drawer's My-feed constant. */
    @Test
    public void editMyFeedExtraOpensMyFeedThroughTheDrawer() throws IOException {
        logInAlice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("editMyFeed", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof FragmentMyFeed);
        // No activity is started: the extra only switches the fragment inside MainActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void resumeChecksTheSubscriptionAndStaysUnpaid() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and resuming after setup runs the resume-time subscription check a second time.
        controller.pause().resume();
        idle();

        // With no billing answer the user stays unpaid, so the drawer keeps offering to remove
        // ads.
        assertFalse(GlobalPrefs.get().isSubscriptionActivated());
        assertFalse(Fomento.get().isPremiumMode());
        assertEquals(controller.get().getString(R.string.remove_ads), rowText(controller.get(), 1));
    }

    @Test
    public void backTwiceExitsWithoutTheExitAdDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // The first press only shows the warning toast and keeps the activity open.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        main.getOnBackPressedDispatcher().onBackPressed();
        // A second press right after the first finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFromADrawerScreenReturnsToTheFreshTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Opens a drawer screen first, so that back has something to leave.
        clickRow(main, 10);

        // Back from a drawer screen restores the fresh-tabs fragment instead of counting as the
        // first exit press.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof FragmentFreshTabs);
    }

    private static void idle() {
        // Runs every task on the main looper that is already due, without moving the clock
        // forward, so delayed tasks are left waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(MainActivity main, int position) {
        RecyclerView drawer = main.findViewById(R.id.drawer_recycler_view);
        // Scrolling and then idling lays out and binds the holder; for an off-screen row,
        // findViewHolderForAdapterPosition would otherwise return null and the next line would
        // throw.
        drawer.scrollToPosition(position);
        idle();
        return drawer.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(MainActivity main, int position) {
        return text(row(main, position), R.id.text);
    }

    private static String text(View view, int id) {
        // Throws if the view has no TextView with that id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks a drawer row; its action runs 250 ms after the drawer starts closing. */
    private static void clickRow(MainActivity main, int position) {
        // The listener sits on the row's root view, so the click targets that view rather than the
        // item itself.
        row(main, position).findViewById(R.id.root).performClick();
        // Moving the clock 300 ms passes the 250 ms delay; the idle after it runs whatever that
        // action posted, such as the fragment transaction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle();
    }
}
