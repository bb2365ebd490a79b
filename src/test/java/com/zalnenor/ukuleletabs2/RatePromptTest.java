/*
 * Drives the rating prompt through MainActivity launches and direct Calificar.check calls,
 * counting the dialogs Robolectric records as shown. The first test launches five times and
 * expects the prompt only on the fifth. It then taps the prompt's negative button and checks that
 * fifteen more launches add no dialog. The second test runs ten checks with the active network
 * removed, restores it, and times both prompts by counting online checks only.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.preferences.Calificar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Calificar counts MainActivity launches and asks for a rating at the 5th, then at the 15th
 * after a prompt, never after "No thanks" and not while offline.
 */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest extends ServerTest {

    @Test
    public void fifthLaunchAsksForARatingAndNoThanksEndsIt() {
        // Launches one to four each count, but none reaches the threshold, so the shown-dialog
        // count stays at zero after every one.
        for (int launch = 1; launch <= 4; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(0, ShadowDialog.getShownDialogs().size());
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        MaterialDialog rate = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative action is tapped on the prompt just shown; the count staying at one through
        // launches 6 to 20 proves that nothing prompts again.
        rate.getActionButton(DialogAction.NEGATIVE).performClick();
        for (int launch = 6; launch <= 20; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void afterAPromptTheNextComesAtThe15thCheckAndOfflineChecksCountNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be put back after the offline checks.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Without an active network, the ten checks below must count nothing, or the prompt would
        // come before the online checks that follow.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        checks(main, 10);
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // The setup launch was the first online check, and three more make four, so there is no
        // prompt yet; the next check is the fifth and shows it.
        checks(main, 3);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        checks(main, 1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // After a prompt the count starts over: fourteen checks stay quiet and the fifteenth shows
        // the second dialog.
        checks(main, 14);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        checks(main, 1);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    private static void checks(MainActivity main, int count) {
        for (int i = 0; i < count; i++) {
            Calificar.check(main);
        }
    }
}
