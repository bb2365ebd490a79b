package com.zalnenor.ukuleletabs2.tab;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.ServerTest;
import com.zalnenor.ukuleletabs2.TabActivity;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tab screen tests: opens a tab the way a tab row does and taps its views.
 */
public abstract class TabScreenTest extends ServerTest {

    /**
     * Opens the tab through IntentUtil.getTabActivityIntent and waits until it is shown.
     */
    protected static TabActivity openTab(String id) {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, IntentUtil.getTabActivityIntent(
                RuntimeEnvironment.getApplication(), id, "artist", "title")).setup().get();
        waitUntil(() -> activity.mSongInfoResponse != null
                && activity.findViewById(R.id.tab_layout).getVisibility() == View.VISIBLE);
        // the toolbar icons follow 250 ms later
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        return activity;
    }

    /**
     * Taps a view as a user does: ButterKnife ignores a second tap until the main looper has run.
     */
    protected static void click(TabActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks an item of the toolbar menu.
     */
    protected static void menu(TabActivity activity, int id) {
        activity.mToolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean menuVisible(TabActivity activity, int id) {
        return activity.mToolbar.getMenu().findItem(id).isVisible();
    }

    /**
     * The song text as shown (auto fit on, the default), with the non-breaking spaces as spaces.
     */
    protected static String song(TabActivity activity) {
        return ((TextView) activity.findViewById(R.id.song)).getText().toString().replace('\u00a0', ' ');
    }
}
