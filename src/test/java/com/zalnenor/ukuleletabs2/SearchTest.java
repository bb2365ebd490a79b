/*
 * Exercises search against the test server. search opens SearchActivity from MainActivity's
 * toolbar menu, submits the query and waits until the results list gets an adapter. It keeps the
 * activity in sActivity so a test can read the intent a result starts. rows flattens the results
 * into one string per row in adapter order, so each test compares headers and items at once. A
 * header's number is its group's result count, and a group's items follow its header only while
 * that group is open.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar's search opens SearchActivity, whose field runs the search in FragmentSearch;
 * results are grouped under artist, tab and album headers, the first group with results open.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    /**
     * Static and overwritten by every search call, so it holds only the latest search's activity.
     */
    private static SearchActivity sActivity;

    /** Opens search from the main toolbar and submits query in its field. */
    static RecyclerView search(String query) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_search);
        SearchActivity activity = Screens.follow(main, SearchActivity.class);
        sActivity = activity;
        // FragmentSearch asks for the field 100 ms after setup
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The field being expanded shows that the delayed request ran within the 150 ms idled
        // above.
        assertFalse(activity.mSearchView.isIconified());

        // Passing true submits the query as the keyboard's search key would; the adapter appears
        // only once the server answer reaches the main looper, hence the waitUntil.
        activity.mSearchView.setQuery(query, true);
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> results.getAdapter() != null);
        // The submitted query becomes the toolbar title, and the results container is shown.
        assertEquals(query, activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_container).getVisibility());
        return results;
    }

    /** The name (headers, artists), song or album text of every row. */
    static List<String> rows(RecyclerView list) {
        Screens.layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The first of these ids found in a row wins: a header or artist gives its name, a tab
            // its song, an album its album text, and a row with none of them adds nothing.
            for (int id : new int[]{R.id.name, R.id.song, R.id.album}) {
                if (row.findViewById(id) != null) {
                    rows.add(((android.widget.TextView) row.findViewById(id)).getText().toString());
                    break;
                }
            }
        }
        return rows;
    }

    @Test
    public void searchShowsArtistsOpenAndLeadsToTheArtist() {
        RecyclerView results = search("paper");
        assertEquals(List.of("Artists 1", "The Paper Lanterns", "Tabs 1", "Albums 1"), rows(results));

        // Position 1 is the first row under the open Artists header; the click goes to its root
        // view.
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        Intent next = shadowOf(sActivity).getNextStartedActivity();
        assertEquals(ArtistActivity.class.getName(), next.getComponent().getClassName());
        // The artist id travels as a string extra, here "1" for the only matching artist.
        assertEquals("1", next.getStringExtra(ArtistActivity.ARGS_ARTIST_ID));
    }

    @Test
    public void withoutArtistsTheTabsOpenAndAHeaderSwitchesGroups() {
        // No artist matches "lights", so Tabs, the first group with results, is the one opened
        // with its two songs.
        RecyclerView results = search("lights");
        assertEquals(List.of("Artists 0", "Tabs 2", "Harbour Lights", "Ferry Lights", "Albums 1"), rows(results));

        // opening albums closes tabs
        results.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The header click's effect is read only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Opening Albums closed Tabs: its two songs are gone and the one album follows its header.
        assertEquals(List.of("Artists 0", "Tabs 2", "Albums 1", "Harbour Lights"), rows(results));
    }

    @Test
    public void withoutResultsEveryGroupStaysClosed() {
        RecyclerView results = search("zzz");
        assertEquals(List.of("Artists 0", "Tabs 0", "Albums 0"), rows(results));

        // Position 1 is the empty Tabs header; clicking it opens nothing, so the rows stay the
        // same three headers.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Artists 0", "Tabs 0", "Albums 0"), rows(results));
    }
}
