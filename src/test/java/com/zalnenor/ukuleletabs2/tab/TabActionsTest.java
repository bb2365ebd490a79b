/*
 * Checks the tab screen's actions against the test server: rating, saving to and removing from the
 * songbook, transposing around a save, sharing and reporting. The local songbook is read through
 * the ObjectBox Box of Tabs, queried by Tabs_.tabId. The server songbook is read through
 * ProxyService.songbook with uid "1" and alice's token, so each save or removal is checked on both
 * sides. Server effects are polled with waitUntil, and toolbar items are checked only after the
 * main looper has been advanced.
 */
package com.zalnenor.ukuleletabs2.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.TabActivity;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.db.Tabs_;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.ReportIssueRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookRequest;
import com.zalnenor.ukuleletabs2.util.App;

import io.objectbox.Box;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabActionsTest extends TabScreenTest {

    private static RatingBar ratingBar(TabActivity activity) {
        return activity.findViewById(R.id.rate_tab);
    }

    @Test
    public void rateTab() {
        logInAlice();
        TabActivity activity = openTab("101");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rating_layout).getVisibility());
        // Tab 101 opens with 4.5 stars on the bar before this user rates it.
        assertEquals(4.5f, ratingBar(activity).getRating(), 0f);
        // one step up on the bar, as the arrow key or a tap on the last half star does
        ratingBar(activity).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // One half-star step takes 4.5 to 5 stars, which the loaded response then holds as 10,
        // twice the star count; the same factor reads back as 5f below.
        waitUntil(() -> activity.mSongInfoResponse.getUser().getRating() == 10);

        TabActivity again = openTab("101");
        // A newly opened screen shows 5 stars, so the rating was kept by the server and loaded
        // again.
        assertEquals(5f, ratingBar(again).getRating(), 0f);
    }

    @Test
    public void ratingIsHiddenWhenLoggedOut() {
        TabActivity activity = openTab("101");
        // The rating layout is GONE because no user is logged in for this test.
        assertEquals(View.GONE, activity.findViewById(R.id.rating_layout).getVisibility());
    }

    @Test
    public void saveAndRemoveTabInSongbook() throws IOException {
        logInAlice();
        TabActivity activity = openTab("102");
        // Before the save, share is visible and edit is hidden; the checks after the save expect
        // the two to swap.
        assertTrue(menuVisible(activity, R.id.tab_menu_share));
        assertFalse(menuVisible(activity, R.id.tab_menu_edit));
        Box<Tabs> box = App.get().getBoxStore().boxFor(Tabs.class);

        click(activity, R.id.save_tab_layout);
        // The local row exists right after the tap, while isSynced becomes true later, so only the
        // flag is polled.
        assertEquals(1, box.query().equal(Tabs_.tabId, 102).build().count());
        waitUntil(() -> box.query().equal(Tabs_.tabId, 102).build().findFirst().isSynced());
        assertTrue(serverSongbook().contains("102"));
        assertEquals(activity.getString(R.string.saved_tab),
                ((TextView) activity.findViewById(R.id.scroll_footer_save_tab_title)).getText().toString());
        // The toolbar items change after a delay, so the clock moves 300 ms before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertFalse(menuVisible(activity, R.id.tab_menu_share));
        assertTrue(menuVisible(activity, R.id.tab_menu_edit));

        click(activity, R.id.save_tab_layout);
        // A second tap deletes the local row at once, while the server list is polled until 102
        // has gone.
        assertEquals(0, box.query().equal(Tabs_.tabId, 102).build().count());
        waitUntil(() -> !serverSongbook().contains("102"));
        assertEquals(activity.getString(R.string.save_tab),
                ((TextView) activity.findViewById(R.id.scroll_footer_save_tab_title)).getText().toString());
    }

    @Test
    public void tabSavedOnServerIsRemovedWithOneTap() {
        logInAlice();
        // 104 is in alice's songbook on the server only: opening it stores it locally
        TabActivity activity = openTab("104");
        Box<Tabs> box = App.get().getBoxStore().boxFor(Tabs.class);
        // Opening 104 created the local row, so the first tap on save removes the tab rather than
        // saving it.
        assertEquals(1, box.query().equal(Tabs_.tabId, 104).build().count());
        click(activity, R.id.save_tab_layout);
        assertEquals(0, box.query().equal(Tabs_.tabId, 104).build().count());
        waitUntil(() -> !serverSongbook().contains("104"));
    }

    @Test
    public void removingATransposedTabKeepsItsKey() {
        logInAlice();
        // 101 is in alice's songbook on the server, so it opens saved
        TabActivity activity = openTab("101");
        transposeUpAndTapSave(activity);
        // Here the helper's tap removes 101, and the shown text stays in C# with the counter still
        // at +1.
        assertTrue(song(activity), song(activity).startsWith("[Verse]\nC#"));
        assertEquals("+1", ((TextView) activity.findViewById(R.id.transpose_controller_chords)).getText().toString());
    }

    @Test
    public void transposingATabSavedInAnotherKeyGoesOnFromThatKey() {
        // No one is logged in, so 101 opens unsaved and the helper's tap saves it in C#.
        TabActivity activity = openTab("101");
        transposeUpAndTapSave(activity);
        click(activity, R.id.transpose_controller_button_plus);
        waitUntil(() -> "+2".equals(((TextView) activity.findViewById(R.id.transpose_controller_chords)).getText().toString()));
        // The next plus starts from the saved C#, giving D at +2 instead of C# at +1.
        assertTrue(song(activity), song(activity).startsWith("[Verse]\nD "));
    }

    /**
     * C to C#, then a tap on the save button (save or remove), until the tab is shown again.
     */
    private static void transposeUpAndTapSave(TabActivity activity) {
        click(activity, R.id.transpose_layout);
        click(activity, R.id.transpose_controller_button_plus);
        waitUntil(() -> song(activity).startsWith("[Verse]\nC#"));
        click(activity, R.id.save_tab_layout);
        waitUntil(() -> activity.findViewById(R.id.tab_layout).getVisibility() == View.VISIBLE);
    }

    private static List<String> serverSongbook() {
        // An IOException becomes an AssertionError so that the waitUntil lambdas can call this
        // without handling a checked exception.
        try {
            return ProxyService.songbook(SongbookRequest.newBuilder().withUid("1").withToken("token-alice")
                    .withAction("get").build()).execute().body().getTabIds();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void shareTab() {
        TabActivity activity = openTab("102");
        menu(activity, R.id.tab_menu_share);
        // Sharing starts a chooser, whose EXTRA_INTENT carries the ACTION_SEND plain-text intent
        // with the tab's URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.mSongInfoResponse.getInfos().getUri(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/tab/102"));
    }

    @Test
    public void reportTab() {
        logInAlice();
        TabActivity activity = openTab("101");
        menu(activity, R.id.tab_menu_report);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The first choice in the report dialog is picked, and the server is expected to record it
        // with type TYPE_SONG.
        dialog.setSelectedIndex(0);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.your_report_submitted)
                .equals(ShadowToast.getTextOfLatestToast()));
        // Once the report is submitted, the report item is hidden from the menu.
        assertFalse(menuVisible(activity, R.id.tab_menu_report));
        // Index 0 is read because this test sends the only report.
        assertEquals(ReportIssueRequest.TYPE_SONG, sServer.reports().get(0).get("type"));
    }
}
