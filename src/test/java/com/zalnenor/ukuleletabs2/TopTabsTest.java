package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.ukuleletabs2.fragments.FragmentTopTabs;
import com.zalnenor.ukuleletabs2.fragments.FragmentTopsFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J9: top tabs by period, reached through the drawer's "tops" row.
 */
@RunWith(RobolectricTestRunner.class)
public class TopTabsTest extends ServerTest {

    /** Clicks the drawer row at position and runs the 250 ms delay the drawer waits. */
    static void clickDrawerRow(MainActivity activity, int position, int viewId) {
        RecyclerView drawer = activity.findViewById(R.id.drawer_recycler_view);
        drawer.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        drawer.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void overallPageListsTheMostViewedTabsFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickDrawerRow(activity, 3, R.id.root);

        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(FragmentTopsFilter.class, screen.getClass());
        FragmentTopTabs overall = (FragmentTopTabs) screen.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = overall.getView().findViewById(R.id.recycler_view_top_tabs);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(12, list.getAdapter().getItemCount());
        // overall views: 104 (1400) before 101 (950)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("Harbour Lights", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.song)).getText().toString());
    }
}
