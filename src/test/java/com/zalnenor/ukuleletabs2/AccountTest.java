/*
 * Drives the account flows through Robolectric activities against the server whose base URL
 * sServer gives, filling fields and clicking buttons as a user would. Each asynchronous step is
 * awaited with waitUntil. Outcomes are checked in three places: the session preferences, the local
 * ObjectBox store, and the server's own answers fetched with post. The static helpers at the
 * bottom tie this together. drawer lays the drawer list out at a fixed size so its view holders
 * exist, nextStarted idles the main looper before taking the started intent, and clickPopupItem
 * walks the window manager's roots to reach the popup list.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.zalnenor.ukuleletabs2.db.Database;
import com.zalnenor.ukuleletabs2.db.HistoryTabs;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.db.Tabs_;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoRequest;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.network.pojo.user.LoginResponse;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import io.objectbox.Box;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Log in (with the merge of offline data), password reset, sign-up and log out, reached from the
 * drawer as the app reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    @Test
    public void logInMergesOfflineDataAndShowsTheUsersDrawer() throws Exception {
        // Offline state of an anonymous user: a saved and edited tab, a history entry, a favourite.
        Tabs saved = Database.insertNew(ProxyService.getSongInfo("105", "").execute().body(), "my version");
        // The tab is stored again after the edited date is set, so the stored row carries it; the
        // edits check further down finds its text on the server.
        saved.setEditedDate(DateUtil.getCurrentStringDate());
        App.get().getBoxStore().boxFor(Tabs.class).put(saved);
        putInHistory("107");
        Songbook.get().putFavoriteArtist(new Artist("5"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An anonymous drawer has 19 rows; the drawer built after login has 21.
        assertEquals(19, drawer(main).getAdapter().getItemCount());
        drawerHeader(main).findViewById(R.id.login).performClick();
        // LoginActivity is built from the intent MainActivity actually started, so it sees the
        // same extras a real launch would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(main, LoginActivity.class)).setup().get();
        logIn(login, "alice", "alice123");
        // peekNextStartedActivity leaves the intent in place, so nextStarted on the next line can
        // still take it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = nextStarted(login, MainActivity.class);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The uid is turned into text here because the form fields of post are strings.
        String uid = "" + SessionPrefs.get().getUserLogin().getUid();
        String token = SessionPrefs.get().getUserLogin().getToken();
        assertEquals("alice", SessionPrefs.get().getUserInfo().getInfo().getName());
        // The id is matched with its quotes so a longer id that merely contains 105 would not
        // pass.
        assertTrue(post("songbook", "uid", uid, "token", token, "action", "get").contains("\"105\""));
        // the history upload is not part of what the login waits for
        waitUntil(() -> serverList("history", uid, token).contains("\"id\":\"107\""));
        assertTrue(post("favorites", "uid", uid, "token", token, "action", "get").contains("\"id\":\"5\""));
        assertTrue(post("edits", "uid", uid, "token", token, "action", "get").contains("my version"));
        // The songbook download may still be on its way when MainActivity is restarted.
        waitUntil(() -> App.get().getBoxStore().boxFor(Tabs.class).count() == 3);
        Tabs merged = App.get().getBoxStore().boxFor(Tabs.class).query().equal(Tabs_.tabId, 105).build().findFirst();
        // Both flags are needed: the tab itself and its edited text must count as synced after the
        // merge.
        assertTrue(merged.isSynced() && merged.isSyncedEdited());
        // After the upload, the local favourite list is empty, so the favourites live only on the
        // server.
        assertTrue(Songbook.get().getFavoriteArtistIds().isEmpty());

        // MainActivity.loginResultLauncher never gets RESULT_OK: the new MainActivity builds the
        // logged-in drawer itself.
        MainActivity after = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(21, drawer(after).getAdapter().getItemCount());
        assertTrue(drawerHeader(after).findViewById(R.id.details) != null);
    }

    @Test
    public void logInDownloadsTheSongbookTabsTheDeviceLacks() throws Exception {
        // 104, the last tab of alice's server songbook, is already on the device
        Box<Tabs> box = App.get().getBoxStore().boxFor(Tabs.class);
        // With 104 already stored, a count of 2 after login shows that only 101 was downloaded and
        // 104 was not added twice.
        box.put(Database.insertNew(ProxyService.getSongInfo("104", "").execute().body(), true));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "alice", "alice123");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(1, box.query().equal(Tabs_.tabId, 101).build().count());
        assertEquals(2, box.count());
    }

    @Test
    public void logInUploadsOfflineFavouritesWhenNeitherSideHasSongbookTabs() throws Exception {
        Songbook.get().putFavoriteArtist(new Artist("5"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "bruno", "bruno123");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        // This account has uid 2; the favourite uploaded from the device must be in its server
        // list.
        assertTrue(post("favorites", "uid", "2", "token", SessionPrefs.get().getUserLogin().getToken(),
                "action", "get").contains("\"id\":\"5\""));
        assertTrue(Songbook.get().getFavoriteArtistIds().isEmpty());
    }

    @Test
    public void logInErrorsShowTheServersMessageOrTheActivationHint() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "alice", "wrong");
        // Toasts accumulate within a test, so each later wait counts them: 2 after the unactivated
        // account, 3 after the network failure.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong username or password.", ShadowToast.getTextOfLatestToast());

        logIn(login, "carla", "carla123");
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(login.getString(R.string.activate_account_login), ShadowToast.getTextOfLatestToast());
        // The unactivated account must neither leave a session behind nor start the next activity.
        assertFalse(SessionPrefs.get().isLoggedIn());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());

        // No server to reach: the network failure message.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        // The finally block restores the base URL even when the wait fails, so the remaining
        // requests reach the server again.
        try {
            logIn(login, "alice", "alice123");
            waitUntil(() -> ShadowToast.shownToastCount() == 3);
        } finally {
            System.setProperty("api.base.url", sServer.baseUrl());
        }
        assertEquals(login.getString(R.string.no_internt_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorBodyWithoutAnErrorTextGivesTheGenericMessage() {
        // The first body is not JSON and the second is JSON with no error text; both must fall
        // back to the generic message.
        assertEquals(App.get().getString(R.string.error_unknown), ErrorUtils.parseError(
                ResponseBody.create("<html>502 Bad Gateway</html>", MediaType.parse("text/html")), App.get()));
        assertEquals(App.get().getString(R.string.error_unknown), ErrorUtils.parseError(
                ResponseBody.create("{\"status\":0}", MediaType.parse("application/json")), App.get()));
    }

    @Test
    public void forgottenPasswordSendsTheEmail() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The menu item opens a MaterialDialog, which is then taken as the latest dialog to fill
        // and confirm.
        shadowOf(login).clickMenuItem(R.id.menu_forgot_password);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("bruno@mail.test");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.new_password_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpCreatesAnInactiveAccountAndOpensTheFilledLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawerHeader(main).findViewById(R.id.signup).performClick();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, nextStarted(main, SignupActivity.class)).setup().get();
        // The form is not filled until the country field has text, so the fields set below are not
        // filled in before that field is ready.
        waitUntil(() -> ((TextView) signup.findViewById(R.id.country_name)).length() > 0);
        ((EditText) signup.findViewById(R.id.username)).setText("dora");
        ((EditText) signup.findViewById(R.id.email)).setText("dora@example.com");
        ((EditText) signup.findViewById(R.id.password)).setText("dora123");
        signup.findViewById(R.id.female).performClick();
        signup.findViewById(R.id.tv_continue).performClick();
        waitUntil(signup::isFinishing);

        // After sign-up, the activation hint is shown and LoginActivity opens with the username
        // already filled in.
        assertEquals(signup.getString(R.string.activate_account_login), ShadowToast.getTextOfLatestToast());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(signup, LoginActivity.class)).setup().get();
        assertEquals("dora", ((EditText) login.findViewById(R.id.username)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.header_login).getVisibility());
        // Logging in straight away must fail with the same hint, which is the second toast of this
        // test.
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(login.getString(R.string.activate_account_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheSessionAndRestarts() throws Exception {
        logInAliceWithInfo();
        String token = SessionPrefs.get().getUserLogin().getToken();
        putInHistory("107");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        drawerHeader(main).findViewById(R.id.details).performClick();
        clickPopupItem(main.getString(R.string.logout));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent restart = nextStarted(main, SplashActivity.class);
        // The restart goes through SplashActivity with the restarted-launch extra set.
        assertTrue(restart.getBooleanExtra(App.EXTRA_RESTARTED_LAUNCH, false));
        assertFalse(SessionPrefs.get().isLoggedIn());
        assertEquals(0, App.get().getBoxStore().boxFor(HistoryTabs.class).count());
        // The old token is rejected by the server afterwards, so logout also ends the session
        // there.
        assertTrue(post("songbook", "uid", "1", "token", token, "action", "get").contains("Invalid session"));
    }

    /** alice's session (logged in from a device id) plus her user info, as a login stores them. */
    static void logInAliceWithInfo() throws Exception {
        // The login answer is parsed into a LoginResponse and the device id set on it before it is
        // stored, so the session holds the same fields a login stores.
        LoginResponse session = new Gson().fromJson(
                post("login", "username", "alice", "password", "alice123", "deviceId", "device-1"), LoginResponse.class);
        session.setDeviceId("device-1");
        SessionPrefs.get().setUserLogin(session);
        SessionPrefs.get().setUserInfo(ProxyService.getUserInfo(UserInfoRequest.newBuilder().withUserId("1").build()).execute().body());
    }

    /** A history row as FragmentTab stores it when a tab is opened. */
    private static void putInHistory(String tabId) throws Exception {
        // The history row is built from the server's song info, so the tab id must exist on the
        // server.
        SongInfoResponse tab = ProxyService.getSongInfo(tabId, "").execute().body();
        App.get().getBoxStore().boxFor(HistoryTabs.class).put(
                Database.insertTabInHistory(tab, tab.getInfos().getSong(), new ArrayList<>()));
    }

    /** Clicks the row with this title in the popup menu on screen (androidx PopupMenu has no shadow). */
    static void clickPopupItem(String title) throws Exception {
        // The looper is idled first so a popup shown by the last click is attached to a window
        // before the search.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // WindowManagerGlobal is reached by reflection; each window has its own root, and the
        // popup's list sits in a window apart from the activity.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        for (String name : (String[]) windows.getClass().getMethod("getViewRootNames").invoke(windows)) {
            View root = (View) windows.getClass().getMethod("getRootView", String.class).invoke(windows, name);
            AbsListView list = findList(root);
            // A root without a list gives null, which ends this loop at once.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (rowHasText(row, title)) {
                    // performItemClick runs the list's item click listener just as a tap on that
                    // row would.
                    list.performItemClick(row, i, list.getItemIdAtPosition(i));
                    return;
                }
            }
        }
        // Reaching here means no window held a row with this text.
        throw new AssertionError("no popup row " + title);
    }

    /**
     * Depth-first search that returns the first AbsListView found under view, or null.
     */
    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    static boolean rowHasText(View view, String text) {
        // contentEquals compares the characters, so a TextView whose text is a styled CharSequence
        // still matches a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (rowHasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static RecyclerView drawer(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.drawer_recycler_view);
        // The list is measured and laid out at a fixed 800 by 4000 so the RecyclerView binds its
        // rows; without a layout, findViewHolderForAdapterPosition could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        return list;
    }

    static View drawerHeader(MainActivity main) {
        // Adapter position 0 is the header holding the login, sign-up and details views.
        return drawer(main).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The next activity started, checked to be of the given class. */
    static Intent nextStarted(android.app.Activity from, Class<?> expected) {
        // Idling the looper for 300 ms lets delayed work run, including any activity start it
        // posts. getNextStartedActivity then consumes the intent, so each start can be taken only
        // once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void logIn(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    /** The server's answer to POST /v3/action/&lt;action&gt; with the given fields, as text. */
    static String post(String action, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name and value pairs; an odd count would make the last read go past the
        // array.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The URL ends in a slash after the action name, for example v3/action/songbook/.
        Request request = new Request.Builder().url(sServer.baseUrl() + "v3/action/" + action + "/").post(form.build()).build();
        // try-with-resources closes the response once its body has been read into a string.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The user's list of the action (history, songbook...) on the server, for a wait. */
    private static String serverList(String action, String uid, String token) {
        // Any checked failure is rethrown as an AssertionError, so the call can sit inside the
        // lambda of the history wait.
        try {
            return post(action, "uid", uid, "token", token, "action", "get");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
