/*
 * Drives the profile screens against the test server, using AccountTest's static helpers for
 * login, the drawer header, popup clicks and POST requests, plus a private GET, so each UI action
 * can be checked against the server's own state. Each test logs in or stays anonymous before
 * building the activity, then waits for the server's answer to fill the screen before acting,
 * because the menu items and fields are set only once that answer arrives. The other user is id
 * "2", viewed by the logged-in uid 1, as the v3/user queries show.
 */
package com.zalnenor.ukuleletabs2;

import static com.zalnenor.ukuleletabs2.AccountTest.clickPopupItem;
import static com.zalnenor.ukuleletabs2.AccountTest.drawerHeader;
import static com.zalnenor.ukuleletabs2.AccountTest.logInAliceWithInfo;
import static com.zalnenor.ukuleletabs2.AccountTest.nextStarted;
import static com.zalnenor.ukuleletabs2.AccountTest.post;
import static com.zalnenor.ukuleletabs2.AccountTest.rowHasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.zalnenor.ukuleletabs2.network.pojo.data.ReportIssueRequest;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

/**
 * User profiles: viewing one, adding and removing a friend, editing one's own profile and avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTest {

    @Test
    public void drawerHeaderOpensTheOwnProfile() throws Exception {
        logInAliceWithInfo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the header's root opens the user's own profile; nextStarted hands over the
        // intent MainActivity started.
        drawerHeader(main).findViewById(R.id.root).performClick();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                nextStarted(main, UserProfileActivity.class)).setup().get();
        // The username is empty until the server's answer arrives.
        waitUntil(() -> ((TextView) profile.findViewById(R.id.username)).length() > 0);

        assertEquals("alice", ((TextView) profile.findViewById(R.id.username)).getText().toString());
        // The own profile shows two pages in its pager.
        assertEquals(2, ((ViewPager2) profile.findViewById(R.id.viewpager)).getAdapter().getItemCount());
        Menu menu = ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu();
        // Add-friend and remove-friend are both hidden on one's own profile.
        assertFalse(menu.findItem(R.id.user_menu_add).isVisible());
        assertFalse(menu.findItem(R.id.user_menu_remove).isVisible());
    }

    @Test
    public void friendIsRemovedAndAddedFromTheProfileMenu() throws Exception {
        logInAliceWithInfo();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                IntentUtil.getUserProfileActivityIntent(App.get(), "2")).setup().get();
        Menu menu = ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu();
        // The null check covers the menu before it is inflated; a visible remove item means the
        // server reports the two users as friends.
        waitUntil(() -> menu.findItem(R.id.user_menu_remove) != null && menu.findItem(R.id.user_menu_remove).isVisible());

        shadowOf(profile).clickMenuItem(R.id.user_menu_remove);
        waitUntil(() -> menu.findItem(R.id.user_menu_add).isVisible());
        // Reads the server's record for user 2 as seen by uid 1, to prove the removal reached the
        // server and did not just toggle the menu.
        assertTrue(get("v3/user/?id=2&uid=1").contains("\"isfriend\":false"));

        // Adding the friend back leaves the server in the state where the test began.
        shadowOf(profile).clickMenuItem(R.id.user_menu_add);
        waitUntil(() -> menu.findItem(R.id.user_menu_remove).isVisible());
        assertTrue(get("v3/user/?id=2&uid=1").contains("\"isfriend\":true"));
    }

    @Test
    public void loggedOutAddFriendAsksToLogIn() throws Exception {
        // No login here.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                IntentUtil.getUserProfileActivityIntent(App.get(), "2")).setup().get();
        Menu menu = ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu();
        waitUntil(() -> menu.findItem(R.id.user_menu_add) != null && menu.findItem(R.id.user_menu_add).isVisible());

        shadowOf(profile).clickMenuItem(R.id.user_menu_add);
        // An anonymous add only shows the log-in message, and the server's friendship is still
        // true.
        assertTrue(rowHasText(profile.findViewById(android.R.id.content), profile.getString(R.string.log_in_to_add_friend)));
        assertTrue(get("v3/user/?id=2&uid=1").contains("\"isfriend\":true"));
    }

    @Test
    public void ownProfileIsEditedAndTheAvatarUploadedAndDeleted() throws Exception {
        logInAliceWithInfo();
        // The uid and token let post read the stored profile straight from the server.
        String uid = "" + SessionPrefs.get().getUserLogin().getUid();
        String token = SessionPrefs.get().getUserLogin().getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header's details view opens a popup, whose edit-profile item starts
        // EditProfileActivity.
        drawerHeader(main).findViewById(R.id.details).performClick();
        clickPopupItem(main.getString(R.string.menu_edit_profile));
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                nextStarted(main, EditProfileActivity.class)).setup().get();
        waitUntil(() -> ((TextView) edit.findViewById(R.id.username)).length() > 0);
        // The edit form is filled from the server's profile.
        assertEquals("United States", ((TextView) edit.findViewById(R.id.country_name)).getText().toString());
        assertEquals("Portland", ((TextView) edit.findViewById(R.id.city)).getText().toString());

        ((EditText) edit.findViewById(R.id.city)).setText("Salem");
        // Saving sends the whole form, not only the changed field.
        edit.findViewById(R.id.save).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(edit.getString(R.string.profile_updated), ShadowToast.getTextOfLatestToast());
        String profile = post("edit", "uid", uid, "token", token, "action", "get");
        // The city changed while the birthday stayed, which shows the save kept the unchanged
        // fields.
        assertTrue(profile.contains("\"city\":\"Salem\"") && profile.contains("\"bday\":\"1990-04-12\""));

        // Avatar: sheet → gallery → storage permission (Dexter, granted) → cropper → upload.
        shadowOf(App.get()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The image opens a sheet with gallery and delete choices.
        edit.findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_gallery).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the permission granted, the gallery choice goes straight to the cropper activity.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        File photo = new File(App.get().getCacheDir(), "cropped.jpg");
        // Writes four fixed bytes as the file the cropper would have produced.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Builds the cropper's result by hand, with both URIs pointing at that file.
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(Uri.fromFile(photo), Uri.fromFile(photo), null, new float[8], new Rect(), 0, new Rect(), 1));
        // Delivering RESULT_OK to the edit screen starts the upload.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, result);
        // The session's cached image is replaced by the server's avatar path once the upload
        // finishes.
        waitUntil(() -> SessionPrefs.get().getUserInfo().getInfo().getImg().endsWith("v3/avatar/1.jpg"));
        assertTrue(post("edit", "uid", uid, "token", token, "action", "get").contains("v3/avatar/1.jpg"));

        edit.findViewById(R.id.image).performClick();
        // Delete empties the image both in the session and on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_delete).performClick();
        waitUntil(() -> SessionPrefs.get().getUserInfo().getInfo().getImg().isEmpty());
        assertTrue(post("edit", "uid", uid, "token", token, "action", "get").contains("\"avatar\":\"\""));
    }

    @Test
    public void reportedUserGoesOutWithTheUserType() throws Exception {
        logInAlice();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                IntentUtil.getUserProfileActivityIntent(App.get(), "2")).setup().get();
        Menu menu = ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu();
        // report is visible from the menu's start: the username comes with the server's answer
        waitUntil(() -> ((TextView) profile.findViewById(R.id.username)).length() > 0
                && menu.findItem(R.id.user_menu_report).isVisible());

        // Report opens a dialog for choosing a reason.
        shadowOf(profile).clickMenuItem(R.id.user_menu_report);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Picks the first reason before confirming.
        dialog.setSelectedIndex(0);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> !sServer.reports().isEmpty());
        // The report names the profile's id and carries the user type, not a tab type.
        assertEquals("2", sServer.reports().get(0).get("id"));
        assertEquals(ReportIssueRequest.TYPE_USER, sServer.reports().get(0).get("type"));
    }

    @Test
    public void ageCountsOnlyTheBirthdaysPassed() {
        LocalDate today = LocalDate.now();
        // Born exactly 30 years ago gives 30; born one day later, this year's birthday is still
        // ahead, so 29.
        assertEquals(30, DateUtil.getAge(today.minusYears(30).toString()));
        assertEquals(29, DateUtil.getAge(today.minusYears(30).plusDays(1).toString()));
    }

    private static String get(String path) throws Exception {
        // Queries the server with a fresh OkHttp client, outside the app's own client;
        // try-with-resources closes the response.
        okhttp3.Request request = new okhttp3.Request.Builder().url(sServer.baseUrl() + path).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
