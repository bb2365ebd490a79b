/*
 * Tests the settings screen against UserSettings. Most tests open it through MainScreenBase's
 * drawer helpers and find a row by its title string in the laid-out list. They read the row's
 * selected text or switch, click it, and check both the stored value and what the row shows. The
 * list-row dialog is reached through Robolectric's recorded dialogs, and the colour chooser
 * through the fragment manager. One test opens settings from a logged-in TabActivity and hands the
 * result back by hand. The notification tests call UserSettings.initialize again to see how the
 * stored flag reads with and without a session.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen from the drawer and from a tab (its result goes back to the tab), and
 * the UserSettings rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MainScreenBase {

    @Test
    public void freshInstallShowsTheDefaults() {
        // ServerTest renews the preference singletons before each test, so these are the values
        // read from an empty store.
        SettingsActivity settings = openSettingsFromDrawer();

        assertEquals("English", selected(settings, R.string.language));
        assertEquals("Standard (G C E A)", selected(settings, R.string.ukulele_tuning));
        assertEquals("Right-handed", selected(settings, R.string.handedness));
        assertEquals("By artist", selected(settings, R.string.songbook_display));
        assertEquals("12", selected(settings, R.string.font_size));
        assertEquals("Roboto Mono", selected(settings, R.string.font_family));
        assertEquals("Blue", selected(settings, R.string.chord_highlight_color));
        assertEquals("20", selected(settings, R.string.scroll_speed));
        assertEquals("0", selected(settings, R.string.autoscroll_delay));
        assertFalse(switchOf(settings, R.string.dark_mode).isChecked());
        assertFalse(switchOf(settings, R.string.save_bandwidth).isChecked());
        assertFalse(switchOf(settings, R.string.pin_chords_to_top).isChecked());
        assertTrue(switchOf(settings, R.string.auto_fit).isChecked());
        assertTrue(switchOf(settings, R.string.prevent_screen_lock).isChecked());
        assertTrue(switchOf(settings, R.string.remember_scroll_speed).isChecked());
        assertTrue(switchOf(settings, R.string.hide_bottom_nav).isChecked());
    }

    @Test
    public void changesAreStoredAndShown() {
        SettingsActivity settings = openSettingsFromDrawer();

        // A switch row flips its setting.
        click(row(settings, R.string.dark_mode).findViewById(R.id.root));
        // One click on the switch row's root turns the false default to true in UserSettings.
        assertTrue(UserSettings.get().getDarkMode());

        // A list row stores the picked entry and shows its name.
        click(row(settings, R.string.ukulele_tuning).findViewById(R.id.root));
        // The tuning row opened a MaterialDialog; its items sit in a RecyclerView that has no
        // children until it is measured and laid out.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        layout(items);
        // The second entry (index 1) is baritone: the store keeps its key "baritone" while the row
        // shows its display name.
        click(items.getChildAt(1));
        // The row's text is read only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("baritone", UserSettings.get().getTuning());
        assertEquals("Baritone (D G B E)", selected(settings, R.string.ukulele_tuning));

        // The colour picked in the colour dialog comes back through the host and its event.
        click(row(settings, R.string.chord_highlight_color).findViewById(R.id.root));
        // The colour chooser is looked up in the fragment manager by the tag it was added under.
        ColorChooserDialog chooser = (ColorChooserDialog) settings.getSupportFragmentManager()
                .findFragmentByTag("[MD_COLOR_CHOOSER]");
        // Calls the host's callback directly with the third value of chord_highlight_color_values
        // (index 2), which the row then names Green; the test never taps inside the chooser.
        settings.onColorSelection(chooser, settings.getResources().getIntArray(R.array.chord_highlight_color_values)[2]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Green", selected(settings, R.string.chord_highlight_color));
    }

    @Test
    public void scrollSpeedIsSetOnlyWhenNotRemembered() {
        SettingsActivity settings = openSettingsFromDrawer();
        // Remember-scroll-speed is on by default, which leaves the speed row unclickable.
        assertFalse(row(settings, R.string.scroll_speed).findViewById(R.id.root).isClickable());

        click(row(settings, R.string.remember_scroll_speed).findViewById(R.id.root));
        shadowOf(Looper.getMainLooper()).idle();

        // The click turned remember-scroll-speed off, and the speed row became clickable.
        assertFalse(UserSettings.get().getRememberScrollSpeed());
        assertTrue(row(settings, R.string.scroll_speed).findViewById(R.id.root).isClickable());
        // The slider's speed stays within 20..100.
        UserSettings.get().putScrollSpeed(150);
        assertEquals(100, UserSettings.get().getScrollSpeed());
        UserSettings.get().putScrollSpeed(5);
        assertEquals(20, UserSettings.get().getScrollSpeed());
    }

    @Test
    public void tabReappliesWhatChangedWhenSettingsClose() {
        // The tab is opened with a logged-in session and user info already stored.
        logInAlice();
        // Tab "101" is opened through the app's own intent builder, with its other two strings
        // empty.
        Activity tab = Robolectric.buildActivity(TabActivity.class,
                IntentUtil.getTabActivityIntent(com.zalnenor.ukuleletabs2.util.App.get(), "101", "", "")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Prevent-screen-lock is on by default, so the tab starts with FLAG_KEEP_SCREEN_ON set.
        assertTrue(keepsScreenOn(tab));

        click(tab.findViewById(R.id.settings_layout));
        Intent opened = shadowOf(tab).getNextStartedActivity();
        // Settings is built from the exact intent the tab started; receiveResult below passes that
        // same intent back as the request.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        click(row(settings, R.string.prevent_screen_lock).findViewById(R.id.root));
        // Back ends in finish() on a device; Robolectric's back handling bypasses the override.
        settings.finish();

        // Robolectric does not deliver a finished activity's result to its caller, so the code and
        // data are handed over by hand. Because prevent-screen-lock changed, the tab must clear
        // the flag.
        shadowOf(tab).receiveResult(opened, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertFalse(keepsScreenOn(tab));
    }

    @Test
    public void notificationsAreOffWhenLoggedOut() {
        // Logged out, a stored true still reads as disabled after initialize runs again.
        UserSettings.get().putEnableNotifications(true);
        UserSettings.initialize(com.zalnenor.ukuleletabs2.util.App.get());
        assertFalse(UserSettings.get().isNotificationsEnabled());

        // With a session stored, the same steps read as enabled.
        logInAlice();
        UserSettings.get().putEnableNotifications(true);
        UserSettings.initialize(com.zalnenor.ukuleletabs2.util.App.get());
        assertTrue(UserSettings.get().isNotificationsEnabled());
    }

    @Test
    public void loggedOutNotificationsTapLeavesThemOff() {
        // The permission is granted so that the tap can be refused only for being logged out.
        shadowOf(com.zalnenor.ukuleletabs2.util.App.get()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SettingsActivity settings = openSettingsFromDrawer();

        click(row(settings, R.string.notifications).findViewById(R.id.root));
        assertEquals(settings.getString(R.string.you_must_be_logged_in), ShadowToast.getTextOfLatestToast());
        // A login after the refused tap still leaves notifications off.
        logInAlice();
        assertFalse(UserSettings.get().isNotificationsEnabled());
    }

    private SettingsActivity openSettingsFromDrawer() {
        // openMain and clickDrawerRow come from MainScreenBase; the intent main started is built
        // into SettingsActivity by hand.
        MainActivity main = openMain();
        clickDrawerRow(main, main.getString(R.string.settings));
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    private static boolean keepsScreenOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * The settings row with the given title.
     */
    private static View row(Activity settings, int title) {
        RecyclerView list = settings.findViewById(R.id.recycler_view_settings);
        layout(list);
        String text = settings.getString(title);
        // Only attached children are searched, which is why the list is laid out first. A row with
        // the title but no root view is passed over.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowTitle = list.getChildAt(i).findViewById(R.id.settings_title);
            if (text.contentEquals(rowTitle.getText()) && list.getChildAt(i).findViewById(R.id.root) != null) {
                return list.getChildAt(i);
            }
        }
        // Fails with the missing title instead of returning null.
        throw new AssertionError("no settings row " + text);
    }

    private static String selected(Activity settings, int title) {
        return ((TextView) row(settings, title).findViewById(R.id.settings_selected)).getText().toString();
    }

    private static SwitchCompat switchOf(Activity settings, int title) {
        return row(settings, title).findViewById(R.id.settings_switch);
    }

    /**
     * A fixed 600 by 5000 pixel area, tall so rows far down the list get laid out and can be
     * found.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 5000);
    }
}
