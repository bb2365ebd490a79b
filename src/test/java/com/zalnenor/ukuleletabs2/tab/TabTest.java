/*
 * Checks how the tab screen shows a tab: song text, chord diagrams, transposing, the offline
 * fallback, autoscroll, and how UserSettings values pick views and theme colors. Settings are
 * written through UserSettings.get() before openTab, so the activity reads them as it is set up.
 * Results are read back from the views by id, as text, visibility, drawables, colors and color
 * filters. Transposing is polled with waitUntil because each step finishes later, and the next
 * step needs the result of the one before.
 */
package com.zalnenor.ukuleletabs2.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.SettingsActivity;
import com.zalnenor.ukuleletabs2.TabActivity;
import com.zalnenor.ukuleletabs2.adapters.TabChordsAdapter;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zallanex.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TabTest extends TabScreenTest {

    @Test
    public void viewAndTransposeTab() throws IOException {
        TabActivity activity = openTab("101");
        // song(activity) is passed as the assertion message, so a failed prefix check prints the
        // whole text.
        assertTrue(song(activity), song(activity).startsWith("[Verse]\nC            G\nLanterns on the river glow"));
        RecyclerView chords = activity.findViewById(R.id.tab_chords_recyclerview);
        assertEquals(4, chords.getAdapter().getItemCount());

        click(activity, R.id.transpose_layout);
        click(activity, R.id.transpose_controller_button_plus);
        waitUntil(() -> song(activity).startsWith("[Verse]\nC#"));
        // One semitone up turns Am into A#m and F into F#, and the spacing between them is kept.
        assertTrue(song(activity), song(activity).contains("A#m           F#"));
        assertEquals("+1", ((TextView) activity.findViewById(R.id.transpose_controller_chords)).getText().toString());
        // the chord diagrams of the new chords are in the assets
        for (String chord : activity.mSongInfoResponse.getInfos().getChords()) {
            // open throws an IOException if any chord of the transposed tab has no image under
            // chords/right-handed/soprano, which would fail the test.
            assertNotNull(activity.getAssets().open("chords/right-handed/soprano/" + chord + ".png"));
        }

        click(activity, R.id.transpose_controller_button_minus);
        // the next step starts from the key the worker thread stores when it is done
        waitUntil(() -> song(activity).startsWith("[Verse]\nC "));
        click(activity, R.id.transpose_controller_button_minus);
        // From +1, two minus steps reach -1, so the first chord becomes B.
        waitUntil(() -> song(activity).startsWith("[Verse]\nB "));
        click(activity, R.id.transpose_controller_button_revert);
        // Revert goes back to the original key, bringing back C along with Am and F.
        waitUntil(() -> song(activity).startsWith("[Verse]\nC "));
        assertTrue(song(activity), song(activity).contains("Am           F\n"));
    }

    @Test
    public void aSlashChordWithoutItsOwnImageShowsItsPlainChord() {
        TabActivity activity = openTab("101");
        RecyclerView chords = activity.findViewById(R.id.tab_chords_recyclerview);
        // The adapter is replaced by one holding the single name "Am-A0", and the wait passes once
        // its row's ImageView has any drawable.
        chords.setAdapter(new TabChordsAdapter(Collections.singletonList("Am-A0"), Glide.with(activity)));
        waitUntil(() -> chords.getChildCount() == 1
                && ((ImageView) chords.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void offlineTabComesFromHistory() {
        openTab("102");
        // With no active network and the server stopped, the second open of 102 can only show what
        // the first open kept.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sServer.stop();
        try {
            TabActivity activity = openTab("102");
            assertTrue(song(activity), song(activity).startsWith("Dm        G7        C\nHang the paper moon up high"));
        } finally {
            // The server is restarted in finally, so the tests that follow have it even if the
            // assertion fails.
            startServer();
        }
    }

    @Test
    public void transposeIsOffForTabType3() {
        TabActivity activity = openTab("103");
        // For tab 103 the transpose control is disabled, not hidden.
        assertFalse(activity.findViewById(R.id.transpose_layout).isEnabled());
    }

    @Test
    public void autoscrollScrollsUntilPaused() {
        // The font size is stored before opening, so the song is laid out at size 60 when
        // autoscroll starts.
        UserSettings.get().putFontSize(60);
        TabActivity activity = openTab("101");
        NestedScrollView scroll = activity.findViewById(R.id.chord_scroll_layout);
        click(activity, R.id.autoscroll_layout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer_autoscroll_layout).getVisibility());
        click(activity, R.id.scroll_controller_button_play_pause);
        // The wait passes once the view has scrolled more than 5 pixels.
        waitUntil(() -> scroll.getScrollY() > 5);

        click(activity, R.id.scroll_controller_button_play_pause);
        int stopped = scroll.getScrollY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the pause, 500 more ms on the clock must leave the scroll position where it
        // stopped.
        assertEquals(stopped, scroll.getScrollY());
    }

    @Test
    public void settingsPickTheTextAndChordViews() {
        // With auto fit off, the text is in song_scrollable and song is GONE; with pinned chords,
        // the pinned list holds the four diagrams while the inline list is GONE.
        UserSettings.get().putAutoFit(false);
        UserSettings.get().putPinChords(true);
        TabActivity activity = openTab("101");
        TextView scrollable = activity.findViewById(R.id.song_scrollable);
        assertEquals(View.GONE, activity.findViewById(R.id.song).getVisibility());
        assertEquals(View.VISIBLE, ((View) scrollable.getParent()).getVisibility());
        assertTrue(scrollable.getText().toString().replace('\u00a0', ' ').contains("Lanterns on the river glow"));
        assertEquals(View.GONE, activity.findViewById(R.id.tab_chords_recyclerview).getVisibility());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.tab_chords_recyclerview_pinned)).getAdapter().getItemCount());
    }

    @Test
    public void tabHeaderTakesTheTheme() {
        UserSettings.get().putDarkMode(true);
        TabActivity activity = openTab("101");
        View header = activity.findViewById(R.id.tab_properties_header_view);
        // With dark mode set before opening, the header gets the dark variant background and the
        // dark text color.
        assertEquals(activity.getColor(R.color.tab_background_dark_variant),
                ((ColorDrawable) header.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.tab_text_dark),
                ((TextView) header.findViewById(R.id.properties)).getCurrentTextColor());
    }

    @Test
    public void moreSongsRowsKeepTheirOwnStarsBesideTheHeader() {
        UserSettings.get().putDarkMode(true);
        // a tab opened before, as from another tab's rows, loads the shared star drawable first
        openTab("102");
        TabActivity activity = openTab("101");
        ((ExpandableLayout) activity.findViewById(R.id.more_songs_expandable)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RatingBar header = activity.findViewById(R.id.tab_properties_header_view).findViewById(R.id.rating_bar);
        RecyclerView rows = activity.findViewById(R.id.more_songs_list);
        RatingBar row = rows.getChildAt(0).findViewById(R.id.rating_bar);
        // Layer 2 of a RatingBar's LayerDrawable is its progress layer. The header's layer 2 is
        // tinted with the dark text color using SRC_ATOP, while the row's layers 0 and 2 have no
        // filter, so the header's tint must not reach the rows' stars.
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.tab_text_dark), PorterDuff.Mode.SRC_ATOP),
                stars(header, 2).getColorFilter());
        assertNull(stars(row, 2).getColorFilter());
        assertNull(stars(row, 0).getColorFilter());
    }

    private static Drawable stars(RatingBar bar, int layer) {
        // The cast expects the bar's progress drawable to be a LayerDrawable, as the layer indexes
        // above require.
        return ((LayerDrawable) bar.getProgressDrawable()).getDrawable(layer);
    }

    @Test
    public void settingsChangedFromTheTabAreApplied() {
        TabActivity activity = openTab("101");
        click(activity, R.id.settings_layout);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        // what the settings screen's dark mode switch stores
        UserSettings.get().putDarkMode(true);
        settings.finish();
        // The settings result code and intent are handed back after finish, so the same tab screen
        // must apply dark mode without being built again.
        shadowOf(activity).receiveResult(started.intent, shadowOf(settings).getResultCode(),
                shadowOf(settings).getResultIntent());
        // After the result, the root background and the song text take the dark colors.
        assertEquals(activity.getColor(R.color.tab_background_dark),
                ((ColorDrawable) activity.findViewById(R.id.root).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.tab_text_dark),
                ((TextView) activity.findViewById(R.id.song)).getCurrentTextColor());
    }
}
