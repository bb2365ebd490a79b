/*
 * Covers the personal version of tab 101: editing it in TabEditActivity, leaving the editor
 * without saving, and removing it. A personal version is either seeded locally through
 * Database.insertNew with song info from ProxyService, or written in the editor. serverEdit reads
 * it back from ProxyService.getSongEdits. The editor is built from the intent captured from the
 * tab, and its result is handed back to TabActivity with receiveResult; the tab screen is then
 * polled until it shows the expected text.
 */
package com.zalnenor.ukuleletabs2.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.TabActivity;
import com.zalnenor.ukuleletabs2.TabEditActivity;
import com.zalnenor.ukuleletabs2.db.Database;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditResponse;
import com.zalnenor.ukuleletabs2.util.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class TabEditTest extends TabScreenTest {

    /** alice's personal version of tab 101 on the server, or null. */
    private static String serverEdit() {
        try {
            for (SongEditResponse.Tab tab : ProxyService.getSongEdits(SongEditRequest.newBuilder().withUid("1")
                    .withToken("token-alice").withAction("get").build()).execute().body().getTabs()) {
                if (tab.getId().equals("101")) {
                    return tab.getContent();
                }
            }
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void editPersonalVersion() {
        logInAlice();
        // 101 is in alice's songbook on the server, so opening it stores it locally: edit is offered
        TabActivity activity = openTab("101");
        assertTrue(menuVisible(activity, R.id.tab_menu_edit));
        menu(activity, R.id.tab_menu_edit);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        TabEditActivity edit = Robolectric.buildActivity(TabEditActivity.class, started.intent).setup().get();
        EditText input = edit.findViewById(R.id.edit_song);
        // The editor holds the raw markup with crd tags around chords, while the tab screen shows
        // the chords without them.
        assertTrue(input.getText().toString().startsWith("[Verse]\n<crd>C</crd>"));
        input.setText("<crd>D</crd>  my own words");
        // Menu.FIRST is treated here as the editor's save item, and waiting for isFinishing lets
        // the save complete before the result code is read.
        shadowOf(edit).clickMenuItem(Menu.FIRST);
        waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("<crd>D</crd>  my own words", serverEdit());

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The crd tags are stripped for display, so "<crd>D</crd>  my own words" appears as "D  my
        // own words".
        waitUntil(() -> song(activity).equals("D  my own words"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personal_edit_header).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // The delete item is checked only after 300 ms, once the toolbar update has run.
        assertTrue(menuVisible(activity, R.id.tab_menu_delete_local));
    }

    @Test
    public void leavingTheEditorUnsavedKeepsThePersonalVersion() throws IOException {
        logInAlice();
        // The personal version is stored before the tab opens, so the screen starts from it rather
        // than from the server's text.
        App.get().getBoxStore().boxFor(Tabs.class).put(Database.insertNew(
                ProxyService.getSongInfo("101", "1").execute().body(), "<crd>C</crd>     <crd>G</crd>\nmine"));
        TabActivity activity = openTab("101");
        menu(activity, R.id.tab_menu_edit);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        TabEditActivity edit = Robolectric.buildActivity(TabEditActivity.class, started.intent).setup().get();
        // Home leaves the editor without saving, and whatever result code it set is passed back to
        // the tab.
        shadowOf(edit).clickMenuItem(android.R.id.home);
        shadowOf(activity).receiveResult(started.intent, shadowOf(edit).getResultCode(), null);

        click(activity, R.id.transpose_layout);
        click(activity, R.id.transpose_controller_button_plus);
        waitUntil(() -> song(activity).startsWith("C#"));
        // Transposing works on the personal text: the first chord goes from C to C#, and the last
        // line "mine" is kept.
        assertTrue(song(activity), song(activity).endsWith("\nmine"));
    }

    @Test
    public void removePersonalVersion() throws IOException {
        logInAlice();
        // alice's edit of 101 as a log-in brings it into the local songbook
        App.get().getBoxStore().boxFor(Tabs.class).put(Database.insertNew(
                ProxyService.getSongInfo("101", "1").execute().body(), "<crd>C</crd>     <crd>G</crd>\nmine"));
        TabActivity activity = openTab("101");
        // Stripping the tags keeps the spacing, so "<crd>C</crd>     <crd>G</crd>" is shown as C,
        // five spaces, then G.
        assertEquals("C     G\nmine", song(activity));
        assertTrue(menuVisible(activity, R.id.tab_menu_delete_local));
        // the original comes back in the key the tab is shown in
        click(activity, R.id.transpose_layout);
        click(activity, R.id.transpose_controller_button_plus);
        waitUntil(() -> song(activity).startsWith("C#"));

        menu(activity, R.id.tab_menu_delete_local);
        // The original text returns already moved up by the +1 set above, so it begins
        // "[Verse]\nC# ".
        waitUntil(() -> song(activity).startsWith("[Verse]\nC# "));
        assertEquals(View.GONE, activity.findViewById(R.id.personal_edit_header).getVisibility());
        // Removing the version also deletes alice's server edit, so serverEdit finds no entry for
        // 101.
        assertEquals(null, serverEdit());
    }
}
