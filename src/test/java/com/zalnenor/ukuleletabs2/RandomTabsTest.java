/*
 * Checks that the toolbar's shuffle item swaps FragmentRandomTabs into main_container and fills
 * its grid with 8 tabs from the test server. A second tap must reload that same fragment with
 * different titles and add no back-stack entry. titles reads the song labels through
 * Screens.texts, so comparisons only see rows that are bound.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.ukuleletabs2.fragments.FragmentRandomTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The toolbar's shuffle opens random tabs; a second tap brings a fresh pick in the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomTabsTest extends ServerTest {

    /** Titles in the order the grid shows them. */
    private static List<String> titles(RecyclerView list) {
        return Screens.texts(list, R.id.song);
    }

    @Test
    public void shuffleTwiceGivesAFreshPickInTheSameScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_random);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(FragmentRandomTabs.class, screen.getClass());
        RecyclerView list = screen.getView().findViewById(R.id.random_tabs);
        // The grid starts empty; the server's answer fills it with 8 tabs.
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        List<String> first = titles(list);

        // Records the back-stack depth to prove the second tap pushes no new entry.
        int backStack = activity.getSupportFragmentManager().getBackStackEntryCount();
        shadowOf(activity).clickMenuItem(R.id.menu_random);
        // Waits for both new titles and the full count, so a half-refilled list is not compared.
        waitUntil(() -> !titles(list).equals(first) && list.getAdapter().getItemCount() == 8);

        assertEquals(screen, activity.getSupportFragmentManager().findFragmentById(R.id.main_container));
        assertEquals(backStack, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNotEquals(first, titles(list));

        // a card opens its tab
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first binds the holder at position 0; without it the holder can be null.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), tab.getComponent().getClassName());
        // The started TabActivity gets the tapped card's title as its title extra.
        assertEquals(titles(list).get(0), tab.getStringExtra("ARGS_TAB_TITLE"));
    }
}
