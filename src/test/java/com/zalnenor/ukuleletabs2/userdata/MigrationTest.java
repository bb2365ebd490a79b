/*
 * Tests the two-stage move of an old SQLite songbook. legacySongbook writes the old tables through
 * Helper before any activity runs. SplashActivity then copies them into the Songbook prefs and
 * drops the tables. Later, MainActivity moves the prefs copy into ObjectBox with help from the
 * server, and isMigrationFinished marks the end. The three tests cover a full success, a failing
 * tab-text write that keeps the SQLite table, and a tab the server lacks, which stops the second
 * stage.
 */
package com.zalnenor.ukuleletabs2.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.MainActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.ServerTest;
import com.zalnenor.ukuleletabs2.SplashActivity;
import com.zalnenor.ukuleletabs2.TourActivity;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.persistance.Helper;
import com.zalnenor.ukuleletabs2.preferences.DbUtil;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.util.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import io.objectbox.Box;

/**
 * An update from the old version: its SQLite songbook goes to the songbook prefs on the
 * first launch (SplashActivity), then into ObjectBox through the server (MainActivity, Migrator).
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest extends ServerTest {

    /** The old version's database, with one saved tab (then any further ids given) and one favourite artist. */
    private static void legacySongbook(String... moreTabIds) {
        SQLiteDatabase db = new Helper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues tab = new ContentValues();
        tab.put(Helper.COLUMN_ID, "104");
        tab.put(Helper.COLUMN_BAND, "Marla Quinn");
        tab.put(Helper.COLUMN_TITLE, "Harbour Lights");
        tab.put(Helper.COLUMN_CHORDS, "G,D");
        tab.put(Helper.COLUMN_TUNING, "0");
        tab.put(Helper.COLUMN_SONG, "G      D\nMy own harbour words");
        db.insert(Helper.TABLE_TABS, null, tab);
        // The same ContentValues is reused and only COLUMN_ID changes, so every extra id is a copy
        // of the Harbour Lights row with the same text.
        for (String id : moreTabIds) {
            tab.put(Helper.COLUMN_ID, id);
            db.insert(Helper.TABLE_TABS, null, tab);
        }
        ContentValues artist = new ContentValues();
        artist.put(Helper.COLUMN_ID, "2");
        artist.put(Helper.COLUMN_BAND, "Marla Quinn");
        artist.put(Helper.COLUMN_NAT, "GB");
        db.insert(Helper.TABLE_FAV_ARTISTS, null, artist);
        db.close();
    }

    @Test
    public void oldSongbookMovesToPrefsAtFirstLaunchThenIntoObjectBox() {
        legacySongbook();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first launch, SplashActivity starts TourActivity; the shadow records that start
        // instead of running it.
        assertEquals(TourActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.singletonList("104"), Songbook.get().getTabIds());
        // The stored song text is kept as an edited version under the tab's id.
        assertTrue(Songbook.get().hasEditedVersion("104"));
        assertEquals(Collections.singletonList("2"), Songbook.get().getFavoriteArtistIds());
        List<String> tables = new DbUtil(RuntimeEnvironment.getApplication()).getAllTableNames();
        // Both old tables must be gone once the prefs hold their content.
        assertFalse(tables.contains(Helper.TABLE_TABS) || tables.contains(Helper.TABLE_FAV_ARTISTS));

        Robolectric.buildActivity(MainActivity.class).setup();
        // The second stage runs asynchronously after MainActivity is set up, so the test polls the
        // finished flag.
        waitUntil(() -> Songbook.get().isMigrationFinished());

        Box<Tabs> box = App.get().getBoxStore().boxFor(Tabs.class);
        assertEquals(1, box.count());
        Tabs migrated = box.getAll().get(0);
        assertEquals(104L, migrated.getTabId());
        assertEquals("Harbour Lights", migrated.getTitle());
        assertTrue(migrated.isEdited());
        // Only the user's own words are checked, with contains rather than equality on the whole
        // song text.
        assertTrue(migrated.getSong().contains("My own harbour words"));
        // The prefs copy is cleared once everything is in ObjectBox; favourites stay.
        assertTrue(Songbook.get().getTabIds().isEmpty());
        assertFalse(Songbook.get().hasEditedVersion("104"));
        assertEquals(Collections.singletonList("2"), Songbook.get().getFavoriteArtistIds());
    }

    @Test
    public void aTabTextThatCannotBeWrittenKeepsTheOldTabsTable() throws IOException {
        legacySongbook();
        // a file where the songbook folder belongs makes the tab text's write fail
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "songbook");
        // File.delete returns false if the folder is missing or not empty, so this assertion
        // requires an empty songbook folder before a plain file takes its place.
        assertTrue(folder.delete() && folder.createNewFile());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // No edited version is recorded when the text cannot be written.
        assertFalse(Songbook.get().hasEditedVersion("104"));
        // The tabs table survives, so the old songbook is not lost.
        assertTrue(new DbUtil(RuntimeEnvironment.getApplication()).getAllTableNames().contains(Helper.TABLE_TABS));
    }

    @Test
    public void aTabTheServerNoLongerHasClosesTheDialogAndKeepsTheOldSongbook() {
        // Id 999 gets a copy of the Harbour Lights row under an id the test server does not have.
        legacySongbook("999");
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Picks the sync dialog out of all shown dialogs by its message text; get() throws
        // NoSuchElementException if that dialog was never shown.
        MaterialDialog sync = (MaterialDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MaterialDialog && ((MaterialDialog) d).getContentView().getText().toString()
                        .equals(main.getString(R.string.sync_with_previous_version)))
                .findFirst().get();
        waitUntil(() -> !sync.isShowing());

        // Tab 104 still reaches ObjectBox, but the flag stays unset and the prefs keep both ids.
        assertEquals(1, App.get().getBoxStore().boxFor(Tabs.class).count());
        assertFalse(Songbook.get().isMigrationFinished());
        assertEquals(List.of("104", "999"), Songbook.get().getTabIds());
    }
}
