/*
 * Shows the songbook grouped by artist in an ExpandableListView, with a search bar that filters
 * tabs by title or artist name and expands the groups holding title matches. Each
 * EventOnSongbookReady reads the songbook response and the edited tab ids from the parent
 * DataProvider. groupArtistsAndTabs then marks edited tabs and builds an artist-to-tabs map plus
 * the sorted artist list that SongbookAdapter shows. Searches regroup from the full response, and
 * closing the search regroups all tabs and collapses every group. Scrolling posts on the app bus
 * whether the list sits at its very top, which turns swipe-to-refresh on or off.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.SongbookAdapter;
import com.zalnenor.ukuleletabs2.events.EventOnSongbookReady;
import com.zalnenor.ukuleletabs2.events.EventSongbookScrollByArtists;
import com.zalnenor.ukuleletabs2.events.EventSongbookToggleSwipeRefresh;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Artist;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.DataProvider;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSongbookByArtists extends ParentFragment {

    @BindView(R.id.songbook_list)
    ExpandableListView mExpandableList;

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

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    SongbookAdapter mAdapter;

    /**
     * Only groupArtistsAndTabs adds to this list, and it appends without clearing, so each caller
     * clears it first.
     */
    List<Artist> mArtistList; //keeps a reference to the continuous list
    /**
     * Replaced by a new map each time groupArtistsAndTabs runs; the adapter receives the new map
     * through setChild.
     */
    HashMap<Artist, List<Tab>> mDataSourceMap; //artis - tab source
    private DataProvider mDataProvider;
    /**
     * Ids of tabs to flag as edited when grouping.
     */
    List<String> mEditedTabIds;
    /**
     * The full songbook from the provider. Searches and clearSearch start from its tab list.
     */
    SongbookEditResponse mSongbookResponse;
    /**
     * Holds the matching tabs so they can be passed to groupArtistsAndTabs like a full response.
     */
    SongbookEditResponse mFilteredResponse;
    List<Tab> mTabList;
    List<Tab> mFilteredTab;
    HashMap<Artist, List<Tab>> mFilteredGroup;
    /**
     * True while the list is scrolled to its top. It starts true, before any scroll happens.
     */
    boolean swipeEnabled = true;

    InputMethodManager mInputMethodManager;
    String mQuery;
    boolean mSearchClicked;

    public FragmentSongbookByArtists()
    {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment FragmentSongbookByArtists.
     */
    public static FragmentSongbookByArtists newInstance()
    {
        Bundle args = new Bundle();

        FragmentSongbookByArtists fragment = new FragmentSongbookByArtists();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int provideLayoutResourceId()
    {
        return R.layout.fragment_songbook_by_artists;
    }

    @Override
    public String provideToolbarTitle()
    {
        return null;
    }

    @Override
    public void setScreenName()
    {
    }

    @Override
    public void setViewBehaviour()
    {
        mArtistList = new ArrayList<>();
        mDataSourceMap = new HashMap<>();
        mEditedTabIds = new ArrayList<>();
        mTabList = new ArrayList<>();
        mSongbookResponse = new SongbookEditResponse();
        mFilteredResponse = new SongbookEditResponse();
        mFilteredTab = new ArrayList<>();
        mFilteredGroup = new HashMap<>();
        mQuery = "";
        mSearchClicked = false;
        mInputMethodManager = (InputMethodManager) fragmentContext.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // mInputMethodManager is set just above, so the focus listener can use it as soon as focus
        // changes.
        addSearchFocusListener();
    }

    @Override
    public void setupData(Bundle parameters)
    {
        super.setupData(parameters);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The parent fragment must implement DataProvider, or this cast throws ClassCastException.
        // onEvent needs the field to be non-null.
        mDataProvider = (DataProvider) getParentFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventOnSongbookReady event)
    {

        if (mDataSourceMap != null)
        {
            mDataSourceMap.clear();
        }

        // Cleared before regrouping, because groupArtistsAndTabs appends artists to this list.
        mArtistList.clear();

        // The ids from earlier events are replaced by those of this event.
        mEditedTabIds.clear();
        mEditedTabIds.addAll(mDataProvider.getEditedTabIds());

        // getTabs() may be null or empty. Only a non-empty list builds groups and shows the search
        // bar.
        mSongbookResponse = mDataProvider.getSongBookResponse();

        if (mSongbookResponse.getTabs() != null && !mSongbookResponse.getTabs().isEmpty())
        {
            mDataSourceMap = groupArtistsAndTabs(mSongbookResponse);
            mSearchLayout.setVisibility(View.VISIBLE);
            // Each non-empty event creates a new adapter and a new scroll listener.
            setAdapter();
            mExpandableList.setVisibility(View.VISIBLE);
        }
        else
        {
            mExpandableList.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.GONE);
            // With no tabs, the list and search bar are hidden. An existing adapter is only
            // notified; the artist list and map were cleared above.
            if (mAdapter != null)
            {
                mAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Answers with the current swipeEnabled value on the posting thread. Unlike the scroll
     * listener, it posts even when the value has not changed.
     */
    @Subscribe
    public void onEvent(EventSongbookScrollByArtists event)
    {
        App.get().bus().post(new EventSongbookToggleSwipeRefresh(swipeEnabled));
    }

    private void setAdapter()
    {
        mAdapter = new SongbookAdapter(fragmentContext, mArtistList, mDataSourceMap);
        mAdapter.setChild(mDataSourceMap);
        mAdapter.setParent(mArtistList);
        mExpandableList.setAdapter(mAdapter);
        mExpandableList.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i)
            {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // The top offset of the first child, or 0 when the list has no children, so an
                // empty list counts as being at the top.
                int topRowVerticalPosition = (mExpandableList == null || mExpandableList.getChildCount() == 0) ?
                        0 : mExpandableList.getChildAt(0).getTop();
                // Posts only when the value changes. Example: firstVisibleItem 0 with a top of -12
                // gives false; if swipeEnabled was true, it flips and one event is posted, and
                // further scrolling below the top posts nothing.
                if (swipeEnabled != (firstVisibleItem == 0 && topRowVerticalPosition >= 0))
                {
                    swipeEnabled = firstVisibleItem == 0 && topRowVerticalPosition >= 0;
                    App.get().bus().post(new EventSongbookToggleSwipeRefresh(swipeEnabled));
                }
            }
        });
    }

    /**
     * Marks tabs whose ids are in mEditedTabIds as edited and gives artist-less tabs an empty
     * artist. It then groups the tabs, in list order, into a new map keyed by Artist, so grouping
     * depends on Artist's equals and hashCode. Each new key is appended to mArtistList, which is
     * sorted at the end. The response's tabs are changed in place, and callers must clear
     * mArtistList first.
     */
    @SuppressWarnings("ALL")
    private HashMap<Artist, List<Tab>> groupArtistsAndTabs(SongbookEditResponse songbookResponse)
    {
        List<Tab> tabList = songbookResponse.getTabs();
        List<String> editedTabList = mEditedTabIds;

        for (int i = 0; i < tabList.size(); i++)
        {
            // contains on a list is a linear scan, so this loop costs the number of tabs times the
            // number of edited ids.
            if (editedTabList.contains(tabList.get(i).getId()))
            {
                tabList.get(i).setEdited(true);
            }
        }

        List<Tab> allTabs = validateTabList(tabList);
        HashMap<Artist, List<Tab>> dataSourceMap = new HashMap<>();

        for (Tab t : allTabs)
        {
            //tab validated, grab the artist
            Artist artist = t.getArtist();
            if (dataSourceMap.containsKey(artist))
            {
                //if the artist is already in the map, update the list of tabs, no need to update artist list
                dataSourceMap.get(artist).add(t);
            }
            else
            {
                //first instance of the artist, create new instance of the key for the artist group
                //in the map and add tab to the artist group, add artist to the continuous main datasource list
                ArrayList<Tab> tabs = new ArrayList<>();
                tabs.add(t);

                dataSourceMap.put(artist, tabs);
                mArtistList.add(artist);
            }
        }

        sortArtistsList();

        return dataSourceMap;
    }

    /**
     * Gives every tab without an artist or artist name an empty artist,
     * so tabs can always be grouped by artist.
     */
    private List<Tab> validateTabList(List<Tab> tabList)
    {
        for (Tab t : tabList)
        {
            // A tab whose artist exists but has a null name also gets a new empty artist, which
            // replaces its existing artist object.
            if (t.getArtist() == null || t.getArtist().getName() == null)
            {
                Artist emptyArtist = new Artist();
                emptyArtist.setId("");
                emptyArtist.setName("");
                emptyArtist.setNat(null);
                emptyArtist.setImg(null);
                t.setArtist(emptyArtist);
            }
        }

        return tabList;
    }

    @SuppressWarnings("ConstantConditions")
    private void sortArtistsList()
    {
        // When both artists have names, they are ordered with String.compareTo, which is
        // case-sensitive, so "Zed" sorts before "abba".
        Collections.sort(mArtistList, (artist1, artist2) -> {

            if(artist1 != null && artist1.getName() != null){
                if (artist2 != null || artist2.getName() != null)
                {
                    return artist1.getName().compareTo(artist2.getName());
                }
            }

            return -1;
        });
    }

    /**
     * Returns the search bar to its closed look and empties the field. clearFocus fires the focus
     * listener, which hides the keyboard.
     */
    public void clearEditText()
    {
        mSearchLayout.setBackground(findDrawable(R.color.search_layout_background));
        mSearchAvatar.setVisibility(View.VISIBLE);
        mSearchClose.setVisibility(View.INVISIBLE);
        mSearchText.setVisibility(View.GONE);
        mSearchHolder.setVisibility(View.VISIBLE);
        mSearchText.setText("");
        mSearchText.clearFocus();
        mSearchClicked = false;
    }

    private void addSearchFocusListener()
    {
        // The flag b tells whether the field gained focus: gaining focus shows the keyboard, and
        // losing it hides the keyboard.
        mSearchText.setOnFocusChangeListener((view, b) ->
        {
            if (b)
            {
                mInputMethodManager.showSoftInput(mSearchText, 0);
            }
            else
            {
                mInputMethodManager.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
            }
        });
    }

    /**
     * Opens the search field, sizes it to the layout's current width, and requests focus so the
     * keyboard appears.
     */
    @OnClick(R.id.search_layout)
    public void searchLayoutClick()
    {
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
    public void searchCloseClick()
    {
        hideNoResultsMessage();
        clearEditText();
        clearSearch();
    }

    /**
     * Hides the grouped list and shows the empty view with the search_results string, passing 0 to
     * findString along with it.
     */
    public void showNoResultsMessage()
    {
        mExpandableList.setVisibility(View.GONE);
        mEmptyView.setDescription(findString(R.string.search_results, 0));
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void hideNoResultsMessage()
    {
        mExpandableList.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }


    /**
     * Handles any editor action from the search field and returns true so the action counts as
     * handled.
     */
    @OnEditorAction(R.id.search_text)
    protected boolean searchEditorAction(int actionId)
    {
        Helper.hideKeyboard(mSearchLayout, fragmentContext);
        filterSearch();
        return true;
    }

    private void filterSearch()
    {
        // The query is trimmed and lower-cased. Then the matches, artist list and map are cleared
        // before regrouping.
        mQuery = mSearchText.getText().toString().trim().toLowerCase();
        mFilteredTab.clear();
        mArtistList.clear();
        mDataSourceMap.clear();
        hideNoResultsMessage();

        if (Helper.checkIfStringIsValid(mQuery))
        {
            //loop through all the tabs in the songbook to find a match
            for (Tab tab : mSongbookResponse.getTabs())
            {
                // Only title matches set the expand flag, so only groups holding a title match are
                // opened below. Example: query "hey" opens the group holding "Hey Jude", but lists
                // the group of an artist named "Heyward" collapsed.
                if (Helper.checkIfStringIsValid(tab.getTitle()) &&
                        tab.getTitle().toLowerCase().contains(mQuery))
                {
                    //found something
                    tab.setExpand(true);
                    mFilteredTab.add(tab);
                }
                else if (tab.getArtist() != null &&
                        Helper.checkIfStringIsValid(tab.getArtist().getName()) &&
                        tab.getArtist().getName().toLowerCase().contains(mQuery))
                {
                    //found something
                    mFilteredTab.add(tab);
                }
            }
            if(mFilteredTab.isEmpty()){
                showNoResultsMessage();
            }
        }
        else
        {
            //the query is no good, clean up filtered responses
            mFilteredTab.addAll(mSongbookResponse.getTabs());
        }

        // Matches go through the same grouping, so the edited flags and the empty-artist fallback
        // are applied again and mArtistList is rebuilt and sorted.
        mFilteredResponse.setTabs(mFilteredTab);
        mDataSourceMap = groupArtistsAndTabs(mFilteredResponse);
        mAdapter.setChild(mDataSourceMap);
        mAdapter.setParent(mArtistList);
        mAdapter.notifyDataSetChanged();


        // Expands group i when any of its tabs is flagged. expandGroup may be called more than
        // once for the same group.
        for (int i = 0; i < mArtistList.size(); i++)
        {
            for (int j = 0; j < mDataSourceMap.get(mArtistList.get(i)).size(); j++)
            {
                Tab t = mDataSourceMap.get(mArtistList.get(i)).get(j);
                if (t.isExpand())
                {
                    mExpandableList.expandGroup(i);
                }
            }
        }

        // The flags are reset on the full response's tabs, which are the same objects as the
        // matches, so the next search starts with no flags set.
        clearExpandedTags();
    }

    private void clearSearch()
    {
        mFilteredTab.clear();
        mArtistList.clear();
        mDataSourceMap.clear();
        mFilteredTab.addAll(mSongbookResponse.getTabs());
        mFilteredResponse.setTabs(mFilteredTab);
        // Regroups every tab from the full response. mFilteredResponse is also set to all tabs
        // just above.
        mDataSourceMap = groupArtistsAndTabs(mSongbookResponse);
        mAdapter.setChild(mDataSourceMap);
        mAdapter.setParent(mArtistList);
        mAdapter.notifyDataSetChanged();

        // Collapses every group, so expansions from the last search do not carry over.
        for (int i = 0; i < mArtistList.size(); i++)
        {
            mExpandableList.collapseGroup(i);
        }
    }

    private void clearExpandedTags(){
        for (Tab t : mSongbookResponse.getTabs())
        {
            t.setExpand(false);
        }
    }


}
