/*
 * Lets the user edit a stored tab's text and save it, either only locally or first to a web
 * service when a session exists. The tab is looked up in the ObjectBox store by the id from the
 * fragment's arguments, and its title, artist and text fill the views. A save event from the event
 * bus hides the form behind a loading view. The edit is then either posted to the server and
 * stored with the synced flag set on success, or stored without that flag. Both the save path and
 * the failure path restore the form and tell the host through TabEditActivityCommunicator that
 * editing is done.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.db.Tabs_;
import com.zalnenor.ukuleletabs2.events.EventSaveTabToSongbook;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditResponse;
import com.zalnenor.ukuleletabs2.pojo.persist.ParcelableTab;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.LoadingView;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTabEdit extends ParentFragment {

    public static final String ARGS_TAB = "ARGS_TAB";
    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.song_title)
    TextView mSongTitle;
    @BindView(R.id.artist)
    TextView mArtist;
    @BindView(R.id.tab_info)
    TextView mEditInfo;
    @BindView(R.id.edit_song)
    EditText mSongInput;
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    /**
     * Holds the tab passed in; only its id is read, for the database lookup and for the server
     * request.
     */
    private ParcelableTab mParcelableTab;
    private TabEditActivityCommunicator mTabEditActivityCommunicator;
    /**
     * The pending server call, kept so onDestroy can cancel it.
     */
    Call<SongEditResponse> mSongEditRequest;
    /**
     * The date stamped onto the edit; getSong sets it when building the request, so a synced save
     * stores the same date that was sent.
     */
    String mCurrentDate;
    BoxStore mBoxStore;
    Box<Tabs> mTabBox;
    Tabs mTab;

    public FragmentTabEdit() {
    }

    /**
     * The tab travels as a Parcelable argument so extractArguments can read it back after the
     * fragment is recreated.
     */
    public static FragmentTabEdit newInstance(ParcelableTab parcelableTab) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_TAB, parcelableTab);
        FragmentTabEdit f = new FragmentTabEdit();
        f.setArguments(args);
        return f;
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_edit_tab;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement TabEditActivityCommunicator; any other context throws
        // ClassCastException here.
        mTabEditActivityCommunicator = (TabEditActivityCommunicator) context;
    }

    @Override
    public void extractArguments() {
        super.extractArguments();
        mParcelableTab = getArguments().getParcelable(ARGS_TAB);
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.edit_tab);
    }

    @Override
    public void setViewBehaviour() {
        //empty
    }

    @Override
    public void setScreenName() {
        //empty
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);
        String tabInfoString = findString(R.string.tab_info);
        String tabInfoTagsString = findString(R.string.tab_info_tags);
        mBoxStore = App.get().getBoxStore();
        mTabBox = mBoxStore.boxFor(Tabs.class);
        // Must run before updateUi, which reads the loaded tab.
        getTabFromDatabase();
        // The literal text <crd></crd> is placed between the two strings and shown as plain text
        // in the info line.
        mEditInfo.setText(tabInfoString + " <crd></crd> " + tabInfoTagsString);
        mCurrentDate = DateUtil.getCurrentStringDate();
        updateUi();
    }

    private void updateUi() {
        mSongTitle.setText(mTab.getTitle());
        mArtist.setText(mTab.getArtistName());
        mSongInput.setText(mTab.getSong());
    }

    @Subscribe
    public void onSaveTabClick(EventSaveTabToSongbook eventSaveTabToSongbook) {
        // A save event that arrives while a save is still in progress is ignored.
        if (mLoadingView.isVisible()) {
            return;
        }
        // The form stays hidden while the save runs and is shown again by updateTab or
        // onSyncFailed.
        mLoadingView.show();
        mRoot.setVisibility(View.GONE);
        // Logged-in users go through the server first; everyone else saves only locally, with the
        // synced flag off.
        if (SessionPrefs.get().isLoggedIn()) {
            syncWithWeb();
        } else {
            updateTab(false);
        }
        Helper.hideKeyboard(mSongInput, fragmentContext);
    }

    private void getTabFromDatabase() {
        // The parcel id is a string, so a value that is not a whole number makes parseLong throw
        // NumberFormatException.
        long tabId = Long.parseLong(mParcelableTab.getId());
        // findFirst returns the first tab with a matching id, or null when none matches; updateUi
        // and updateTab both rely on a match.
        mTab = mTabBox.query().equal(Tabs_.tabId, tabId).build().findFirst();
    }

    private void updateTab(boolean syncedWithWeb) {
        // For a synced save, getSong already set the date when the request was built, so it is
        // kept; otherwise the save time is taken now.
        if (!syncedWithWeb) {
            mCurrentDate = DateUtil.getCurrentStringDate();
        }
        // edited is always set to true, while syncedEdited records whether the server accepted the
        // change.
        mTab.setEdited(true);
        mTab.setSyncedEdited(syncedWithWeb);
        mTab.setEditedDate(mCurrentDate);
        // The text is read from the input at save time, and the hidden form keeps it unchanged
        // while a request is pending.
        mTab.setSong(mSongInput.getText().toString());
        // Because mTab came from this box with its id, put updates the existing row.
        mTabBox.put(mTab);
        mRoot.setVisibility(View.VISIBLE);
        mLoadingView.hide();
        mTabEditActivityCommunicator.onEditingDone();
    }

    @Override
    public void onDestroy() {
        if (mSongEditRequest != null) {
            // Cancelling the call lets the callbacks see isCanceled and skip touching the views of
            // a destroyed fragment.
            mSongEditRequest.cancel();
        }
        super.onDestroy();
    }

    private void syncWithWeb() {
        // Login is checked again here, and without a network the edit is saved locally as
        // unsynced.
        if (App.get().isNetworkAvailable() && SessionPrefs.get().isLoggedIn()) {
            mSongEditRequest = ProxyService.manageSongEdit(getSongEditRequest());
            mSongEditRequest.enqueue(new Callback<SongEditResponse>() {
                @Override
                public void onResponse(Call<SongEditResponse> call, Response<SongEditResponse> response) {
                    // Results of a cancelled call are dropped so no view work runs after
                    // onDestroy.
                    if (!call.isCanceled()
                            && (mSongEditRequest == null || !mSongEditRequest.isCanceled())) {
                        if (response.isSuccessful()) {
                            // Only a body status of "1" counts as accepted; any other status, or
                            // an HTTP error, goes to onSyncFailed.
                            if (response.body().getStatus().equals("1")) {
                                updateTab(true);
                            } else {
                                onSyncFailed();
                            }

                        } else {
                            onSyncFailed();
                        }

                    }
                }

                @Override
                public void onFailure(Call<SongEditResponse> call, Throwable t) {
                    if (!call.isCanceled()
                            && (mSongEditRequest == null || !mSongEditRequest.isCanceled())) {
                        onSyncFailed();
                    }
                }
            });
        } else {
            updateTab(false);
        }
    }

    /**
     * Shows a toast, restores the form and ends editing; nothing is written to the box on this
     * path, so the edit is not kept locally.
     */
    private void onSyncFailed() {
        Toast.makeText(fragmentContext, findString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        mRoot.setVisibility(View.VISIBLE);
        mLoadingView.hide();
        mTabEditActivityCommunicator.onEditingDone();
    }

    private SongEditRequest getSongEditRequest() {
        // Sends the action add with the user's uid and token and a one-item list describing the
        // edit; uid + "" converts the uid to its string form.
        return SongEditRequest.newBuilder()
                .withUid(SessionPrefs.get().getUserLogin().getUid() + "")
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .withAction("add")
                .withId(getSong())
                .build();
    }

    private List<SongEditRequest.Id> getSong() {
        // Side effect: refreshes mCurrentDate, which updateTab(true) later stores, so the local
        // edited date equals the one sent.
        mCurrentDate = DateUtil.getCurrentStringDate();
        String guitarTabId = mParcelableTab.getId();
        String currentDate = mCurrentDate;
        String tab = mSongInput.getText().toString();
        // The single entry carries the tab id string, the date and the whole edited text.
        SongEditRequest.Id idHeader = new SongEditRequest.Id(guitarTabId, currentDate, tab);
        List<SongEditRequest.Id> id = new ArrayList<>();
        id.add(idHeader);
        return id;
    }

    /**
     * Implemented by the host activity; onEditingDone is called when a save attempt finishes, on
     * success or on failure.
     */
    public interface TabEditActivityCommunicator {
        void onEditingDone();
    }
}
