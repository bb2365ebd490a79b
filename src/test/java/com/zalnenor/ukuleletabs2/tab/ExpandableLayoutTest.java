/*
 * Opens tab 101 and drives the similar-songs ExpandableLayout by clicking its first child. After
 * each tap, the isExpanded flag and the chevron drawable are checked at once. The list's height
 * and visibility are checked only after the main looper clock is advanced by 500 ms. The chevron
 * helper compares the resource id that the ImageView's drawable was created from, so the icon is
 * matched by resource rather than by pixels.
 */
package com.zalnenor.ukuleletabs2.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.TabActivity;
import com.zallanex.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The similar-songs section of the tab screen: an ExpandableLayout whose header toggles the list
 * and whose listener turns the chevron.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpandableLayoutTest extends TabScreenTest {

    private static int chevron(TabActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.similar_songs_chevron)).getDrawable())
                .getCreatedFromResId();
    }

    private static void tapHeader(ExpandableLayout layout) {
        // The tests rely on child 0 being the header: a click on any other child would not toggle
        // the section.
        layout.getChildAt(0).performClick();
    }

    @Test
    public void headerTogglesTheListAndTheChevron() {
        TabActivity activity = openTab("101");
        ExpandableLayout layout = activity.findViewById(R.id.similar_songs_expandable);
        View list = activity.findViewById(R.id.similar_songs_list);
        assertEquals(View.VISIBLE, layout.getVisibility());
        // When collapsed, the section stays visible but its list is GONE, so only the list is
        // hidden.
        assertEquals(View.GONE, list.getVisibility());

        tapHeader(layout);
        assertTrue(layout.isExpanded());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(R.drawable.ic_chevron_up, chevron(activity));
        // After 500 ms on the clock the expansion has run its course, and the list is expected to
        // have a real height.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(list.getHeight() > 0);

        tapHeader(layout);
        assertFalse(layout.isExpanded());
        assertEquals(R.drawable.ic_chevron_down, chevron(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Unlike the chevron, the list becomes GONE only after the collapse has had time to run,
        // not at the moment of the tap.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void expandingWhileCollapsingKeepsTheListShown() {
        TabActivity activity = openTab("101");
        ExpandableLayout layout = activity.findViewById(R.id.similar_songs_expandable);
        View list = activity.findViewById(R.id.similar_songs_list);
        tapHeader(layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tapHeader(layout);
        // With only 100 ms gone by, the third tap arrives during the collapse; the end state must
        // still be expanded, with the list shown and the up chevron.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapHeader(layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(layout.isExpanded());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(R.drawable.ic_chevron_up, chevron(activity));
    }
}
