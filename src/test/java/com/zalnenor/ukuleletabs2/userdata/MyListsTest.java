/*
 * Logged-in tests of the My tabs and My feed screens. Before each test, @Before logs in alice.
 * open builds MainActivity, taps the given drawer row and returns the root view of the fragment
 * then shown. Both lists fill from the server asynchronously, so each test waits before it reads
 * them.
 */
package com.zalnenor.ukuleletabs2.userdata;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.ukuleletabs2.MainActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.ServerTest;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Artist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My tabs and my feed, reached from the logged-in drawer rows at positions 9 and 10.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest extends ServerTest {

    @Before
    public void logIn() {
        logInAlice();
    }

    /**
     * Returns the fragment's root view, so the caller picks out the list by id.
     */
    private static View open(int drawerPosition) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapDrawerRow(main, drawerPosition);
        return Screens.mainFragment(main).getView();
    }

    @Test
    public void myTabsListsTheUsersTabsGroupedByArtist() {
        ExpandableListView list = open(9).findViewById(R.id.expandable_list);
        // The adapter is set only when the data arrives; before that getExpandableListAdapter can
        // be null, so both conditions are needed.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getExpandableListAdapter() != null);

        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> artists = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        // Each group is an Artist and its children are that artist's tabs.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            artists.add(((Artist) adapter.getGroup(i)).getName());
            counts.add(adapter.getChildrenCount(i));
        }
        // alice wrote 101 and 103 (The Paper Lanterns), 105, 106, 109 and 111; newest first.
        assertEquals(Arrays.asList("Northbound Ferry", "Kaimana Trio", "The Paper Lanterns", "Marla Quinn",
                "Die Blauen Wellen"), artists);
        // The counts add up to alice's six tabs: 1 + 1 + 2 + 1 + 1 = 6, with the two Paper
        // Lanterns tabs in one group.
        assertEquals(Arrays.asList(1, 1, 2, 1, 1), counts);
    }

    @Test
    public void myFeedListsTabsOfTheFavouriteArtistsNewestFirst() {
        RecyclerView list = open(10).findViewById(R.id.recycler_view);
        // the list is visible from the start: the rows come with the server's answer
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Island Morning", "Lanterns on the River", "Paper Moon", "Lantern Intro",
                "Three Strings Home"), Screens.rowTexts(list, R.id.song));
    }
}
