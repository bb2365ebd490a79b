package com.zalnenor.ukuleletabs2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.App;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Base of the tests that start from MainActivity and its drawer. Each test gets the preference
 * singletons of its own application (they are created once per process, and Robolectric keeps
 * static fields from one test to the next) and working ButterKnife clicks.
 */
public abstract class MainScreenTest extends ServerTest {

    @Before
    public void freshPreferences() throws Exception {
        for (Class<?> prefs : new Class<?>[]{SessionPrefs.class, UserSettings.class, Songbook.class,
                GlobalPrefs.class, Fomento.class}) {
            Field instance = prefs.getDeclaredField("sUniqueInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Context app = App.get();
        SessionPrefs.initialize(app);
        UserSettings.initialize(app);
        Songbook.initialize(app);
        GlobalPrefs.initialize(app);
        Fomento.initialize(app);

        // ButterKnife drops every click until its "enable again" post has run, and a click at the
        // end of an earlier test leaves that post in a looper Robolectric has since cleared.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Starts MainActivity as the splash screen does on a later run, and lets the first answers
     * (country check, fresh tabs) arrive.
     */
    protected static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> GlobalPrefs.get().isGDRPChecked());
        return main;
    }

    /**
     * Clicks the drawer row showing the given title, as a finger does, and waits the drawer's
     * 250 ms delay.
     */
    protected static void clickDrawerRow(MainActivity main, String title) {
        RecyclerView drawer = main.findViewById(R.id.drawer_recycler_view);
        drawer.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 600, 5000);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            TextView text = row.findViewById(R.id.text);
            if (text != null && title.contentEquals(text.getText())) {
                for (int id : new int[]{R.id.root, R.id.item_spotify, R.id.remove_ads_root}) {
                    View target = row.getId() == id ? row : row.findViewById(id);
                    if (target != null && target.hasOnClickListeners()) {
                        target.performClick();
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /**
     * Clicks the view and runs what the click posted (ButterKnife takes no further click before
     * that).
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The label of the drawer row at the position.
     */
    protected static String drawerRowText(MainActivity main, int position) {
        RecyclerView drawer = main.findViewById(R.id.drawer_recycler_view);
        drawer.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 600, 5000);
        TextView text = drawer.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text);
        return text.getText().toString();
    }
}
