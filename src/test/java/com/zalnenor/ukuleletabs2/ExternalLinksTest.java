/*
 * Checks the intents the app hands to other apps from drawer rows, the tab banner, the feedback
 * form and the about screen, using MainScreenBase's openMain, clickDrawerRow and click helpers. A
 * companion app counts as installed only after install() registers a launcher activity for its
 * package. Otherwise the app falls back to a store or web page. Robolectric keeps one queue of
 * started intents for the whole application, so several tests clear it first and then read it
 * through main even when another activity started the intent.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Companion apps, Spotify, support e-mail and about links: what the app hands to
 * other apps (store page, web page, app launch, e-mail), reached from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalLinksTest extends MainScreenBase {

    @Test
    public void chordChartsNotInstalledExplainsThenOpensTheStorePage() {
        MainActivity main = openMain();
        // With the app not installed, the drawer row shows a MaterialDialog instead of starting
        // anything. The dialog's positive button leads to the store page.
        clickDrawerRow(main, main.getString(R.string.chord_charts));
        // Clearing here discards intents queued while opening the main screen, so the next read
        // returns the button's intent.
        shadowOf(main).clearNextStartedActivities();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getActionButton(DialogAction.POSITIVE));

        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.ukulelechords", tab.getDataString());
    }

    @Test
    public void installedTunerStartsDirectly() {
        MainActivity main = openMain();
        install(main, "com.ukuleletuner");
        // Forgets dialogs shown while opening the main screen, so the assertNull below only sees
        // what the tuner row produced.
        ShadowDialog.reset();

        clickDrawerRow(main, main.getString(R.string.tuner));

        // The intent targets the package install() registered, so the launcher entry is what made
        // the app count as installed.
        assertEquals("com.ukuleletuner", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabBannerOpensTheStorePageOfItsApp() {
        MainActivity main = openMain();
        Activity tab = Robolectric.buildActivity(TabActivity.class,
                IntentUtil.getTabActivityIntent(main, "101", "", "")).setup().get();
        ImageView banner = tab.findViewById(R.id.banner_uke_apps);
        // The banner image is set after the tab screen loads, so the click waits until a drawable
        // is there.
        waitUntil(() -> banner.getDrawable() != null);
        shadowOf(main).clearNextStartedActivities();

        banner.performClick();

        // Which banner is shown is not fixed, so the expected package follows from the drawable's
        // resource. For example, banner_320x50_crd means the chord charts package, and any other
        // banner means the tuner package.
        String app = shadowOf(banner.getDrawable()).getCreatedFromResId() == R.drawable.banner_320x50_crd
                ? "com.ukulelechords" : "com.ukuleletuner";
        assertEquals("http://play.google.com/store/apps/details?id=" + app,
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void spotifyNotInstalledOpensItsSite() {
        MainActivity main = openMain();
        // Clears earlier intents so the drawer click's intent is read first. No package is
        // installed here, so the row falls back to the web page.
        shadowOf(main).clearNextStartedActivities();

        clickDrawerRow(main, main.getString(R.string.spotify_desc));

        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://www.spotify.com", tab.getDataString());
    }

    @Test
    public void installedSpotifyStartsDirectly() {
        MainActivity main = openMain();
        // Registering the package's launcher activity lets a launch intent for it resolve, so the
        // row starts the app instead of the site.
        install(main, "com.spotify.music");

        clickDrawerRow(main, main.getString(R.string.spotify_desc));

        assertEquals("com.spotify.music", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void feedbackGoesToTheSupportAddressWithTheDeviceLog() {
        MainActivity main = openMain();
        clickDrawerRow(main, main.getString(R.string.feedback_support));
        // The intent the drawer row started is used to build a real FeedbackActivity, so its form
        // can be filled and sent.
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText title = feedback.findViewById(R.id.title);
        EditText message = feedback.findViewById(R.id.message);

        // A message needs a title first.
        message.setText("The tuner is off");
        click(feedback.findViewById(R.id.send));
        assertEquals(feedback.getString(R.string.enter_title), ShadowToast.getTextOfLatestToast());
        // An empty title only raises the toast, and no mail intent is queued.
        assertNull(shadowOf(feedback).getNextStartedActivity());

        title.setText("Tuner");
        click(feedback.findViewById(R.id.send));
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@localhost"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Tuner", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is the message, a blank line, then device details that include the app
        // language.
        assertTrue(text, text.startsWith("The tuner is off\n\n"));
        assertTrue(text, text.contains("App language: en"));

        // Once the mail app reports it sent, the screen closes.
        shadowOf(feedback).receiveResult(mail, Activity.RESULT_OK, null);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutIconOpensItsPage() {
        MainActivity main = openMain();
        clickDrawerRow(main, main.getString(R.string.about));
        Activity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        click(about.findViewById(R.id.icon_twitter));

        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The link is kept in the icon's tag, so comparing with the tag checks that the click
        // opens exactly the tagged address.
        assertEquals(about.findViewById(R.id.icon_twitter).getTag(), tab.getDataString());
    }

    /**
     * Makes the package known to the package manager with a launcher activity.
     */
    private static void install(Activity activity, String packageName) {
        // The ".Main" class name only has to be a launcher entry for the package. The intent
        // filter below makes the package manager list it for MAIN/LAUNCHER queries.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }
}
