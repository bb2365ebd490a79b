/*
 * Shows the signed-in user's tabs grouped by artist in an expandable list, with pull-to-refresh, a
 * local search box and a banner ad. fetchMyTabs sends the user's id and token through
 * ProxyService. A successful non-empty reply is kept whole in mJsonResponse, and group() turns it
 * into mResponse and the ordered artist list mAdapterHeader, which MyTabsAdapter displays.
 * Searching filters mJsonResponse's tabs, regroups them and pushes the new map and headers into
 * the same adapter, while closing the search regroups every tab. Because group() appends to
 * mAdapterHeader, each caller empties that list first.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.MyTabsAdapter;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.actions.MyTabsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.MyTabsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Artist;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refresh gestures on the swipe layout call back into onRefresh through this interface.
 */
public class FragmentMyTabs extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_my_tabs)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.search_avatar)
    ImageView mSearchAvatar;
    @BindView(R.id.search_holder)
    TextView mSearchHolder;
    @BindView(R.id.search_text)
    EditText mSearchText;
    @BindView(R.id.search_close)
    ImageView mSearchClose;

    @BindView(R.id.expandable_list)
    ExpandableListView mExpandableList;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    @BindView(R.id.banner)
    AdView mBanner;

    /**
     * The latest network call, kept so the callbacks and onDestroy can check or cancel it.
     */
    Call<MyTabsResponse> mMyTabsRequest;
    /**
     * mJsonResponse holds the full server list that every search filters against.
     * mFilteredResponse is a reusable holder for the tabs passed to group().
     */
    MyTabsResponse mJsonResponse, mFilteredResponse;
    /**
     * Artists in the order group() first met them, giving the group positions in the expandable
     * list.
     */
    List<Artist> mAdapterHeader;
    /**
     * mResponse maps each artist to its tabs and is what the adapter shows as children.
     */
    HashMap<Artist, List<Tab>> mResponse, mFilteredGroup;
    MyTabsAdapter mAdapter;
    List<Tab> mFilteredTab;

    boolean mSearchClicked;
    InputMethodManager inputMethodManager;
    String mQuery;

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.my_tabs);
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_my_tabs;
    }

    @Override
    public void setViewBehaviour() {
        Helper.themeSwipeRefreshLayout(mSwipe);
        mSwipe.setOnRefreshListener(this);
        mAdapterHeader = new ArrayList<>();
        mSearchClicked = false;
        inputMethodManager = (InputMethodManager) fragmentContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mQuery = "";
        mJsonResponse = new MyTabsResponse();
        mFilteredResponse = new MyTabsResponse();
        mFilteredGroup = new HashMap<>();
        mFilteredTab = new ArrayList<>();
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);

        Fomento.get().loadBannerAd(mBanner);

        fetchMyTabs();
        searchFocusListener();
    }

    @Override
    public void onRefresh() {
        // Clears the old grouping and headers before refetching, since group() appends to
        // mAdapterHeader and would otherwise list each artist twice.
        if (mResponse != null)
            mResponse.clear();
        mAdapterHeader.clear();
        fetchMyTabs();
    }

    public void fetchMyTabs() {
        // Resets the search box first, so the fresh list is not shown under an old query.
        clearEditText();
        mSwipe.setRefreshing(true);
        // The uid is turned into a string by concatenating it with "".
        mMyTabsRequest = ProxyService.myTabs(
                MyTabsRequest.newBuilder()
                        .withUid(SessionPrefs.get().getUserLogin().getUid()+ "")
                        .withToken(SessionPrefs.get().getUserLogin().getToken())
                        .build()
        );
        mMyTabsRequest.enqueue(new Callback<MyTabsResponse>() {
            @Override
            public void onResponse(Call<MyTabsResponse> call, Response<MyTabsResponse> response) {
                // A cancelled call, such as one stopped in onDestroy, returns before touching any
                // view.
                if (call.isCanceled() || (mMyTabsRequest != null && mMyTabsRequest.isCanceled()))
                    return;

                mSwipe.setRefreshing(false);

                if (response.isSuccessful()) {
                    // An empty or missing list leaves mResponse and the adapter unchanged.
                    // updateUi then shows the empty view while mResponse is null or empty.
                    if (Helper.checkIfListIsValid(response.body().getTabs())) {
                        mResponse = group(response.body());
                        mJsonResponse = response.body();
                        setAdapter();
                    }
                    updateUi();
                }
                else {
                    // A failed HTTP reply only shows the parsed error, and the current list stays
                    // as it was.
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyTabsResponse> call, Throwable t) {
                if (call.isCanceled() || (mMyTabsRequest != null && mMyTabsRequest.isCanceled()))
                    return;
                mSwipe.setRefreshing(false);
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateUi() {
        // A missing grouping or an empty map, for example after a refresh, counts as empty.
        if (mResponse == null || mResponse.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mSearchLayout.setVisibility(View.GONE);
            mExpandableList.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.VISIBLE);
            mExpandableList.setVisibility(View.VISIBLE);
        }
    }

    private void setAdapter() {
        // Builds a fresh adapter over mAdapterHeader and mResponse. updateUi runs right after this
        // and sets the final visibility of the empty view and the list.
        mAdapter = new MyTabsAdapter(fragmentContext, mAdapterHeader, mResponse);
        mExpandableList.setAdapter(mAdapter);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSwipe.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the tabs in order and adds each one to its artist's list. On an artist's first
     * appearance it creates that list and appends the artist to mAdapterHeader. Keys are matched
     * through Artist's equals and hashCode. For tabs A1 by X, B1 by Y and A2 by X, the map is {X:
     * [A1, A2], Y: [B1]}, and X then Y are appended to the headers.
     */
    private HashMap<Artist, List<Tab>> group(MyTabsResponse myTabsResponse) {
        HashMap<Artist, List<Tab>> grouped = new HashMap<>();
        for (Tab tab : myTabsResponse.getTabs()) {
            Artist artist = tab.getArtist();
            if (grouped.containsKey(artist)) {
                grouped.get(artist).add(tab);
            } else {
                List<Tab> tabs = new ArrayList<>();
                tabs.add(tab);
                grouped.put(artist, tabs);
                mAdapterHeader.add(artist);
            }
        }
        return grouped;
    }

    private void search(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void searchFocusListener() {
        // Ties the keyboard to focus: requestFocus in searchLayoutClick shows it, and clearFocus
        // in clearEditText hides it.
        mSearchText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputMethodManager.showSoftInput(mSearchText, 0);
            } else {
                inputMethodManager.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
            }
        });
    }

    @OnClick(R.id.search_layout)
    public void searchLayoutClick() {
        // Swaps the placeholder and avatar for the editable field and close button, and sizes the
        // field to the layout's current width.
        mSearchClicked = true;
        mSearchLayout.setBackground(findDrawable(R.color.white));
        mSearchAvatar.setVisibility(View.GONE);
        mSearchClose.setVisibility(View.VISIBLE);
        mSearchHolder.setVisibility(View.GONE);
        mSearchText.setVisibility(View.VISIBLE);
        mSearchText.setWidth(mSearchLayout.getWidth());
        mSearchText.requestFocus();
    }

    @OnClick(R.id.search_close)
    public void searchCloseClick() {
        // The list is made visible again, the box is reset, then every tab is regrouped with all
        // groups collapsed.
        hideNoResultsMessage();
        clearEditText();
        clearSearch();
    }

    public void clearEditText() {
        mSearchLayout.setBackground(findDrawable(R.color.search_layout_background));
        mSearchAvatar.setVisibility(View.VISIBLE);
        mSearchClose.setVisibility(View.INVISIBLE);
        mSearchText.setVisibility(View.GONE);
        mSearchHolder.setVisibility(View.VISIBLE);
        mSearchText.setText("");
        mSearchText.clearFocus();
        mSearchClicked = false;
    }

    public void showNoResultsMessage() {
        mExpandableList.setVisibility(View.GONE);
        // Passes 0 as the format argument of the results string.
        mEmptyView.setDescription(findString(R.string.search_results, 0));
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void hideNoResultsMessage() {
        mExpandableList.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @OnEditorAction(R.id.search_text)
    protected boolean searchEditorAction(int id) {
        Helper.hideKeyboard(mSearchLayout, fragmentContext);
        filterSearch();
        return true;
    }

    /**
     * Lowercases the query and keeps tabs whose lowercased title or artist name contains it; only
     * title matches get the expand flag. With the query "sun", a tab titled "Here Comes the Sun"
     * is kept and flagged, a tab by an artist named "Sunny" is kept unflagged, and the rest are
     * dropped. No match leaves an empty grouping with the no-results message. A query that fails
     * checkIfStringIsValid restores every tab.
     */
    private void filterSearch() {
        mQuery = mSearchText.getText().toString().toLowerCase();
        // All three are emptied first, because the filtered list is rebuilt from scratch and
        // group() appends headers.
        mFilteredTab.clear();
        mAdapterHeader.clear();
        mResponse.clear();
        hideNoResultsMessage();
        if (Helper.checkIfStringIsValid(mQuery)) {
            for (Tab tab : mJsonResponse.getTabs()) {
                if (tab.getTitle().toLowerCase().contains(mQuery)) {
                    tab.setExpand(true);
                    mFilteredTab.add(tab);
                } else if (tab.getArtist().getName().toLowerCase().contains(mQuery)) {
                    mFilteredTab.add(tab);
                }
            }

            if (mFilteredTab.isEmpty()) {
                showNoResultsMessage();
            }
        } else {
            mFilteredTab.addAll(mJsonResponse.getTabs());
        }

        mFilteredResponse.setTabs(mFilteredTab);
        // The filtered tabs are regrouped, and the new map and headers go to the existing adapter
        // rather than a new one.
        mResponse = group(mFilteredResponse);

        mAdapter.setChild(mResponse);
        mAdapter.setParent(mAdapterHeader);
        mAdapter.notifyDataSetChanged();

        // Expand every artist group holding a tab whose title matched
        for (int i=0;i<mAdapterHeader.size(); i++) {
            for (int j=0;j<mResponse.get(mAdapterHeader.get(i)).size();j++) {
                if (mResponse.get(mAdapterHeader.get(i)).get(j).isExpand()) {
                    mExpandableList.expandGroup(i);
                }
            }
        }

        // The flags live on the Tab objects taken from mJsonResponse, so they are reset here;
        // otherwise the next search would expand groups for old title matches.
        clearExpandedTags();
    }

    /**
     * Regroups the full server list in its original order and then collapses every group.
     */
    private void clearSearch() {
        mFilteredTab.clear();
        mAdapterHeader.clear();
        mResponse.clear();

        mFilteredTab.addAll(mJsonResponse.getTabs());
        mFilteredResponse.setTabs(mFilteredTab);

        mResponse = group(mFilteredResponse);

        mAdapter.setChild(mResponse);
        mAdapter.setParent(mAdapterHeader);
        mAdapter.notifyDataSetChanged();

        for (int i=0;i<mAdapterHeader.size(); i++) {
            mExpandableList.collapseGroup(i);
        }
    }

    private void clearExpandedTags() {
        for(Tab tab: mJsonResponse.getTabs()) {
            tab.setExpand(false);
        }
    }

    @Override
    public void setScreenName() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to the banner; the null check skips the call when no banner is
        // bound.
        if (mBanner != null)
            mBanner.resume();
    }

    @Override
    public void onPause() {
        if (mBanner != null)
            mBanner.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling makes the pending callback's isCanceled check return early, instead of
        // updating views of a destroyed fragment.
        if (mMyTabsRequest != null)
            mMyTabsRequest.cancel();
        if (mBanner != null)
            mBanner.destroy();
        super.onDestroy();
    }
}
