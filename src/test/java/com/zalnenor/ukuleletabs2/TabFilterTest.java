/*
 * Tests the drawer's filter entries, which open FragmentTabFilter in the main container with one
 * page per filter: country 0, genre 1, difficulty 2. openFilterPage clicks the drawer row at
 * position 4 on the entry's sub-view, waits out the delayed page selection, and returns the page
 * fragment by its tag. artistsPage selects an artist tab in the country and genre activities once
 * their tab layout exists. The tests read row texts with Screens.texts and follow started
 * activities with Screens.follow. They wait on the main looper for server answers to change
 * adapter counts.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalnenor.ukuleletabs2.fragments.FragmentTabFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalvanex.ZalvaNex;

import java.util.List;

/**
 * The drawer's "filter tabs" entries (country, genre, difficulty) and what they lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class TabFilterTest extends ServerTest {

    /** Opens the filter screen through the drawer sub-row and returns the page at position. */
    private static Fragment openFilterPage(MainActivity activity, int subRowId, int page) {
        // Position 4 is the filter row, and subRowId picks which of its entries receives the
        // click.
        Screens.clickDrawerRow(activity, 4, subRowId);
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(FragmentTabFilter.class, screen.getClass());
        // the entry's page is selected 600 ms after the screen starts
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        assertEquals(page, ((TabLayout) screen.getView().findViewById(R.id.tab_layout)).getSelectedTabPosition());
        // Page fragments are tagged "f" plus their position, so the genres page is "f1".
        return screen.getChildFragmentManager().findFragmentByTag("f" + page);
    }

    /** Picks the page's tab (top artists, all artists) once the artists arrived; returns its list. */
    private static RecyclerView artistsPage(AppCompatActivity host, int page) {
        // The tab layout exists only after the artists arrive, so the wait must come before the
        // select.
        waitUntil(() -> host.findViewById(R.id.tab_layout) != null);
        ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(page).select();
        // The selected page's fragment and its view may appear later, so both are waited for.
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("f" + page) != null
                && host.getSupportFragmentManager().findFragmentByTag("f" + page).getView() != null);
        return host.getSupportFragmentManager().findFragmentByTag("f" + page).getView()
                .findViewById(R.id.recycler_view);
    }

    @Test
    public void countryRowOpensTheArtistsOfThatCountry() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment countries = openFilterPage(activity, R.id.country, 0);
        RecyclerView list = countries.getView().findViewById(R.id.recycler_view_countries);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        List<String> names = Screens.texts(list, R.id.name);
        // The row is found by the index of its name, so the order of countries from the server
        // does not matter.
        list.findViewHolderForAdapterPosition(names.indexOf("United States")).itemView
                .findViewById(R.id.root).performClick();
        CountryActivity country = Screens.follow(activity, CountryActivity.class);

        assertEquals("United States", country.getSupportActionBar().getTitle().toString());
        // top artists by fans, then all artists by name
        assertEquals(List.of("The Paper Lanterns", "Kaimana Trio"), Screens.texts(artistsPage(country, 0), R.id.name));
        // Page 0 lists the same two artists by fans and page 1 by name, so their order swaps.
        assertEquals(List.of("Kaimana Trio", "The Paper Lanterns"), Screens.texts(artistsPage(country, 1), R.id.name));
    }

    @Test
    public void countrySearchKeepsNamesContainingTheQueryAndIgnoresABlankOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment countries = openFilterPage(activity, R.id.country, 0);
        RecyclerView list = countries.getView().findViewById(R.id.recycler_view_countries);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // The full count is kept to check that closing the search restores every country.
        int all = list.getAdapter().getItemCount();

        countries.getView().findViewById(R.id.search_layout).performClick();
        EditText search = countries.getView().findViewById(R.id.search_text);
        // Upper-case "UNITED" still finds United Kingdom and United States, so names match without
        // regard to case.
        search.setText("UNITED");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("United Kingdom", "United States"), Screens.texts(list, R.id.name));

        // A blank query is ignored: the two filtered rows stay instead of resetting or emptying
        // the list.
        search.setText("   ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // Closing the search brings back the full count kept above.
        countries.getView().findViewById(R.id.search_close).performClick();
        assertEquals(all, list.getAdapter().getItemCount());
    }

    @Test
    public void genreChipOpensTheArtistsOfThatGenre() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment genres = openFilterPage(activity, R.id.genre, 1);
        RecyclerView chips = genres.getView().findViewById(R.id.recycler_view_genres);
        waitUntil(() -> chips.getAdapter() != null);

        List<String> names = Screens.texts(chips, R.id.text_view_genre);
        assertEquals(List.of("Pop", "Rock", "Folk"), names);
        // laid out as chips: the three short names share one row
        assertEquals(ZalvaNex.class, chips.getLayoutManager().getClass());
        // Each chip ends at or before the next one's left edge, so the three sit side by side in
        // one row.
        assertTrue(chips.getChildAt(0).getRight() <= chips.getChildAt(1).getLeft());
        assertTrue(chips.getChildAt(1).getRight() <= chips.getChildAt(2).getLeft());
        // Position 1 is Rock, and the click goes to the chip's text view.
        chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_view_genre).performClick();
        GenreActivity genre = Screens.follow(activity, GenreActivity.class);

        assertEquals("Rock", genre.getSupportActionBar().getTitle().toString());
        // Page 1 of the genre screen lists Rock's artists by name.
        assertEquals(List.of("Die Blauen Wellen", "Northbound Ferry"), Screens.texts(artistsPage(genre, 1), R.id.name));
    }

    @Test
    public void anotherFilterEntrySwitchesThePageOfTheOpenFilterScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFilterPage(activity, R.id.country, 0);
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The depth is kept to show that the second entry reuses the open screen instead of
        // pushing another.
        int backStack = activity.getSupportFragmentManager().getBackStackEntryCount();

        Screens.clickDrawerRow(activity, 4, R.id.difficulty);
        assertEquals(screen, activity.getSupportFragmentManager().findFragmentById(R.id.main_container));
        assertEquals(backStack, activity.getSupportFragmentManager().getBackStackEntryCount());
        // The difficulty entry only moved the open screen to page 2.
        assertEquals(2, ((TabLayout) screen.getView().findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    @Test
    public void genreSearchKeepsNamesContainingTheQuery() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment genres = openFilterPage(activity, R.id.genre, 1);
        RecyclerView chips = genres.getView().findViewById(R.id.recycler_view_genres);
        waitUntil(() -> chips.getAdapter() != null);

        genres.getView().findViewById(R.id.search_layout).performClick();
        EditText search = genres.getView().findViewById(R.id.search_text);
        // "  rO " keeps only Rock, so the query is trimmed and matched without regard to case;
        // Folk and Pop have no "ro".
        search.setText("  rO ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> chips.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Rock"), Screens.texts(chips, R.id.text_view_genre));

        genres.getView().findViewById(R.id.search_close).performClick();
        // Closing the search restores all three genres.
        assertEquals(3, chips.getAdapter().getItemCount());
    }

    @Test
    public void difficultyPageListsTabsOfTheChosenLevel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment difficulty = openFilterPage(activity, R.id.difficulty, 2);
        RecyclerView list = difficulty.getView().findViewById(R.id.recycler_view_taby_by_difficulty);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Four tabs are listed before any level is picked.
        assertEquals(4, list.getAdapter().getItemCount());

        // Picking advanced reloads the list, and the wait is for its new count of three.
        difficulty.getView().findViewById(R.id.text_view_advanced).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        List<String> songs = Screens.texts(list, R.id.song);
        // Sorting in natural order makes the check independent of the order the server returns.
        songs.sort(null);
        assertEquals(List.of("Ferry Lights", "Lantern Intro", "Sturmnacht"), songs);
    }
}
