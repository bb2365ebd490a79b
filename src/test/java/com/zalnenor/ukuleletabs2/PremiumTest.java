/*
 * Drives the remove-ads screen reached from the drawer. openMain starts MainActivity,
 * openRemoveAds clicks drawer row 1 and builds RemoveAdsActivity from the intent MainActivity
 * started, and each test then clicks through the screen's buttons. Tests seed coins, expiry and
 * reward counts by writing straight into the "fomento" preferences file before openMain, then read
 * them back through Fomento and GlobalPrefs. Messages are checked with shows, which walks the
 * whole window view tree for a TextView starting with the expected text.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.util.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The remove-ads screen from the drawer (billing unpaid, rewarded video failing in the ads
 * stand-in), the ukecoin and premium rules of Fomento, and the drawer label the subscription flag
 * drives.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends MainScreenBase {

    @Test
    public void unpaidUserGetsNoAdFreeTimeWithoutCoins() {
        MainActivity main = openMain();
        assertEquals(main.getString(R.string.remove_ads), drawerRowText(main, 1));
        Activity screen = openRemoveAds(main);
        // The unpaid screen opens on the paid-subscription header.
        assertEquals(screen.getString(R.string.paid_subscription_title),
                ((TextView) screen.findViewById(R.id.header_title)).getText().toString());

        // No store answers here, so subscribing changes nothing.
        click(screen.findViewById(R.id.subscribe_button));
        // The ads stand-in has no video to show.
        click(screen.findViewById(R.id.watch_video));
        // A failed video shows the error message, keeps the decor hidden and awards no coin.
        assertTrue(shows(screen, screen.getString(R.string.error_occurred_try_later)));
        assertEquals(View.GONE, screen.findViewById(R.id.decor).getVisibility());
        assertEquals(0, Fomento.get().getUkecoins());

        click(screen.findViewById(R.id.remove_ads));
        // With 0 coins the remove-ads button only asks for more coins and sets neither premium
        // mode nor the subscription flag.
        assertTrue(shows(screen, screen.getString(R.string.you_need_more_uke)));
        assertFalse(Fomento.get().isPremiumMode());
        assertFalse(GlobalPrefs.get().isSubscriptionActivated());
    }

    @Test
    public void coinsBuyWholeAdFreeWeeks() {
        // Seeded before the screen opens, so its label is computed from 11 coins: the label reads
        // 2 weeks and the purchase leaves 1 coin, so 2 weeks cost 10 coins (5 per week) and the
        // leftover coin stays unspent.
        fomento().edit().putInt("ukecoins", 11).commit();
        MainActivity main = openMain();
        Activity screen = openRemoveAds(main);
        assertEquals("Remove ads for 2 weeks", ((TextView) screen.findViewById(R.id.remove_ads)).getText().toString());

        click(screen.findViewById(R.id.remove_ads));

        assertTrue(Fomento.get().isPremiumMode());
        assertEquals(1, Fomento.get().getUkecoins());
        // 14 days × 24 h × 60 min × 60 s × 1000 ms = 1,209,600,000 ms.
        long twoWeeks = 14L * 24 * 60 * 60 * 1000;
        long expiry = fomento().getLong("premium_expiry", 0);
        // Allows one minute between the screen's clock reading and this one.
        assertTrue(Math.abs(expiry - System.currentTimeMillis() - twoWeeks) < 60_000);
        // Ad-free time is no subscription: the drawer still offers to remove ads.
        assertFalse(GlobalPrefs.get().isSubscriptionActivated());
        assertEquals(main.getString(R.string.remove_ads), drawerRowText(main, 1));

        // The app restarts to drop its ads.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.ads_removed), dialog.getTitleView().getText().toString());
        // The dialog's positive button restarts the app through SplashActivity.
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A second press spends nothing more.
        click(screen.findViewById(R.id.remove_ads));
        // While ad-free time runs, a second purchase is refused and the coin count stays at 1.
        assertTrue(shows(screen, screen.getString(R.string.ads_already_removed)));
        assertEquals(1, Fomento.get().getUkecoins());
    }

    @Test
    public void fiveVideosADayAtMost() {
        // A reward period that started just now with 5 videos already counted has reached the
        // limit.
        fomento().edit().putLong("reward_period_start", System.currentTimeMillis()).putInt("reward_count", 5).commit();
        MainActivity main = openMain();
        Activity screen = openRemoveAds(main);

        click(screen.findViewById(R.id.watch_video));

        // The message fills a value into try_again; formatting with an empty value and dropping
        // the last character gives a prefix of the shown message, whatever value it carries.
        String text = screen.getString(R.string.try_again, "");
        assertTrue(shows(screen, text.substring(0, text.length() - 1)));
    }

    @Test
    public void subscriptionShowsPremiumInTheDrawerAndOnTheScreen() {
        // The test's own call stands for the store's answer.
        GlobalPrefs.get().setKeySubscriptionActivated(true);
        Fomento.get().setPremiumMode(true);
        MainActivity main = openMain();
        assertEquals(main.getString(R.string.premium), drawerRowText(main, 1));

        Activity screen = openRemoveAds(main);
        // A subscriber sees the purchased label, and all three ways to buy ad-free time are
        // hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.subscription_purchased).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.subscribe_button).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.watch_video).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.remove_ads).getVisibility());

        // Once the subscription ends, without an unlocked period nothing is ad-free.
        Fomento.get().setPremiumMode(false);
        assertFalse(Fomento.get().isPremiumMode());
    }

    private Activity openRemoveAds(MainActivity main) {
        // Reads row 1's label first because it is remove-ads or premium depending on the
        // subscription, so one helper works in both states.
        clickDrawerRow(main, drawerRowText(main, 1));
        // MainActivity only records the start intent; the test builds the remove-ads activity from
        // it and idles so its first posted work runs.
        Activity screen = Robolectric.buildActivity(RemoveAdsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static android.content.SharedPreferences fomento() {
        // The same preferences file Fomento reads; seeding uses commit so the values are stored
        // before the activity reads them.
        return App.get().getSharedPreferences("fomento", Context.MODE_PRIVATE);
    }

    /**
     * Whether a text starting with the given one is on the screen (a CafeBar message).
     */
    private static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        // Matches on a prefix, so messages carrying extra text still count.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        // Depth-first search that stops at the first match; an empty group or a view that is not a
        // TextView yields false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
