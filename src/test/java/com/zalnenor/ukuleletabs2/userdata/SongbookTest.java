/*
 * Tests the songbook screen and its sync. box gives the ObjectBox box of Tabs. saveLocally fetches
 * a tab from the test server and stores it the way a download does. openSongbookAllTabs opens
 * drawer row 7, waits for the pager, finds the all-tabs page among the child fragments and waits
 * for rows. The logged-in tests cover downloading server tabs, removing a local tab the server no
 * longer lists, and keeping a newer local edit. The logged-out tests cover the local list and a
 * search with a blank query.
 */
package com.zalnenor.ukuleletabs2.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.ukuleletabs2.MainActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.ServerTest;
import com.zalnenor.ukuleletabs2.db.Database;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.db.Tabs_;
import com.zalnenor.ukuleletabs2.fragments.FragmentSongbook;
import com.zalnenor.ukuleletabs2.fragments.FragmentSongbookAllTabs;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.util.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import io.objectbox.Box;

/**
 * The songbook, reached from the drawer row "Songbook" (position 7), synced with the
 * server songbook and personal edits when logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class SongbookTest extends ServerTest {

    private static Box<Tabs> box() {
        return App.get().getBoxStore().boxFor(Tabs.class);
    }

    /** Stores the server's tab locally the way the songbook download does. */
    private static void saveLocally(String id) throws IOException {
        // execute() runs the request synchronously on the test thread, so the tab is stored before
        // the screen opens.
        box().put(Database.insertNew(ProxyService.getSongInfo(id, "1").execute().body(), true));
    }

    /** Opens the songbook and waits until its "all tabs" page lists rows; returns that list. */
    private static RecyclerView openSongbookAllTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapDrawerRow(main, 7);
        FragmentSongbook songbook = (FragmentSongbook) Screens.mainFragment(main);
        View pager = songbook.getView().findViewById(R.id.viewpager);
        waitUntil(() -> pager.getVisibility() == View.VISIBLE);
        FragmentSongbookAllTabs allTabs = null;
        // If no page is the all-tabs fragment, allTabs stays null and the getView call below
        // throws NullPointerException.
        for (Fragment page : songbook.getChildFragmentManager().getFragments()) {
            if (page instanceof FragmentSongbookAllTabs) {
                allTabs = (FragmentSongbookAllTabs) page;
            }
        }
        RecyclerView list = allTabs.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void loggedInSongbookDownloadsServerTabsAndTakesTheServerEdit() {
        logInAlice();
        RecyclerView list = openSongbookAllTabs();

        assertEquals(Arrays.asList("Harbour Lights", "Lanterns on the River"), Screens.rowTexts(list, R.id.song));
        assertEquals(2, box().count());
        // findFirst returns null if no stored tab has id 101, and the next line would then throw.
        Tabs edited = box().query().equal(Tabs_.tabId, 101).build().findFirst();
        assertTrue(edited.isEdited());
        // The server's edit arrives with chord markup inside the text, and that is stored as the
        // song.
        assertEquals("<crd>C</crd>     <crd>G</crd>\nLanterns on the river glow", edited.getSong());
    }

    @Test
    public void localTabNoLongerInTheServerSongbookIsRemoved() throws IOException {
        logInAlice();
        // as many local tabs as the server lists: 105 goes, 104 comes
        saveLocally("101");
        saveLocally("105");

        RecyclerView list = openSongbookAllTabs();

        assertEquals(Arrays.asList("Harbour Lights", "Lanterns on the River"), Screens.rowTexts(list, R.id.song));
        assertEquals(Arrays.asList("101", "104"), Database.getIdListForSongbookAction(box().getAll()));
    }

    @Test
    public void localEditNewerThanTheServerEditIsKept() throws IOException {
        logInAlice();
        saveLocally("104");
        // The local copy of 101 is built from the server info with its own text and marked as
        // synced.
        Tabs mine = Database.insertNew(ProxyService.getSongInfo("101", "1").execute().body(), "my own version");
        mine.setSynced(true);
        // Server edit of 101 is dated 2025-11-22.
        mine.setEditedDate("2025-11-23");
        box().put(mine);

        openSongbookAllTabs();

        // The newer local edit wins, so the server edit does not replace the text.
        assertEquals("my own version", box().query().equal(Tabs_.tabId, 101).build().findFirst().getSong());
    }

    @Test
    public void emptySearchByTitleShowsEveryTab() throws IOException {
        saveLocally("105");
        RecyclerView list = openSongbookAllTabs();
        // The search field sits two parents above the list.
        EditText search = ((View) list.getParent().getParent()).findViewById(R.id.search_text);
        // A query of a single space acts as an empty search; only tab 105 is stored, so
        // "Tidewater" is the whole list.
        search.setText(" ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("Tidewater"), Screens.rowTexts(list, R.id.song));
    }

    @Test
    public void loggedOutSongbookShowsTheLocalTabs() throws IOException {
        saveLocally("105");
        RecyclerView list = openSongbookAllTabs();
        // Logged out, only locally stored tabs are listed; here that is just tab 105.
        assertEquals(Arrays.asList("Tidewater"), Screens.rowTexts(list, R.id.song));
    }
}
