/*
 * Shows the user's songbook in two swipeable pages, by artist and by song title, built from tabs
 * stored in a local ObjectBox box. When the user is logged in and online, it first reconciles that
 * box with the server. A refresh rebuilds the songbook from the box, then chains asynchronous
 * Retrofit calls: fetch the server's tab ids, delete local tabs the server no longer lists,
 * download tabs missing locally, then fetch online song edits and merge them into local tabs.
 * Every branch of that chain, including errors, ends in fetchSongbook, which stops the spinner and
 * shows either the pager or the empty view.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.db.Database;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.db.Tabs_;
import com.zalnenor.ukuleletabs2.events.EventOnSongbookReady;
import com.zalnenor.ukuleletabs2.events.EventSongbookScrollByArtists;
import com.zalnenor.ukuleletabs2.events.EventSongbookToggleSwipeRefresh;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookRequest;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Artist;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.BaseViewPagerAdapter;
import com.zalnenor.ukuleletabs2.util.DataProvider;
import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSongbook extends ParentFragment implements
        SwipeRefreshLayout.OnRefreshListener, DataProvider {

    private final static String TAG = "FragmentSongbook";
    @BindView(R.id.swipe_songbook)          SwipeRefreshLayout mSwipe;
    @BindView(R.id.viewpager)               ViewPager2 mViewPager;
    @BindView(R.id.tab_layout)              TabLayout mTabLayout;
    @BindView(R.id.empty_view)              EmptyView mEmptyView;
    @BindView(R.id.banner)                  AdView mBanner;

    /**
     * Indexed by pager position, so its order must match the order in which setupViewPager adds
     * the page fragments.
     */
    private String[] mTabTitles;

    /**
     * Data
     * */
    BoxStore mBoxStore;
    List<Artist> mArtistList;
    HashMap<Artist, List<Tab>> mDataSourceMap;
    /**
     * The songbook currently exposed through getSongBookResponse and getAllTabs; it is rebuilt on
     * refresh, after removals and after a download batch finishes.
     */
    SongbookEditResponse mSongbookResponse;
    boolean mSearchClicked;
    InputMethodManager mInputMethodManager;
    List<Tabs> mTabsList;
    List<Tabs> mTabsToRemove;
    /**
     * Refilled by updateData from the box and handed out as is by getEditedTabIds.
     */
    List<String> mEditedTabIds;
    /**
     * String ids of every local tab, compared with the server's id list; updateData replaces it
     * and each successful download appends to it.
     */
    List<String> mAllTabIds;
    /**
     * Tab ids the server lists in the songbook, taken from the "get" response.
     */
    List<String> mSongbookGetTabId;
    List<String> mSongbookRemoveTabId;
    Box<Tabs> mTabBox;
    /**
     * Call fields are kept so onDestroy can cancel them and each callback can check whether its
     * request was cancelled.
     */
    Call<SongbookEditResponse> mSongbookGetRequest;
    /**
     * Holds only the most recently enqueued song-info call of a download batch, so cancelling it
     * makes every callback of that batch return early, because each one checks this field.
     */
    Call<SongInfoResponse> mSongInfoRequest;
    Call<SongEditResponse> mSongEditGetRequest;
    Call<SongEditResponse> mSongEditAddRequest;
    SongEditResponse mSongEditResponse;
    SongbookEditResponse mSongbookGetResponse;

    SongInfoResponse mSongInfoResponse;

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_songbook;
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.songbook);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBanner != null) {
            mBanner.resume();
        }
    }

    @Override
    public void onPause() {
        if (mBanner != null) {
            mBanner.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mBanner != null) {
            mBanner.destroy();
        }
        // A cancelled call's callbacks return at their isCanceled check, so no view or toast work
        // runs after the fragment is gone.
        if (mSongbookGetRequest != null) {
            mSongbookGetRequest.cancel();
        }
        if (mSongInfoRequest != null) {
            mSongInfoRequest.cancel();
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
        // Not used for now
    }

    @Override
    public void setViewBehaviour() {
        // The fragment itself is the refresh listener, so a pull runs onRefresh.
        mSwipe.setOnRefreshListener(this);
        Helper.themeSwipeRefreshLayout(mSwipe);

        mTabTitles = new String[]{
                findString(R.string.songbook_by_artist),
                findString(R.string.songbook_by_song_title)
        };

        mArtistList = new ArrayList<>();
        mDataSourceMap = new HashMap<>();
        mSongbookResponse = new SongbookEditResponse();
        mSearchClicked = false;
        // The lists below must exist before onRefresh clears and refills them from setupData.
        mInputMethodManager = (InputMethodManager) fragmentContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        mTabsList = new ArrayList<>();
        mSongbookRemoveTabId = new ArrayList<>();

        setupViewPager();
    }

    @Subscribe
    public void onEvent(EventSongbookToggleSwipeRefresh event) {
        // Applies the flag posted by the pager callback and by changeSwipeRefreshByPage; false
        // stops a pull from starting a refresh.
        mSwipe.setEnabled(event.isSwipeRefreshEnabled());
    }

    private void setupViewPager() {
        BaseViewPagerAdapter viewPagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), getLifecycle());
        viewPagerAdapter.addFragment(FragmentSongbookByArtists.newInstance());
        viewPagerAdapter.addFragment(FragmentSongbookAllTabs.newInstance());
        // A limit of 2 keeps both pages created, so the page that is off screen still receives the
        // songbook events posted by this fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Tracks whether the pager last reported a settled page, so the disable event is
            // posted once per swipe rather than on every scroll frame.
            boolean swipeEnabled = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // An offset of exactly 0 or 1 means the pager rests on a page; any value in
                // between means a swipe is in progress and pull-to-refresh is switched off.
                if (positionOffset == 0f || positionOffset == 1f) {
                    changeSwipeRefreshByPage(position);
                    swipeEnabled = true;
                } else {
                    if (swipeEnabled) {
                        App.get().bus().post(new EventSongbookToggleSwipeRefresh(false));
                        swipeEnabled = false;
                    }
                }
            }
        });
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> {
            tab.setText(mTabTitles[position]);
        }).attach();
    }

    private void changeSwipeRefreshByPage(int position) {
        // Page 0 posts a scroll event for the by-artists page instead of enabling swipe itself;
        // any other page enables pull-to-refresh directly.
        if (position == 0) {
            App.get().bus().post(new EventSongbookScrollByArtists());
        } else {
            App.get().bus().post(new EventSongbookToggleSwipeRefresh(true));
        }
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);
        // The banner is loaded here and then resumed, paused and destroyed in step with the
        // fragment's lifecycle callbacks above.
        Fomento.get().loadBannerAd(mBanner);

        mBoxStore = App.get().getBoxStore();
        // The box is needed by onRefresh, so it must be set before the call below.
        mTabBox = mBoxStore.boxFor(Tabs.class);

        // Starts loading at once, then opens the page chosen in the user settings.
        onRefresh();
        selectTabFromPersistanceData();
    }

    private void selectTabFromPersistanceData() {
        // The stored sort value is compared with the first entry of songbook_values; a match opens
        // page 0, and any other value opens page 1.
        if (UserSettings.get().getSongbookDisplaySort().equals(getResources().getStringArray(R.array.songbook_values)[0])) {
            mTabLayout.getTabAt(0).select();
        } else {
            mTabLayout.getTabAt(1).select();
        }
    }

    @Override
    public void onRefresh() {
        // The pager stays hidden until showTabs makes it visible again at the end of the load.
        mViewPager.setVisibility(View.GONE);
        mSwipe.setRefreshing(true);

        if (mDataSourceMap != null) {
            mDataSourceMap.clear();
        }
        mArtistList.clear();
        updateData();
        // A local snapshot is built first, so the offline path, every failed request and a partly
        // failed sync still have data to show.
        mSongbookResponse = Database.getSongbookFromDatabase(mTabsList);

        // Only a logged-in user with network goes online, because every request needs the stored
        // uid and token.
        if (SessionPrefs.get().isLoggedIn() && App.get().isNetworkAvailable()) {
            getOnlineSongbook();
        } else {
            fetchSongbook();
        }
    }

    private void fetchSongbook() {
        // Every path of a refresh ends here, so this is where the spinner stops.
        mSwipe.setRefreshing(false);
        // A null tab list and an empty one both count as an empty songbook.
        if (mSongbookResponse.getTabs() == null || mSongbookResponse.getTabs().isEmpty()) {
            showEmptyView();
        } else {
            showTabs();
        }
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
    }

    private void showTabs() {
        mEmptyView.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        // Posting through a Handler delivers the ready event on a later pass of the message queue,
        // after the visibility change above has been applied.
        new Handler().post(() -> App.get().bus().post(new EventOnSongbookReady()));
    }

    @Override
    public List<Tab> getAllTabs() {
        // Copying means the sort below does not reorder the songbook's own list; the Tab objects
        // are shared, so the flag and view-type setters change them in both lists.
        List<Tab> tabsList = new ArrayList<>(mSongbookResponse.getTabs());

        for (int i = 0; i < tabsList.size(); i++) {

            if (Helper.checkIfStringIsValid(tabsList.get(i).getArtist().getNat())) {
                // Example: a nat of "FR" gives the drawable name "flag_fr"; Locale.ROOT keeps that
                // lowercase result the same whatever the device language.
                String imageName = "flag_" + tabsList.get(i).getArtist().getNat().toLowerCase(Locale.ROOT);
                tabsList.get(i).getArtist().setFlagResId(findDrawableId(imageName));
            }
            tabsList.get(i).setViewtype(1);
        }

        // Sort the songbook list with ascending order regarding the song's title
        Collections.sort(tabsList, (s1, s2) -> {
            // Titled tabs come first in String.compareTo order, which is case-sensitive, so
            // "Zebra" sorts before "apple"; a null tab or null title goes after them, and two such
            // tabs compare as equal.
            if (s1 != null && s1.getTitle() != null) {
                if (s2 == null || s2.getTitle() == null) {
                    return -1;
                }
                return s1.getTitle().compareTo(s2.getTitle());
            }
            return (s2 != null && s2.getTitle() != null) ? 1 : 0;
        });


        return tabsList;
    }

    @Override
    public List<String> getEditedTabIds() {
        return mEditedTabIds;
    }

    @Override
    public SongbookEditResponse getSongBookResponse() {
        return mSongbookResponse;
    }

    private void getOnlineSongbook() {

        // Concatenating with "" turns the numeric uid into the string the request builder takes.
        mSongbookGetRequest = ProxyService.songbook(SongbookRequest.newBuilder()
                .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .withAction("get")
                .build());
        mSongbookGetRequest.enqueue(new Callback<SongbookEditResponse>() {
            @Override
            public void onResponse(Call<SongbookEditResponse> call, Response<SongbookEditResponse> response) {
                // Both the delivered call and the field are checked, so a request cancelled in
                // onDestroy stops here before touching the UI.
                if (call.isCanceled()
                        || (mSongbookGetRequest != null && mSongbookGetRequest.isCanceled())) return;

                if (response.isSuccessful()) {
                    mSongbookGetResponse = response.body();
                    mSongbookGetTabId = mSongbookGetResponse.getTabIds();
                    // Removal runs before needDownload, so mAllTabIds holds only ids the server
                    // still lists when the missing ids are counted.
                    removeTabsIfNeeded();
                    if (needDownload()) {
                        downloadTabs();
                    } else {
                        checkEdits();
                    }
                } else {
                    // On an HTTP error the parsed message is shown and the local snapshot is
                    // rendered instead.
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                    fetchSongbook();
                }
            }

            @Override
            public void onFailure(Call<SongbookEditResponse> call, Throwable t) {
                if (call.isCanceled()
                        || (mSongbookGetRequest != null && mSongbookGetRequest.isCanceled())) return;

                // A network failure falls back the same way: toast, then the local snapshot.
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
                fetchSongbook();
            }
        });
    }

    /*
     * If there is any tab from songbook retrieved from server that is missing locally, fetch
     * that tab so the app can display it to user.
     * */
    private void downloadTabs() {

        // The uid stays empty when nobody is logged in; it is passed to every song-info request of
        // the batch.
        String uid = "";
        if (SessionPrefs.get().isLoggedIn()) {
            uid = ""+SessionPrefs.get().getUserLogin().getUid();
        }

        // Single-element arrays let the anonymous callbacks change these values. finished makes
        // finishDownloads run once, and pending counts the calls still outstanding.
        boolean[] finished = {false};
        int[] pending = {0};
        do {
            for (int i = 0; i < mSongbookGetTabId.size(); i++) {
                String tabIdToAdd = mSongbookGetTabId.get(i);
                // Only ids absent locally are requested, and each one gets its own call, all
                // enqueued without waiting for earlier ones.
                if (!mAllTabIds.contains(tabIdToAdd)) {
                    mSongInfoRequest = ProxyService.getSongInfo(tabIdToAdd, uid);
                    pending[0]++;
                    mSongInfoRequest.enqueue(new Callback<SongInfoResponse>() {
                        @Override
                        public void onResponse(Call<SongInfoResponse> call, Response<SongInfoResponse> response) {
                            if (call.isCanceled()
                                    || (mSongInfoRequest != null && mSongInfoRequest.isCanceled())) return;

                            mSongInfoResponse = new SongInfoResponse();
                            if (response.isSuccessful()) {
                                mSongInfoResponse = response.body();
                                // Database.insertNew builds a Tabs entity from the response; it is
                                // stored and its id recorded so the size check below can count it.
                                final Tabs t = Database.insertNew(mSongInfoResponse, true);
                                mTabBox.put(t);
                                mAllTabIds.add(mSongInfoResponse.getInfos().getId());
                                // A tab is added to mAllTabIds only on a successful response. So
                                // this branch runs once the local id count reaches the server
                                // songbook size. Example: the server lists 5 tabs and 3 are local,
                                // so the second successful download brings the count to 5. Then
                                // the songbook is rebuilt from the whole box and edits are
                                // checked.
                                if (mAllTabIds.size() == mSongbookGetResponse.getTabs().size()) {
                                    finishDownloads(finished);
                                }
                            }
                            // Every response, successful or not, lowers the count, so the batch
                            // still finishes when some downloads fail. Example: two calls, one
                            // error and one success, bring pending from 2 to 0 and finish the
                            // batch.
                            if (--pending[0] == 0) finishDownloads(finished);
                        }

                        @Override
                        public void onFailure(Call<SongInfoResponse> call, Throwable t) {
                            if (call.isCanceled()
                                    || (mSongInfoRequest != null && mSongInfoRequest.isCanceled())) return;

                            SLog.d(TAG, "getSongInfo onFailure: " + t.getMessage());
                            // A failed call counts down as well, otherwise a batch with a network
                            // error would never reach checkEdits.
                            if (--pending[0] == 0) finishDownloads(finished);
                        }
                    });
                }
            }

        } while (finished[0]);
    }

    /**
     * One response can reach both the size check and the zero-pending check, so the flag lets only
     * the first call rebuild the songbook from the whole box and start checkEdits.
     */
    private void finishDownloads(boolean[] finished) {
        if (finished[0]) return;
        finished[0] = true;
        mSongbookResponse = Database.getSongbookFromDatabase(mTabBox.getAll());
        checkEdits();
    }

    private boolean needDownload() {

        // Returns true at the first server id missing locally; an empty server list returns false,
        // so the flow goes straight to checkEdits.
        for (int i = 0; i < mSongbookGetTabId.size(); i++) {
            String tabIdToAdd = mSongbookGetTabId.get(i);
            if (!mAllTabIds.contains(tabIdToAdd)) {
                return true;
            }
        }
        return false;

    }

    /*
     * Remove local tabs that are no longer in the songbook retrieved from server.
     * */
    private void removeTabsIfNeeded() {
        // Removal runs when the server no longer lists some local tab. Example: local [101, 105]
        // and server [101, 104], so 105 is deleted (and 104 downloaded afterwards).
        if (!mSongbookGetTabId.containsAll(mAllTabIds)) {

            mTabsToRemove = new ArrayList<>();
            // Local ids minus server ids gives the ids to delete; with the example above the
            // result is [105].
            mSongbookRemoveTabId = new ArrayList<>(mAllTabIds);
            mSongbookRemoveTabId.removeAll(mSongbookGetTabId);

            for (int i = 0; i < mSongbookRemoveTabId.size(); i++) {
                // Long.parseLong throws NumberFormatException for an id that isn't numeric; each
                // id is looked up by the tabId property and the first match is taken.
                long removeTabId = Long.parseLong(mSongbookRemoveTabId.get(i));
                Tabs tab = mTabBox.query().equal(Tabs_.tabId, removeTabId).build().findFirst();
                mTabsToRemove.add(tab);
            }

            if (!mTabsToRemove.isEmpty()) {
                mTabBox.remove(mTabsToRemove);
            }

            // Reloading after the delete keeps mAllTabIds and the snapshot free of removed tabs
            // before needDownload compares ids.
            updateData();
            mSongbookResponse = Database.getSongbookFromDatabase(mTabsList);
        }
    }

    /*
     * Update local lists with fresh data from the database.
     * */
    private void updateData() {
        // All three fields come from one getAll result, so they describe the same state of the
        // box.
        mTabsList = mTabBox.getAll();
        mEditedTabIds = Database.getEditedTabIds(mTabsList);
        mAllTabIds = Database.getIdListForSongbookAction(mTabsList);
    }

    private List<Tab> validateTabList(List<Tab> tabs) {
        for (Tab t : tabs) {
            if (t.getArtist() == null || t.getArtist().getName() == null) {
                // Use an empty artist when the artist is undefined
                Artist artist = new Artist();
                artist.setId("");
                artist.setName("");
                artist.setNat(null);
                artist.setImg(null);
                t.setArtist(artist);
            }
        }
        return tabs;
    }

    private void sortArtistsList() {
        // Sort the artist list with ascending order regarding the artist's name
        Collections.sort(mArtistList, (s1, s2) -> {
            if (s1 != null && s1.getName() != null) {
                if (s2 == null || s2.getName() == null) {
                    return -1;
                }
                return s1.getName().compareTo(s2.getName());
            }
            return -1;
        });
    }

    private void checkEdits() {
        // Reached only after the songbook ids are reconciled; this second call asks for the user's
        // online song edits.
        mSongEditGetRequest = ProxyService.getSongEdits(SongEditRequest.newBuilder()
                .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .withAction("get")
                .build());
        mSongEditGetRequest.enqueue(new Callback<SongEditResponse>() {
            @Override
            public void onResponse(Call<SongEditResponse> call, Response<SongEditResponse> response) {
                if (call.isCanceled()
                        || (mSongEditGetRequest != null && mSongEditGetRequest.isCanceled())) return;

                if (response.isSuccessful()) {
                    mSongEditResponse = response.body();
                    // A song count of zero, an HTTP error or a failure all skip the merge and
                    // render the songbook as it is.
                    if (mSongEditResponse.getInfos().getNumSongs() > 0) {
                        checkSync();
                    } else {
                        // no songs yet, just fetch from the local List
                        fetchSongbook();
                    }
                } else {
                    fetchSongbook();
                }
            }

            @Override
            public void onFailure(Call<SongEditResponse> call, Throwable t) {
                if (call.isCanceled()
                        || (mSongEditGetRequest != null && mSongEditGetRequest.isCanceled())) return;

                fetchSongbook();
            }
        });
    }

    private void checkSync() {
        List<SongEditResponse.Tab> listFromEditsResponse = new ArrayList<>(mSongEditResponse.getTabs());
        mTabsList.clear();
        // Reloads from the box so tabs just downloaded or removed are taken into account.
        mTabsList = mTabBox.getAll();
        List<String> listIdsFromServer = new ArrayList<>();
        for (SongEditResponse.Tab t : listFromEditsResponse) {
            listIdsFromServer.add(t.getId());
        }
        List<String> listIdsFromLocal = new ArrayList<>();
        for (Tabs lTabs : mTabsList) {
            listIdsFromLocal.add(String.valueOf(lTabs.getTabId()));
        }
        List<String> commonIds = new ArrayList<>(listIdsFromServer);
        // retainAll keeps server ids that also exist locally; for example server edits [3, 7] and
        // local tabs [7, 9] give [7].
        commonIds.retainAll(listIdsFromLocal);
        List<SongEditResponse.Tab> fromServerSynced = new ArrayList<>();
        List<Tabs> fromLocalSynced = new ArrayList<>();
        // These two loops pick out, for each common id, the first matching server edit and the
        // first matching local tab.
        for (String id : commonIds) {
            if (listIdsFromServer.contains(id)) {
                for (SongEditResponse.Tab iTab : mSongEditResponse.getTabs()) {
                    if (iTab.getId().equals(id)) {
                        fromServerSynced.add(iTab);
                        break;
                    }
                }
            }
        }
        for (String id : commonIds) {
            if (listIdsFromLocal.contains(id)) {
                for (Tabs tab : mTabsList) {
                    if (String.valueOf(tab.getTabId()).equals(id)) {
                        fromLocalSynced.add(tab);
                        break;
                    }
                }
            }
        }

        // Synchronize online song edits with local ones
        for (SongEditResponse.Tab iTab : fromServerSynced) {
            for (Tabs lTab : fromLocalSynced) {
                if (String.valueOf(lTab.getTabId()).equals(iTab.getId())) {
                    // With a local edit date, the online content replaces the local song only when
                    // isComparedDateNewer returns false for the local date against the online
                    // added date.
                    if (lTab.getEditedDate() != null) {
                        // Synchronize and only if modified online song is newer
                        String onlineSongAddedDate = iTab.getAddedDate();
                        if (!DateUtil.isComparedDateNewer(lTab.getEditedDate(), onlineSongAddedDate, true)) {
                            // The online date is reformatted for local storage, the tab is flagged
                            // as edited and as a synced edit, and put writes the change to the
                            // box.
                            lTab.setEditedDate(DateUtil.formatDateForLocalTab(onlineSongAddedDate));
                            lTab.setEdited(true);
                            lTab.setSyncedEdited(true);
                            lTab.setSong(iTab.getContent());
                            mTabBox.put(lTab);
                        }
                    } else {
                        // A tab with no local edit date takes the online edit without any date
                        // comparison.
                        lTab.setEditedDate(DateUtil.formatDateForLocalTab(iTab.getAddedDate()));
                        lTab.setEdited(true);
                        lTab.setSyncedEdited(true);
                        lTab.setSong(iTab.getContent());
                        mTabBox.put(lTab);
                    }
                }
            }
        }

        // The merge writes only to the box, so the songbook rendered here is the snapshot built
        // before this call.
        fetchSongbook();
    }
}
