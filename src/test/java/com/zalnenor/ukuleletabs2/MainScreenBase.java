package com.zalnenor.ukuleletabs2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Base of the tests that start from MainActivity and its drawer.
 */
public abstract class MainScreenBase extends ServerTest {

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
