/*
 * Runs the real MainActivity under Robolectric against the ServerTest server, opening the tops
 * screen through row 3 of the drawer. The screen's period pages are child fragments found by the
 * tags "f0" and "f3", which match tab positions 0 and 3. Each page's list is polled until its
 * adapter has rows, and then the song titles read by Screens.texts are compared with the expected
 * order.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.zalnenor.ukuleletabs2.fragments.FragmentTopsFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Top tabs by period, reached through the drawer's "tops" row.
 */
@RunWith(RobolectricTestRunner.class)
public class TopTabsTest extends ServerTest {

    @Test
    public void eachPeriodListsItsMostViewedTabsFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.clickDrawerRow(activity, 3, R.id.root);

        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(FragmentTopsFilter.class, screen.getClass());
        Fragment overall = screen.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView list = overall.getView().findViewById(R.id.recycler_view_top_tabs);
        // Without this poll the assertions below would see an empty adapter, because the list
        // fills only after the server answers.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(View.VISIBLE, list.getVisibility());
        // all twelve tabs have overall views: 104 (1400) before 101 (950)
        List<String> songs = Screens.texts(list, R.id.song);
        assertEquals(12, songs.size());
        assertEquals(List.of("Harbour Lights", "Lanterns on the River"), songs.subList(0, 2));

        // the "Daily" tab shows the tabs viewed today, most viewed first
        TabLayout tabs = screen.getView().findViewById(R.id.tab_layout);
        assertEquals("Daily", tabs.getTabAt(3).getText().toString());
        // The daily fragment is looked up only after its tab is selected, and it is then polled
        // again for rows of its own.
        tabs.getTabAt(3).select();
        Fragment daily = screen.getChildFragmentManager().findFragmentByTag("f3");
        RecyclerView dailyList = daily.getView().findViewById(R.id.recycler_view_top_tabs);
        waitUntil(() -> dailyList.getAdapter().getItemCount() > 0);
        // "Salt and Cedar" falls between the two overall leaders on the daily list, so this checks
        // a different order from the overall one.
        assertEquals(List.of("Harbour Lights", "Salt and Cedar", "Lanterns on the River"),
                Screens.texts(dailyList, R.id.song).subList(0, 3));
    }
}
