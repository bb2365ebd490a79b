/*
 * Shows a single tab. The title, artist, tab id, force-original flag and interstitial flag are
 * read from the launch intent. They set up the toolbar and a FragmentTab, which loads the content.
 * The fragment hands the loaded SongInfoResponse back through onPassBack, and the artist, share
 * and edit actions stay inert until it arrives. Event-bus events retitle the toolbar and toggle
 * menu items. Deleting a local copy is posted as an event rather than done here. Reporting reuses
 * one lazily built dialog, and confirming a report hides the report item.
 */
package com.zalnenor.ukuleletabs2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.db.Tabs_;
import com.zalnenor.ukuleletabs2.events.EventDeleteTabFromDB;
import com.zalnenor.ukuleletabs2.events.EventManageTabToolbarIcons;
import com.zalnenor.ukuleletabs2.fragments.FragmentTab;
import com.zalnenor.ukuleletabs2.network.pojo.data.ReportIssueRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.pojo.persist.ParcelableTab;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.Dialogs;
import com.zalnenor.ukuleletabs2.util.EventMainScreenConfig;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;
import com.zalnenor.ukuleletabs2.util.ParentActivity;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.AdDecorView;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Displays tab content.
 */
public class TabActivity extends ParentActivity implements FragmentTab.TabActivityCommunicator, Dialogs.ReportDialogCallback {

