/*
 * Robolectric tests of the history screen in two modes. Logged in, the rows come from the test
 * server after ServerTest's logInAlice. Logged out, each opened TabActivity adds a HistoryTabs
 * record to the ObjectBox box, and the list is built from those records. openHistory builds
 * MainActivity, taps drawer row 5 through Screens and returns the list of the FragmentHistory that
 * is then in the main container. Loading is asynchronous, so each test waits with waitUntil before
 * it reads row titles.
 */
package com.zalnenor.ukuleletabs2.userdata;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.ukuleletabs2.MainActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.ServerTest;
import com.zalnenor.ukuleletabs2.TabActivity;
import com.zalnenor.ukuleletabs2.db.HistoryTabs;
import com.zalnenor.ukuleletabs2.fragments.FragmentHistory;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.objectbox.Box;

/**
 * The history screen, reached from the drawer row "History" (position 5).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends ServerTest {

    /**
     * The cast throws ClassCastException if drawer row 5 opens another screen, so a change in
     * drawer order fails here first.
     */
    private static RecyclerView openHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapDrawerRow(main, 5);
        FragmentHistory history = (FragmentHistory) Screens.mainFragment(main);
        return history.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void loggedInHistoryComesFromTheServerNewestFirst() {
        logInAlice();
        RecyclerView list = openHistory();
        // The list turns visible only after the server's answer is bound; reading rows earlier
        // could give an empty or partial list.
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Island Morning", "Lanterns on the River"), Screens.rowTexts(list, R.id.song));
    }

    @Test
    public void loggedOutHistoryListsOpenedTabsNewestFirstAndRemovesARow() {
        Box<HistoryTabs> box = App.get().getBoxStore().boxFor(HistoryTabs.class);
        // Tab 101 is opened before tab 106, so 106 is the newest record and must be the top row
        // ("Island Morning").
        for (String id : new String[]{"101", "106"}) {
            // The count is taken anew for each tab, so the wait checks for exactly one new record
            // per opened tab; the lambda needs this effectively final local.
            long before = box.count();
            Robolectric.buildActivity(TabActivity.class,
                    IntentUtil.getTabActivityIntent(RuntimeEnvironment.getApplication(), id, "", "")).setup();
            waitUntil(() -> box.count() == before + 1);
        }

        RecyclerView list = openHistory();
        assertEquals(Arrays.asList("Island Morning", "Lanterns on the River"), Screens.rowTexts(list, R.id.song));

        // Row popup "remove" (shown only when logged out) drops the row and its history record.
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.details));
        Screens.tapPopupItem(R.id.remove);

        assertEquals(Arrays.asList("Lanterns on the River"), Screens.rowTexts(list, R.id.song));
        // With one record left, the order of getAll cannot affect this check.
        assertEquals(101L, box.getAll().get(0).getTabId());
        assertEquals(1, box.count());

        // Removing the last row shows the empty view.
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.details));
        Screens.tapPopupItem(R.id.remove);
        // The empty view is found two parents above the list, in the layout that holds both.
        assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).findViewById(R.id.empty_view).getVisibility());
    }
}
