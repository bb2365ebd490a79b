/*
 * Logs a user in, then reconciles locally stored data with the server before opening the main
 * screen. A login click validates the fields and posts the credentials with a fresh random device
 * id. It stores the session and fetches user info, then splits into four tasks: a history upload,
 * a songbook merge (upload local ids, download missing tabs), a favourite-artist upload and a
 * song-edit reconciliation. Three flags (songbook, favorites, edits) track these asynchronous
 * branches; each branch sets its flag and calls finish(), which opens MainActivity only once all
 * three are true. Every Retrofit call is kept in a field so it can be cancelled, and each callback
 * returns early when its call was cancelled.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnenor.ukuleletabs2.MainActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.db.Database;
import com.zalnenor.ukuleletabs2.db.HistoryTabs;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.db.Tabs_;
import com.zalnenor.ukuleletabs2.events.EventConfigEntryToolbar;
import com.zalnenor.ukuleletabs2.events.EventStartActivity;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.actions.ManageFavoriteArtist;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.history.HistoryInfoRequest;
import com.zalnenor.ukuleletabs2.network.pojo.history.HistoryInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.LoginRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.LoginResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.SimpleResponse;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLogin extends ParentFragment {

    /**
     * Built by initializeProgressDialog. sendHistory, getOnlineSongbook and uploadOfflineFavorites
     * call setContent on it without a null check, so it must exist before user info arrives.
     */
    private MaterialDialog          mDialog;
    /**
     * Decides whether startSync runs the songbook upload. loginClick sets it true, and
     * getOnlineSongbook sets it again to true or false depending on whether the server's "get"
     * succeeded.
     */
    private boolean                 mSongbookEligible;
    /**
     * One of the three completion flags that finish() requires together. It is set once the
     * songbook upload and tab downloads end, or when that branch fails or is skipped.
     */
    private boolean                 mSongbookSynced;
    /**
     * Taken from Songbook prefs in loginClick; decides whether startSync uploads the favourite
     * artists saved offline.
     */
    private boolean                 mFavoritesEligible;
    /**
     * Completion flag for the favourites branch, set after the upload replies either way or when
     * the branch is skipped.
     */
    private boolean                 mFavoritesSynced;
    /**
     * Set true in loginClick, so startSync always enters the edit reconciliation branch.
     */
    private boolean                 mEditedEligible;
    /**
     * Completion flag for edit reconciliation, set on every exit path of checkEdits,
     * checkIfLocalEditedNeedSync and sendEdits.
     */
    private boolean                 mEditsSynced;
    @BindView(R.id.username)                   EditText mUsername;
    @BindView(R.id.text_input_username)        TextInputLayout mUsernameLayout;
    @BindView(R.id.password)                   EditText mPassword;
    @BindView(R.id.text_input_password)        TextInputLayout mPasswordLayout;
    @BindView(R.id.entry_toolbar)              Toolbar mToolbar;
    @BindView(R.id.progress)                   ProgressLayout mProgressLayout;
    @BindView(R.id.login)                      Button mLogin;
    @BindView(R.id.header_login)               RelativeLayout mHeader;
    /**
     * Written together with mSongbookSynced when downloadTabs completes; nothing in this class
     * reads it.
     */
    boolean mTabsDownloaded = false;
    /**
     * Each in-flight call is stored so onDestroy and cancelCalls can cancel it. downloadTabs and
     * sendEdits reassign mSongInfoRequest and mSongEditAddRequest on every loop pass, so those
     * fields hold only the most recently started call.
     */
    Call<SimpleResponse> mManageFavoriteArtistsRequest;
    Call<UserInfoResponse> mUserInfoRequest;
    Call<SongbookEditResponse> mSongbookGetRequest;
    /**
     * Server songbook returned by the "get" action; adjustTabsForOfflineUpload reads its tab ids.
     */
    SongbookEditResponse mSongbookGetResponse;
    Call<SongbookEditResponse> mSongbookAddRequest;
    Call<SongInfoResponse> mSongInfoRequest;
    SongInfoResponse mSongInfoResponse;
    Call<HistoryInfoResponse> mHistoryGetRequest;
    Call<HistoryInfoResponse> mHistoryAddRequest;
    HistoryInfoResponse mHistoryGetResponse;
    Call<SongEditResponse> mSongEditGetRequest;
    Call<SongEditResponse> mSongEditAddRequest;
    SongEditResponse mSongEditResponse;
    /**
     * All Tabs rows read in setupData. downloadTabs uses it to know which ids are stored, and
     * checkIfLocalEditedNeedSync replaces it with a fresh read.
     */
    List<Tabs> mTabsFromDatabase;
    /**
     * Rows picked by Database.tabsToSync. Their ids are uploaded to the songbook, and they are
     * marked synced after the server accepts the "add".
     */
    List<Tabs> mTabsToSync;
    /**
     * History rows read in setupData; sendHistory turns them into ids for the history upload.
     */
    List<HistoryTabs> mHistoryList;
    BoxStore        mBoxStore;
    Box<Tabs>           mTabBox;
    Box<HistoryTabs>    mHistoryBox;
    /**
     * Ids for the songbook "add" call. adjustTabsForOfflineUpload assigns the ids of mTabsToSync,
     * then uploadOfflineSongbook appends the ids saved in Songbook prefs.
     */
    List<String> mTabIdsForUpload;
    /**
     * Ids that downloadTabs fetches and inserts when they are not yet in the local database.
     */
    List<String> mTabIdsForInsertInDatabase;
    /**
     * The login call; cancelled in onDestroy but not in cancelCalls.
     */
    Call<LoginResponse> mLoginRequest;

    /**
     * The title is posted with the toolbar event in setupData.
     */
    @Override
    public String provideToolbarTitle() {
        return findString(R.string.log_in);
    }


    /**
     * Long-click handler that opens the account picker; returning true consumes the event so no
     * normal click follows.
     */
    private boolean onCredentialsLongClick(View view){
        showCredentials();
        return true;
    }

    // Debug dialog that fills in a test account and logs in with it
    private void showCredentials() {
        // Usernames and passwords are parallel lists: the chosen item's index picks the same
        // position from both.
        List<String> usernames = new ArrayList<>();
        usernames.add("test_user_1");
        usernames.add("test_user_2");
        usernames.add("test_user_3@mail.example");
        usernames.add("test_user_4");
        usernames.add("test_user_5");

        List<String> passwords = new ArrayList<>();
        passwords.add("<PASSWORD_1>");
        passwords.add("<PASSWORD_2>");
        passwords.add("<PASSWORD_3>");
        passwords.add("<PASSWORD_4>");
        passwords.add("<PASSWORD_5>");

        new MaterialDialog.Builder(fragmentContext)
            .items(usernames)
            .title("Debug dialog")
            .items(usernames)
            .alwaysCallSingleChoiceCallback()
            .itemsCallback((dialog, view, which, text) -> {
                mUsername.setText(usernames.get(which));
                mPassword.setText(passwords.get(which));
                // performClick runs the @OnClick loginClick handler, including validation and the
                // network check, exactly as a tap would.
                mLogin.performClick();
            })
            .show();
    }

    @Override
    public void setViewBehaviour() {

    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);
        // Hands the bound toolbar and its title to whichever subscriber configures it, through the
        // app event bus.
        App.get().bus().post(new EventConfigEntryToolbar(mToolbar, provideToolbarTitle()));

        // Each step of the chain is null-checked because the fragment may be detached or the
        // activity started without extras. With extras, both fields are prefilled from
        // ARGS_USERNAME and ARGS_PASSWORD and the header is shown; otherwise the header is hidden.
        if(getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null){
            mUsername.setText(getActivity().getIntent().getExtras().getString("ARGS_USERNAME"));
            mPassword.setText(getActivity().getIntent().getExtras().getString("ARGS_PASSWORD"));
            mHeader.setVisibility(View.VISIBLE);
        } else {
            mHeader.setVisibility(View.GONE);
        }

        // Local data is read once here, so setupData must run before loginClick; the sync steps
        // all use these boxes and lists.
        mBoxStore = App.get().getBoxStore();
        mTabBox = mBoxStore.boxFor(Tabs.class);
        mHistoryBox = mBoxStore.boxFor(HistoryTabs.class);
        mTabsFromDatabase = mTabBox.getAll();
        // Database.tabsToSync filters the full snapshot down to the rows whose ids will be sent in
        // the songbook upload.
        mTabsToSync = Database.tabsToSync(mTabsFromDatabase);
        mHistoryList = mHistoryBox.getAll();
        // Both id lists start empty; adjustTabsForOfflineUpload later replaces them with computed
        // lists when the server songbook is fetched.
        mTabIdsForUpload = new ArrayList<>();
        mTabIdsForInsertInDatabase = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        if (mLoginRequest != null) {
            mLoginRequest.cancel();
        }

        if (mUserInfoRequest != null) {
            mUserInfoRequest.cancel();
        }

        if (mSongbookGetRequest != null) {
            mSongbookGetRequest.cancel();
        }

        if (mSongbookAddRequest != null) {
            mSongbookAddRequest.cancel();
        }

        if (mSongInfoRequest != null) {
            mSongInfoRequest.cancel();
        }

        if (mManageFavoriteArtistsRequest != null) {
            mManageFavoriteArtistsRequest.cancel();
        }

        if (mHistoryAddRequest != null) {
            mHistoryAddRequest.cancel();
        }

        if (mHistoryGetRequest != null) {
            mHistoryGetRequest.cancel();
        }

        if (mSongEditGetRequest != null) {
            mSongEditGetRequest.cancel();
        }

        if (mSongEditAddRequest != null) {
            mSongEditAddRequest.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void setScreenName() {

    }

    @OnClick(R.id.login)
    public void loginClick(View v){
        if(!validateData()) {
            return;
        }

        // Without a network only a toast is shown; no flags, dialog or requests are touched.
        if(App.get().isNetworkAvailable()) {
            mSongbookEligible = true;
            mEditedEligible = true;
            mFavoritesEligible = Songbook.get().areFavoritesEligibleForOfflineSync();

            // mSongbookEligible was just set true, so this branch runs and mDialog is built and
            // shown; later steps that call mDialog.setContent depend on that.
            if(mSongbookEligible || mFavoritesEligible) {
                initializeProgressDialog();
                mDialog.show();
            } else {
                mProgressLayout.show();
            }

            // The request carries trimmed text, and a new random UUID is generated per attempt as
            // the device id.
            LoginRequest loginRequest = LoginRequest.newBuilder()
                    .withUsername(mUsername.getText().toString().trim())
                    .withPassword(mPassword.getText().toString().trim())
                    .withDeviceId(UUID.randomUUID().toString())
                    .build();
            mLoginRequest = ProxyService.login(loginRequest);
            mLoginRequest.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // Checking both the delivered call and the stored field means a cancel through
                    // onDestroy stops all handling, including view access.
                    if (call.isCanceled() || (mLoginRequest != null && mLoginRequest.isCanceled())) {
                        return;
                    }

                    mProgressLayout.hide();
                    if(response.isSuccessful()) {
                        LoginResponse loginResponse = response.body();
                        // The device id is taken from the request, not the server body, and
                        // attached before the session is stored; requestUserInformation then reads
                        // the stored uid.
                        loginResponse.setDeviceId(loginRequest.getDeviceId());
                        SessionPrefs.get().setUserLogin(loginResponse);
                        requestUserInformation();
                        return;
                    }

                    // The server's inactive-account message is matched literally and replaced with
                    // a localized hint; any other error text is shown as parsed.
                    String parsedError = ErrorUtils.parseError(response.errorBody(), fragmentContext);
                    if (parsedError.equals("User account is inactive.")) {
                        parsedError = findString(R.string.activate_account_login);
                    }

                    Toast.makeText(fragmentContext, parsedError, Toast.LENGTH_SHORT).show();
                    // On a rejected login, cancelCalls clears any leftover sync calls and the
                    // dialog is closed, leaving the user on the form. The network-failure path
                    // below only dismisses.
                    cancelCalls();
                    dismissDialog();
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    if (call.isCanceled() || (mLoginRequest != null && mLoginRequest.isCanceled())) {
                        return;
                    }

                    mProgressLayout.hide();
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
                    dismissDialog();
                }
            });
        } else {
            Toast.makeText(fragmentContext, findString(R.string.check_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same cancellations as onDestroy minus mLoginRequest; it is called from the login error path,
     * where the login call has already returned.
     */
    private void cancelCalls() {
        if (mUserInfoRequest != null) {
            mUserInfoRequest.cancel();
        }

        if (mSongbookGetRequest != null) {
            mSongbookGetRequest.cancel();
        }

        if (mSongbookAddRequest != null) {
            mSongbookAddRequest.cancel();
        }

        if (mSongInfoRequest != null) {
            mSongInfoRequest.cancel();
        }

        if (mManageFavoriteArtistsRequest != null) {
            mManageFavoriteArtistsRequest.cancel();
        }

        if (mHistoryAddRequest != null) {
            mHistoryAddRequest.cancel();
        }

        if (mHistoryGetRequest != null) {
            mHistoryGetRequest.cancel();
        }

        if (mSongEditGetRequest != null) {
            mSongEditGetRequest.cancel();
        }

        if (mSongEditAddRequest != null) {
            mSongEditAddRequest.cancel();
        }
    }

    /**
     * Indeterminate progress that neither back nor an outside touch can dismiss, so it stays until
     * dismissDialog runs on completion or on an error path.
     */
    private void initializeProgressDialog() {
        mDialog = new MaterialDialog.Builder(fragmentContext)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .title(R.string.loading)
                .content(R.string.logging_in)
                .build();
    }

    /**
     * Uses the uid stored by the login response, so it must run after SessionPrefs.setUserLogin.
     */
    private void requestUserInformation() {
        UserInfoRequest userInfoRequest = UserInfoRequest.newBuilder()
                .withUserId("" + SessionPrefs.get().getUserLogin().getUid())
                .build();
        mUserInfoRequest = ProxyService.getUserInfo(userInfoRequest);
        mUserInfoRequest.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                if (call.isCanceled() || (mUserInfoRequest != null && mUserInfoRequest.isCanceled())) {
                    return;
                }

                if(response.isSuccessful()) {
                    String welcomeMessage = String.format(findString(R.string.welcome_back), response.body().getInfo().getName());
                    Toast.makeText(fragmentContext, welcomeMessage, Toast.LENGTH_LONG).show();
                    SessionPrefs.get().setUserInfo(response.body());
                    // History upload and songbook fetch start side by side. The history result
                    // never sets a completion flag, so it does not gate finish().
                    sendHistory();
                    getOnlineSongbook();
                } else {
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                    // A user-info error ends the flow: the dialog closes, no flag is set, and
                    // MainActivity is not opened.
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                if (call.isCanceled() || (mUserInfoRequest != null && mUserInfoRequest.isCanceled())) {
                    return;
                }

                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
                dismissDialog();
            }
        });
    }

    /**
     * Called at the end of every branch; branches complete in any order, so only the call that
     * finds all three flags true dismisses the dialog and posts the event that starts
     * MainActivity.
     */
    private void finish() {
        if(mSongbookSynced && mFavoritesSynced && mEditsSynced) {
            dismissDialog();
            App.get().bus().post(EventStartActivity.newBuilder()
                    .withActivityClass(MainActivity.class)
                    .build());
        }
    }

    /**
     * mDialog is only built on the networked login path, so error paths may reach this before it
     * exists.
     */
    private void dismissDialog() {
        if(mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Uploads locally viewed tab ids; its outcome is only toasted or logged. With an empty history
     * no request is sent.
     */
    private void sendHistory() {
        mDialog.setContent(R.string.syncing);
        List<String> idListForHistoryAction = Database.getHistoryTabIds(mHistoryList);
        // Database.getHistoryTabIds returns ids that are reversed here before sending.
        Collections.reverse(idListForHistoryAction);

        if(!idListForHistoryAction.isEmpty()) {
            HistoryInfoRequest historyRequest = HistoryInfoRequest.newBuilder()
                    .uid("" + SessionPrefs.get().getUserLogin().getUid())
                    .token(SessionPrefs.get().getUserLogin().getToken())
                    .action(HistoryInfoRequest.ACTION_ADD)
                    .id(idListForHistoryAction)
                    .build();
            mHistoryAddRequest = ProxyService.history(historyRequest);
            mHistoryAddRequest.enqueue(new Callback<HistoryInfoResponse>() {
                @Override
                public void onResponse(Call<HistoryInfoResponse> call, Response<HistoryInfoResponse> response) {
                    if (call.isCanceled() || (mHistoryAddRequest != null && mHistoryAddRequest.isCanceled())) {
                        return;
                    }

                    if (!response.isSuccessful()) {
                        Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<HistoryInfoResponse> call, Throwable t) {
                    if (call.isCanceled() || (mHistoryAddRequest != null && mHistoryAddRequest.isCanceled())) {
                        return;
                    }

                    SLog.d("FragmentLogin", "sendHistory error: " + t.getMessage());
                }
            });
        }
    }

    /**
     * Fetches the server songbook, which decides whether a merge is needed. On success it computes
     * the id lists and runs startSync.
     */
    private void getOnlineSongbook() {
        mDialog.setContent(R.string.syncing);
        SongbookRequest songbookGetRequest = SongbookRequest.newBuilder()
                .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .withAction("get")
                .build();
        mSongbookGetRequest = ProxyService.songbook(songbookGetRequest);
        mSongbookGetRequest.enqueue(new Callback<SongbookEditResponse>() {
            @Override
            public void onResponse(Call<SongbookEditResponse> call, Response<SongbookEditResponse> response) {
                if (call.isCanceled() || (mSongbookGetRequest != null && mSongbookGetRequest.isCanceled())) {
                    return;
                }

                if(response.isSuccessful()) {
                    mSongbookGetResponse = response.body();
                    // Nothing to merge in either direction and no offline favorites. Songbook and
                    // favorites are marked synced directly, so only the edits check remains before
                    // finish() can pass.
                    if(mTabsToSync.isEmpty() && !Songbook.get().isEligibleForOfflineSync() && mSongbookGetResponse.getTabIds().isEmpty() && !mFavoritesEligible) {
                        mFavoritesSynced = true;
                        mSongbookSynced = true;
                        checkEdits();
                        // checkEdits has only been enqueued, so this call passes only if
                        // mEditsSynced is already true; otherwise the edit callback makes the
                        // final finish() call.
                        finish();
                        return;
                    }

                    // Something needs merging: both id lists are computed from the server
                    // response, then all branches start.
                    mSongbookEligible = true;
                    adjustTabsForOfflineUpload();
                    startSync();
                } else {
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                    // On a server error the songbook branch is skipped (startSync marks it
                    // synced), while favourites and edits still run.
                    mSongbookEligible = false;
                    startSync();
                }
            }

            @Override
            public void onFailure(Call<SongbookEditResponse> call, Throwable t) {
                if (call.isCanceled() || (mSongbookGetRequest != null && mSongbookGetRequest.isCanceled())) {
                    return;
                }

                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
                mSongbookSynced = true;
                finish();
            }
        });
    }

    /**
     * Combines both sources of local songbook ids into one "add" call. Example: mTabsToSync ids
     * [10, 11] plus offline Songbook ids [12] gives [10, 11, 12]; duplicates are not removed.
     */
    private void uploadOfflineSongbook() {
        mTabIdsForUpload.addAll(Songbook.get().getTabIds());
        if(!mTabIdsForUpload.isEmpty()) {
            SongbookRequest songbookAddRequest = SongbookRequest.newBuilder()
                    .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                    .withToken(SessionPrefs.get().getUserLogin().getToken())
                    .withAction("add")
                    .withId(mTabIdsForUpload)
                    .build();
            mSongbookAddRequest = ProxyService.songbook(songbookAddRequest);
            mSongbookAddRequest.enqueue(new Callback<SongbookEditResponse>() {
                @Override
                public void onResponse(Call<SongbookEditResponse> call, Response<SongbookEditResponse> response) {
                    if (call.isCanceled() || (mSongbookAddRequest != null && mSongbookAddRequest.isCanceled())) {
                        return;
                    }

                    if(response.isSuccessful()) {
                        // Only after the server accepts the ids are the offline ids cleared and
                        // the local rows marked synced, so a failed upload leaves them to be sent
                        // again later.
                        Songbook.get().clearOfflineSavedTabs();
                        if(!mTabsToSync.isEmpty()) {
                            syncTabsInDatabase();
                        }
                        // Downloads run even when no local rows needed syncing, because
                        // server-side ids may still be missing locally.
                        downloadTabs();
                    } else {
                        Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                        // A rejected upload ends the songbook branch without downloading missing
                        // tabs.
                        mSongbookSynced = true;
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<SongbookEditResponse> call, Throwable t) {
                    if (call.isCanceled() || (mSongbookAddRequest != null && mSongbookAddRequest.isCanceled())) {
                        return;
                    }

                    Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
                    mSongbookSynced = true;
                    finish();
                }
            });
        } else {
            // Nothing to upload, so go straight to fetching the tabs that are missing locally.
            downloadTabs();
        }
    }

    /**
     * Fetches song info for every id in mTabIdsForInsertInDatabase that is not stored locally,
     * inserts each successful reply, and marks the songbook done after all started calls have
     * answered.
     */
    private void downloadTabs() {
        String uid = "" + SessionPrefs.get().getUserLogin().getUid();
        // Ids of the rows read in setupData; successful downloads are appended to it as they
        // arrive.
        final List<String> databaseTabs = Database.getIdListForSongbookAction(mTabsFromDatabase);

        // Tabs are fetched only when some wanted id is missing from the database.
        if(!databaseTabs.containsAll(mTabIdsForInsertInDatabase)) {
            // A one-element array lets the anonymous callbacks change the count. Example: wanted
            // [5, 6, 7] with [6] stored starts two calls and sets the counter to 2; each reply
            // decrements it, and the reply that reaches 0 sets the flags.
            final int[] pendingCounter = {0};
            for (int i = 0; i < mTabIdsForInsertInDatabase.size(); i++) {
                final String tabId = mTabIdsForInsertInDatabase.get(i);
                if(!databaseTabs.contains(tabId)) {
                    pendingCounter[0]++;
                    mSongInfoRequest = ProxyService.getSongInfo(tabId, uid);
                    mSongInfoRequest.enqueue(new Callback<SongInfoResponse>() {
                        @Override
                        public void onResponse(Call<SongInfoResponse> call, Response<SongInfoResponse> response) {
                            if (call.isCanceled() || (mSongInfoRequest != null && mSongInfoRequest.isCanceled())) {
                                return;
                            }

                            // Only a successful reply is turned into a row; an unsuccessful one
                            // still counts down below without inserting anything.
                            mSongInfoResponse = new SongInfoResponse();
                            if(response.isSuccessful()) {
                                mSongInfoResponse = response.body();
                                // Database.insertNew builds a Tabs entity from the reply, which is
                                // saved to the box.
                                Tabs newTab = Database.insertNew(mSongInfoResponse, true);
                                mTabBox.put(newTab);
                                databaseTabs.add(tabId);
                            }
                            // Completion is signalled once every started song-info call has
                            // reported, whether it succeeded or failed.
                            pendingCounter[0]--;
                            if(pendingCounter[0] == 0){
                                mTabsDownloaded = true;
                                mSongbookSynced = true;
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<SongInfoResponse> call, Throwable t) {
                            if (call.isCanceled() || (mSongInfoRequest != null && mSongInfoRequest.isCanceled())) {
                                return;
                            }

                            SLog.d("FragmentLogin", "downloadTabs error: " + t.getMessage());
                            pendingCounter[0]--;
                            if(pendingCounter[0] == 0){
                                mTabsDownloaded = true;
                                mSongbookSynced = true;
                                finish();
                            }
                        }
                    });
                }
            }
        } else {
            // Every wanted id is already stored, so the songbook branch completes without any
            // request.
            mTabsDownloaded = true;
            mSongbookSynced = true;
            finish();
        }

    }

    /**
     * Splits ids into what to upload and what to download. Example: local unsynced ids [1, 2],
     * server [2, 3], offline Songbook [4] gives upload [1, 2] and download [2, 3, 4] minus [1, 2]
     * = [3, 4]. removeAll drops every occurrence of an uploaded id.
     */
    private void adjustTabsForOfflineUpload() {
        List<String> songbookTabsForUpload = Database.getIdListForSongbookAction(mTabsToSync);
        mTabIdsForUpload = songbookTabsForUpload;

        List<String> onlineSongbookTabs = new ArrayList<>();
        onlineSongbookTabs.addAll(mSongbookGetResponse.getTabIds());
        onlineSongbookTabs.addAll(Songbook.get().getTabIds());
        onlineSongbookTabs.removeAll(songbookTabsForUpload);
        mTabIdsForInsertInDatabase = onlineSongbookTabs;
    }

    /**
     * Sends the favourite artists saved offline. Local favourites are cleared only on success, but
     * the branch is marked done on any outcome so login can still complete.
     */
    private void uploadOfflineFavorites() {
        mDialog.setContent(R.string.syncing);
        ManageFavoriteArtist manageFavoriteRequest = ManageFavoriteArtist.newBuilder()
                .withAction("add")
                .withArtistIds(Songbook.get().getFavoriteArtistIds())
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                .build();
        mManageFavoriteArtistsRequest = ProxyService.manageFavoriteArtist(manageFavoriteRequest);
        mManageFavoriteArtistsRequest.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (call.isCanceled() || (mManageFavoriteArtistsRequest != null && mManageFavoriteArtistsRequest.isCanceled())) {
                    return;
                }

                if (response.isSuccessful()) {
                    Songbook.get().clearFavoriteArtists();
                } else {
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                }
                mFavoritesSynced = true;
                finish();
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                if (call.isCanceled() || (mManageFavoriteArtistsRequest != null && mManageFavoriteArtistsRequest.isCanceled())) {
                    return;
                }

                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
                mFavoritesSynced = true;
                finish();
            }
        });
    }

    /**
     * Launches the three branches and marks skipped ones done at once. The final finish() passes
     * only if every branch completed synchronously; otherwise the last callback calls it.
     */
    private void startSync() {
        if(mSongbookEligible) {
            uploadOfflineSongbook();
        } else {
            mSongbookSynced = true;
        }
        if(mFavoritesEligible) {
            uploadOfflineFavorites();
        } else {
            mFavoritesSynced = true;
        }
        if(mEditedEligible) {
            checkEdits();
        } else {
            mEditsSynced = true;
        }
        finish();
    }

    /**
     * The username is checked first so its error shows even when the password check then returns
     * false early. setErrorEnabled(false) clears an error left from an earlier attempt.
     */
    private boolean validateData(){
        String username = mUsername.getText().toString();
        String password = mPassword.getText().toString();
        boolean couldLog = true;

        if(!Helper.checkIfStringIsValid(username)){
            mUsernameLayout.setError(findString(R.string.username_empty));
            couldLog = false;
        } else {
            mUsernameLayout.setErrorEnabled(false);
        }

        if(!Helper.checkIfStringIsValid(password)){
            mPasswordLayout.setError(findString(R.string.password_empty));
            return false;
        } else {
            mPasswordLayout.setErrorEnabled(false);
        }

        return couldLog;
    }

    /**
     * Marks every row that was in the accepted upload as synced and saves it. It runs only after
     * the server confirmed the "add".
     */
    private void syncTabsInDatabase(){
        for (Tabs tab : mTabsToSync) {
            tab.setSynced(true);
            mTabBox.put(tab);
        }
    }

    /**
     * Asks the server for stored song edits. Only a success with a positive song count leads to
     * the comparison; zero songs, an error or a failure mark edits done without examining local
     * edits.
     */
    private void checkEdits(){
        mSongEditGetRequest = ProxyService.getSongEdits(getSongEditGetRequest());
        mSongEditGetRequest.enqueue(new Callback<SongEditResponse>() {
            @Override
            public void onResponse(Call<SongEditResponse> call, Response<SongEditResponse> response) {
                if (call.isCanceled() || (mSongEditGetRequest != null && mSongEditGetRequest.isCanceled())) {
                    return;
                }

                if(response.isSuccessful()){
                    mSongEditResponse = response.body();
                    if(mSongEditResponse.getInfos().getNumSongs() > 0){
                        checkIfLocalEditedNeedSync();
                    } else {
                        mEditsSynced = true;
                        finish();
                    }
                } else {
                    mEditsSynced = true;
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SongEditResponse> call, Throwable t) {
                if (call.isCanceled() || (mSongEditGetRequest != null && mSongEditGetRequest.isCanceled())) {
                    return;
                }

                mEditsSynced = true;
                finish();
            }
        });
    }

    /**
     * Compares server edits with local rows for the same tab ids, keeps whichever side the date
     * test favours, then queues every edited local row not yet synced. It ends by sending the
     * queued edits or marking edits done.
     */
    private void checkIfLocalEditedNeedSync(){
        List<SongEditResponse.Tab> serverEdits = new ArrayList<>(mSongEditResponse.getTabs());
        mTabsFromDatabase.clear();
        // Re-reads all rows so the comparison sees the current database rather than the setupData
        // snapshot.
        mTabsFromDatabase = mTabBox.getAll();

        List<String> serverIds = new ArrayList<>();

        for (SongEditResponse.Tab tab: serverEdits) {
            serverIds.add(tab.getId());
        }

        List<String> databaseIds = new ArrayList<>();

        for (Tabs tab : mTabsFromDatabase) {
            databaseIds.add(String.valueOf(tab.getTabId()));
        }

        // Intersection of the two id lists. Example: server [3, 5] and local [5, 8] give [5].
        List<String> commonIds = new ArrayList<>(serverIds);
        commonIds.retainAll(databaseIds);

        List<SongEditResponse.Tab> serverTabs = new ArrayList<>();
        List<Tabs> databaseTabs = new ArrayList<>();

        // For each common id, the first server entry with that id is collected; the next loop does
        // the same for local rows.
        for (String id : commonIds) {
            if(serverIds.contains(id)) {
                for (SongEditResponse.Tab tab : mSongEditResponse.getTabs()) {
                    if(tab.getId().equals(id)) {
                        serverTabs.add(tab);
                        break;
                    }
                }
            }

        }

        for (String id : commonIds) {
            if(databaseIds.contains(id)) {
                for (Tabs tab : mTabsFromDatabase) {
                    if(String.valueOf(tab.getTabId()).equals(id)){
                        databaseTabs.add(tab);
                        break;
                    }
                }
            }

        }

        List<SongEditResponse.Tab> editsToSendToServer = new ArrayList<>();

        // For each matched pair, when DateUtil.isComparedDateNewer(local, server, true) is true
        // the local copy is queued with its date reformatted for the server. Otherwise the server
        // content and date overwrite the row, which is flagged as edited and edit-synced.
        for (SongEditResponse.Tab serverTab : serverTabs) {
            for (Tabs databaseTab : databaseTabs) {
                if(String.valueOf(databaseTab.getTabId()).equals(serverTab.getId())) {
                    if(databaseTab.getEditedDate() != null){
                        String addedDateStringServer = serverTab.getAddedDate();
                        String addedDateStringLocal = databaseTab.getEditedDate();
                        if(DateUtil.isComparedDateNewer(addedDateStringLocal, addedDateStringServer, true)){
                            SongEditResponse.Tab editToSync = new SongEditResponse.Tab();
                            editToSync.setId(String.valueOf(databaseTab.getTabId()));
                            editToSync.setContent(databaseTab.getSong());
                            editToSync.setAddedDate(DateUtil.formatDateForServerTab(addedDateStringLocal));
                            editsToSendToServer.add(editToSync);
                        } else {
                            databaseTab.setEditedDate(DateUtil.formatDateForLocalTab(addedDateStringServer));
                            databaseTab.setEdited(true);
                            databaseTab.setSyncedEdited(true);
                            databaseTab.setSong(serverTab.getContent());
                            mTabBox.put(databaseTab);
                        }
                    } else {
                        // A row without a local edit date always takes the server version.
                        databaseTab.setEditedDate(DateUtil.formatDateForLocalTab(serverTab.getAddedDate()));
                        databaseTab.setEdited(true);
                        databaseTab.setSyncedEdited(true);
                        databaseTab.setSong(serverTab.getContent());
                        mTabBox.put(databaseTab);
                    }
                }
            }
        }

        // Queues every edited row whose edit is not yet synced, including edits the server has
        // never seen. Rows overwritten above are the same objects and now count as synced, so they
        // are not queued here.
        for (Tabs tab : mTabsFromDatabase) {
            if(tab.isEdited()){
                if(!tab.isSyncedEdited()){
                    SongEditResponse.Tab editToSync = new SongEditResponse.Tab();
                    editToSync.setId(String.valueOf(tab.getTabId()));
                    editToSync.setAddedDate(DateUtil.formatDateForServerTab(tab.getEditedDate()));
                    editToSync.setContent(tab.getSong());
                    editsToSendToServer.add(editToSync);
                }
            }
        }

        if(!editsToSendToServer.isEmpty()) {
            sendEdits(editsToSendToServer);
        } else {
            mEditsSynced = true;
            finish();
        }
    }

    /**
     * Sends each edit as its own "add" request with a one-element id list. Example: three edits
     * start three requests, and the third reply sets mEditsSynced whether or not each request
     * succeeded.
     */
    private void sendEdits(List<SongEditResponse.Tab> tabs){
        List<SongEditRequest.Id> sendEditToServer = new ArrayList<>();
        for (SongEditResponse.Tab tab : tabs) {
            String id = tab.getId();
            String dateString = tab.getAddedDate();
            String song = tab.getContent();
            SongEditRequest.Id toSync = new SongEditRequest.Id(id, dateString, song);
            sendEditToServer.add(toSync);
        }

        final int[] syncCounter = {0};
        for (int i = 0; i < sendEditToServer.size(); i++) {
            List<SongEditRequest.Id> idList = new ArrayList<>();
            final List<SongEditRequest.Id> songs = sendEditToServer;
            final int index = i;
            idList.add(songs.get(i));
            SongEditRequest editRequest = SongEditRequest.newBuilder()
                    .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                    .withToken(SessionPrefs.get().getUserLogin().getToken())
                    .withAction("add")
                    .withId(idList)
                    .build();
            mSongEditAddRequest = ProxyService.manageSongEdit(editRequest);
            mSongEditAddRequest.enqueue(new Callback<SongEditResponse>() {
                @Override
                public void onResponse(Call<SongEditResponse> call, Response<SongEditResponse> response) {
                    if (call.isCanceled() || (mSongEditAddRequest != null && mSongEditAddRequest.isCanceled())) {
                        return;
                    }

                    if(response.isSuccessful()){
                        // The string id is parsed back to a long to find the matching row by tabId
                        // and mark its edit synced; failed edits stay unsynced for a later login.
                        long songId = Long.parseLong(songs.get(index).getId());
                        Tabs tab = mTabBox.query().equal(Tabs_.tabId, songId).build().findFirst();
                        tab.setSyncedEdited(true);
                        mTabBox.put(tab);
                    }
                    syncCounter[0]++;
                    if(syncCounter[0] == songs.size()) {
                        mEditsSynced = true;
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<SongEditResponse> call, Throwable t) {
                    if (call.isCanceled() || (mSongEditAddRequest != null && mSongEditAddRequest.isCanceled())) {
                        return;
                    }

                    syncCounter[0]++;
                    // A failed edit counts as a response, so edits are marked synced once every
                    // request has reported.
                    if(syncCounter[0] == songs.size()) {
                        mEditsSynced = true;
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Builds the "get" request for the stored session; used by checkEdits.
     */
    private SongEditRequest getSongEditGetRequest(){
        return SongEditRequest.newBuilder()
                .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .withAction("get")
                .build();
    }

    @Override
    public int provideLayoutResourceId() {
        // Layout inflated for this screen; it must contain every view id bound above.
        return R.layout.fragment_login;
    }
}