    public static final String ARGS_TAB_ID = "ARGS_TAB_ID";
    public static final String ARGS_TAB_TITLE = "ARGS_TAB_TITLE";
    public static final String ARGS_TAB_ARTIST = "ARGS_TAB_ARTIST";
    public static final String ARGS_TAB_FORCE_ORIGINAL = "ARGS_TAB_FORCE_ORIGINAL";
    public static final String ARGS_TAB_DISPLAY_INTERSTITIAL = "ARGS_TAB_DISPLAY_INTERSTITIAL";
    public static final String ARGS_TAB_IS_INTERSTITIAL_AD = "ARGS_TAB_IS_INTERSTITIAL_AD";
    public Toolbar mToolbar;
    /**
     * Set only by onPassBack; null until the fragment has loaded the song, which every menu action
     * checks first.
     */
    public SongInfoResponse mSongInfoResponse;
    BoxStore mBoxStore;
    Box<Tabs> mTabBox;
    AdDecorView mDecor;
    private FragmentTab mFragmentTab;
    private boolean mIsInterstitialAd;
    private MaterialDialog mReportContentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        mToolbar = findViewById(R.id.tab_toolbar);
        mDecor = findViewById(R.id.decor);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(ARGS_TAB_TITLE));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra(ARGS_TAB_ARTIST));

        // This must run after mDecor is found and before the fragment is built, because the
        // fragment receives the resulting mIsInterstitialAd flag.
        showInterstitialAd();

        // A missing force-original extra defaults to false.
        mFragmentTab = FragmentTab.newInstance(getIntent().getStringExtra(ARGS_TAB_ID), getIntent().getBooleanExtra(ARGS_TAB_FORCE_ORIGINAL, false), mIsInterstitialAd);
        addFragment(mFragmentTab);
    }

    // Ask for interstitial ad and set mIsInterstitialAd if one is available
    private void showInterstitialAd() {
        // The null check guards intents with no extras at all; a missing display flag reads as
        // false, so no ad is requested.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean(ARGS_TAB_DISPLAY_INTERSTITIAL))
            mIsInterstitialAd = Fomento.get().preloadAndShowInterstitialAd(this, mDecor);
        else mIsInterstitialAd = false;
    }

    private void addFragment(Fragment f) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.tab_container, f);
        // This commit is allowed even after the activity state was saved, at the cost of that
        // change possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMainScreenConfig event) {
        // Only tab-type events with a valid title change the toolbar. The subtitle is reset to the
        // artist from the intent, so it stays consistent with the new title.
        if (Helper.checkIfStringIsValid(event.title()) && event.type() == ParentFragment.TYPE_TAB) {
            getSupportActionBar().setTitle(event.title());
            getSupportActionBar().setSubtitle(getIntent().getStringExtra(ARGS_TAB_ARTIST));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes through the back dispatcher, so it behaves exactly like the
                // system back button.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            case R.id.tab_menu_artist:
                startArtistActivity();
                return true;
            case R.id.tab_menu_share:
                launchShareTabIntent();
                return true;
            case R.id.tab_menu_edit:
                startEditTabActivity();
                return true;
            case R.id.tab_menu_report:
                reportContent();
                return true;
            case R.id.tab_menu_delete_local:
                // This screen does not delete anything itself; subscribers of this event perform
                // the removal.
                App.get().bus().post(new EventDeleteTabFromDB());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void startEditTabActivity() {
        if (mSongInfoResponse != null && mSongInfoResponse.getInfos() != null) {
            Intent intent = new Intent(this, TabEditActivity.class);
            Tabs tab = getTab();
            // The editor reads a locally edited copy's text from the database, so the parcel
            // carries no song for it; the response the tab screen shows is left as it is.
            intent.putExtra("ARGS_TAB", new ParcelableTab(mSongInfoResponse, tab == null || !tab.isEdited()));
            // The editor is launched through the fragment's launcher, so its result is delivered
            // to the fragment rather than to this activity.
            mFragmentTab.editTabResultLauncher.launch(intent);
        }
    }

    private void startArtistActivity() {
        if (mSongInfoResponse != null && mSongInfoResponse.getInfos() != null) {
            startActivity(IntentUtil.getArtistActivityIntent(this, mSongInfoResponse.getInfos().getArtist().getId()));
        }
    }

    private void launchShareTabIntent() {
        if (mSongInfoResponse != null && mSongInfoResponse.getInfos() != null) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // The shared payload is just the tab's URI as plain text, offered through a chooser.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, mSongInfoResponse.getInfos().getUri());
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_via)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tab, menu);
        return true;
    }

    @Subscribe
    public void onEvent(EventManageTabToolbarIcons event) {
        // A favorite shows edit but hides share, and a non-favorite shows share but hides edit.
        // Delete-local is independent and follows only local copy availability.
        mToolbar.getMenu().findItem(R.id.tab_menu_share).setVisible(!event.isFavorite());
        mToolbar.getMenu().findItem(R.id.tab_menu_edit).setVisible(event.isFavorite());
        mToolbar.getMenu().findItem(R.id.tab_menu_delete_local).setVisible(event.isLocalCopyAvailable());
    }

    @Override
    public void onPassBack(SongInfoResponse songInfoResponse) {
        this.mSongInfoResponse = songInfoResponse;
    }

    private Tabs getTab() {
        if (mSongInfoResponse != null && mSongInfoResponse.getInfos() != null) {
            // The response id is a string and is parsed to long; a non-numeric id throws
            // NumberFormatException.
            long id = Long.parseLong(mSongInfoResponse.getInfos().getId());
            mBoxStore = App.get().getBoxStore();
            mTabBox = mBoxStore.boxFor(Tabs.class);
            // This looks up stored tabs by tabId and returns the first match, or null when none or
            // no response is loaded.
            List<Tabs> tabFromDB = mTabBox.query().equal(Tabs_.tabId, id).build().find();
            if (!tabFromDB.isEmpty())
                return tabFromDB.get(0);
        }
        return null;
    }

    //region ========================================== TAB REPORTING ==========================================================
    @Override
    public void onPositivePressed() {
        SLog.d("onPositivePressed");
        // After a report is confirmed, the report item is hidden for the rest of this screen.
        mToolbar.getMenu().findItem(R.id.tab_menu_report).setVisible(false);
    }

    private void reportContent() {
        // The dialog is built once with the tab id from the intent, and later taps reshow the same
        // instance.
        if (mReportContentDialog == null) {
            mReportContentDialog = Dialogs.showDialogReport(this, getIntent().getStringExtra(ARGS_TAB_ID), ReportIssueRequest.TYPE_SONG, this);
        }
        mReportContentDialog.show();
    }
    //endregion
}
