/*
 * Copies tabs saved in Songbook into the ObjectBox database and shows a progress dialog that
 * cannot be dismissed while the copy runs. migrate() enqueues one asynchronous ProxyService
 * song-info request per saved tab id and saves a Tabs entity for each successful answer. Every
 * callback reports to onTabCompleted, which counts answers against the size of the id list. When
 * the last answer arrives it dismisses the dialog, and only if no tab failed does it mark
 * migration finished and clear Songbook's saves. The completed count, failure flag and current
 * request are instance fields shared by all callbacks.
 */
package com.zalnenor.ukuleletabs2.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.db.Database;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.preferences.Songbook;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Migrator {

    private final Songbook mSongbook;
    private final Context mContext;
    /**
     * Its size is the target count in onTabCompleted, and it is replaced with Songbook's ids at
     * the start of each migrate call.
     */
    private List<String> mTabIds = new ArrayList<>();
    private MaterialDialog mDialog;
    /**
     * Overwritten for each tab in the loop, so once the loop has run it refers to the last
     * enqueued call.
     */
    private Call<SongInfoResponse> mSongInfoRequest;
    private SongInfoResponse mSongInfoResponse;
    private int mCompletedCount;
    private boolean mAnyFailed;

    /**
     * Taken from the App singleton during construction, so App must already hold its BoxStore
     * before a Migrator is created.
     */
    private final BoxStore mBoxStore = App.get().getBoxStore();
    private final Box<Tabs> mTabBox = mBoxStore.boxFor(Tabs.class);

    public Migrator(Context context) {
        mContext = context;
        mSongbook = Songbook.get();
    }

    public void migrate() {
        initializeProgressDialog();

        mTabIds = mSongbook.getTabIds();
        // Both are reset before any request is enqueued, so the callbacks of this run count from
        // zero.
        mCompletedCount = 0;
        mAnyFailed = false;

        mDialog.show();

        do {
            for (String tabId : mTabIds) {
                mSongInfoRequest = ProxyService.getSongInfo(tabId,"");
                mSongInfoRequest.enqueue(new Callback<SongInfoResponse>() {
                    @Override
                    public void onResponse(Call<SongInfoResponse> call, Response<SongInfoResponse> response) {

                        // A cancelled call returns without reaching onTabCompleted, so it is not
                        // counted towards the total.
                        if (call.isCanceled()) {
                            return;
                        }

                        if (mSongInfoRequest != null && mSongInfoRequest.isCanceled()) {
                            return;
                        }

                        if (response.isSuccessful()) {

                            mSongInfoResponse = response.body();
                            Tabs dbTab;

                            // Save tab
                            if (mSongbook.hasEditedVersion(tabId)) {
                                // A tab the user has edited is stored with its edited text from
                                // Songbook, while other tabs are built from the server response
                                // alone with the false flag.
                                String tabText = mSongbook.getTabSongText(tabId);
                                dbTab = Database.insertNew(mSongInfoResponse, tabText);
                            } else {
                                dbTab = Database.insertNew(mSongInfoResponse, false);
                            }
                            // The entity is written before the success is counted, so a finished
                            // migration implies every tab was put into the box.
                            mTabBox.put(dbTab);
                            onTabCompleted(true);
                        } else {
                            // A response that is not successful counts as a failure, which keeps
                            // the migration from being marked finished.
                            onTabCompleted(false);
                        }

                    }

                    @Override
                    public void onFailure(Call<SongInfoResponse> call, Throwable t) {
                        onTabCompleted(false);
                    }

                });
            }
        } while (mSongbook.isMigrationFinished());
    }

    /**
     * Worked example: with 3 ids and answers ok, failed, ok, the count reaches 3 on the third call
     * with mAnyFailed true, so only the dialog is dismissed and Songbook keeps its saved tabs.
     */
    private void onTabCompleted(boolean migrated) {
        if (!migrated) {
            mAnyFailed = true;
        }
        // Once every tab has been answered the dialog closes. Only when all tabs were migrated is
        // the migration marked finished and Songbook's saves and edits cleared.
        if (++mCompletedCount == mTabIds.size()) {
            if (!mAnyFailed) {
                mSongbook.setMigrationFinished();
                mSongbook.clearSavesAndEdits();
            }
            mDialog.dismiss();
        }
    }

    private void initializeProgressDialog() {
        // The indeterminate dialog ignores back presses and outside touches, so onTabCompleted is
        // the only code shown that closes it.
        mDialog = new MaterialDialog
                .Builder(mContext)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .title(mContext.getResources().getString(R.string.sync))
                .content(mContext.getResources().getString(R.string.sync_with_previous_version))
                .build();
    }

}
