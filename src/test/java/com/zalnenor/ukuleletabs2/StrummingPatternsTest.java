/*
 * Checks the strumming patterns screen opened from the drawer. The first test registers media info
 * for one asset file with Robolectric's media player shadow. It expands the second pattern, taps
 * play, and follows the player from STARTED to END through the button's drawable. The second test
 * expands group 8, whose row hides the play button. It then checks that the help link loads an
 * HTML page that really exists in the assets.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.fragments.FragmentStrummingPatterns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


/**
 * The strumming patterns screen from the drawer, its sounds from the assets and its help page.
 */
@RunWith(RobolectricTestRunner.class)
public class StrummingPatternsTest extends MainScreenBase {

    @Test
    public void patternPlaysItsSoundFromTheAssetsUntilTheEnd() throws Exception {
        // The media framework knows one sound: the second pattern's file, a second long.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        AssetFileDescriptor strum2 = App().getAssets().openFd("patterns/strum_2.ogg");
        // Registers a duration of 1000 ms and no preparation delay for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(strum2.getFileDescriptor(), strum2.getStartOffset(),
                strum2.getLength()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        MainActivity main = openMain();
        clickDrawerRow(main, main.getString(R.string.strumming_patterns));
        FragmentStrummingPatterns fragment = (FragmentStrummingPatterns)
                main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ExpandableListView list = fragment.getView().findViewById(R.id.expandable_list);

        // Tapping the second pattern opens it and shows its play button.
        layout(list);
        // The list is laid out first so that getChildAt(1) exists, then laid out again after the
        // tap so the expanded row shows its button.
        list.performItemClick(list.getChildAt(1), 1, 1);
        layout(list);
        ImageView play = list.getChildAt(1).findViewById(R.id.button_play_pause);
        assertEquals(View.VISIBLE, play.getVisibility());

        // A one-element array lets the listener lambda hand out the shadow of the player the app
        // creates.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        play.performClick();
        // The icon turns to pause at once on tap, before the player is seen in STARTED.
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        waitUntil(() -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.STARTED);

        // The sound ends by itself after its second: the player is let go and the button returns
        // to "play".
        waitUntil(() -> player[0].getState() == ShadowMediaPlayer.State.END);
        // Only after the registered 1000 ms have played out is the player at END, with the icon
        // back to play.
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unavailablePatternHasNoSoundAndHelpPageComesFromTheAssets() throws Exception {
        MainActivity main = openMain();
        clickDrawerRow(main, main.getString(R.string.strumming_patterns));
        View view = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        ExpandableListView list = view.findViewById(R.id.expandable_list);

        list.expandGroup(8);
        list.setSelectedGroup(8);
        layout(list);
        // Child indexes count from the first visible row, so group 8's flat position is reduced by
        // the first visible position.
        View group = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(8))
                - list.getFirstVisiblePosition());
        // This pattern has no sound, so its play button is GONE.
        assertEquals(View.GONE, group.findViewById(R.id.button_play_pause).getVisibility());

        click(view.findViewById(R.id.read_strumming_patterns));
        WebView help = (WebView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        String page = shadowOf(help).getLastLoadedUrl();
        assertEquals("file:///android_asset/documents/howtoreadpatterns.html", page);
        // Opening the asset path taken from the loaded URL throws if the page is not in the
        // assets.
        App().getAssets().open(page.substring("file:///android_asset/".length())).close();
    }

    private static android.app.Application App() {
        return com.zalnenor.ukuleletabs2.util.App.get();
    }

    /**
     * A fixed 600 by 3000 pixel area gives the expandable list room to lay out its rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 3000);
    }
}
