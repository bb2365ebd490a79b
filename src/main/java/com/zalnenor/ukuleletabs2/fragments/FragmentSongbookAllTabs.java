/*
 * Shows every tab of the songbook in a RecyclerView, with a collapsible search bar that filters
 * tabs by title or artist name. The parent fragment, cast to DataProvider, supplies the tabs. Each
 * EventOnSongbookReady copies them into mTabList and into mFilteredTabs, the list given to
 * TabsAdapter. Tapping the search layout opens the text field, and the editor action rebuilds
 * mFilteredTabs from mTabList. The close icon resets the bar and restores the full list.
 * setViewBehaviour must run before any event or click, because it creates the lists and the
 * adapter they use.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.TabsAdapter;
import com.zalnenor.ukuleletabs2.events.EventOnSongbookReady;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.util.DataProvider;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSongbookAllTabs extends ParentFragment {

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

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private TabsAdapter mAdapter;
    private DataProvider mDataProvider;

    /**
     * The full songbook as last delivered by the provider. Searches always filter from this list,
     * never from the filtered one.
     */
    List<Tab> mTabList;
    /**
     * The rows the adapter shows. After setViewBehaviour this list is only cleared and refilled in
     * place, never reassigned, so it stays the object handed to TabsAdapter.
     */
    List<Tab> mFilteredTabs;
    /**
     * The last query after trimming and lower-casing, e.g. "  Hey " becomes "hey".
     */
    String mQuery;
    /**
     * True while the search field is open; searchLayoutClick sets it and clearEditText resets it.
     */
    boolean mSearchClicked;
    InputMethodManager mInputMethodManager;

    public FragmentSongbookAllTabs()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment FragmentSongbookAllTabs.
     */
    public static FragmentSongbookAllTabs newInstance()
    {
        Bundle args = new Bundle();

        FragmentSongbookAllTabs fragment = new FragmentSongbookAllTabs();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int provideLayoutResourceId()
    {
        return R.layout.fragment_songbook_all_tabs;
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
        mSearchClicked = false;
        mFilteredTabs = new ArrayList<>();
        mQuery = "";
        mTabList = new ArrayList<>();
        mInputMethodManager = (InputMethodManager) fragmentContext.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        addSearchFocusListener();
        // setAdapter must come after mFilteredTabs is created above, because the adapter is built
        // around that list.
        setAdapter();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The parent fragment must implement DataProvider, or this cast throws ClassCastException.
        // With no parent fragment the field stays null, but onEvent needs it set.
        mDataProvider = (DataProvider) getParentFragment();
    }

    /**
     * Runs on the main thread. It replaces both lists with the provider's current tabs, so any
     * earlier filter is dropped and every tab shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventOnSongbookReady event)
    {

        mTabList.clear();
        mFilteredTabs.clear();
        mTabList.addAll(mDataProvider.getAllTabs());
        mFilteredTabs.addAll(mTabList);
        mAdapter.notifyDataSetChanged();

    }

    private void setAdapter()
    {
        mTabList = new ArrayList<>();
        // Glide.with(fragmentContext) gives the adapter an image request manager tied to the
        // fragment's context.
        mAdapter = new TabsAdapter(mFilteredTabs, Glide.with(fragmentContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns the search bar to its closed look and empties the field. clearFocus fires the focus
     * listener, which hides the soft keyboard.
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
        // The flag b tells whether the field gained focus. Gaining focus shows the keyboard;
        // losing it hides the keyboard for the field's window.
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
     * Opens the search field by swapping the placeholder and avatar for the editable field and
     * close icon. The field is sized to the layout's current width, then requests focus so the
     * focus listener shows the keyboard.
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
        // Order: first make the list visible again, then reset the field, then restore the full
        // tab list.
        hideNoResultsMessage();
        clearEditText();
        clearSearch();
    }

    public void showNoResultsMessage()
    {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setDescription(findString(R.string.search_results, 0));
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void hideNoResultsMessage()
    {
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }


    /**
     * Handles any editor action from the search field. It hides the keyboard, runs the filter, and
     * returns true so the action counts as handled.
     */
    @OnEditorAction(R.id.search_text)
    protected boolean searchEditorAction(int actionId)
    {
        Helper.hideKeyboard(mSearchLayout, fragmentContext);
        filterSearch();
        return true;
    }

    private void clearSearch()
    {
        mFilteredTabs.clear();
        mFilteredTabs.addAll(mTabList);
        mAdapter.notifyDataSetChanged();
    }

    private void filterSearch()
    {
        // Trimming and lower-casing here, plus lower-casing each title and name below, makes the
        // match case-insensitive.
        mQuery = mSearchText.getText().toString().trim().toLowerCase();
        mFilteredTabs.clear();
        // Hide the empty view first, so an earlier no-results state does not linger when this
        // query matches.
        hideNoResultsMessage();

        if (Helper.checkIfStringIsValid(mQuery))
        {
            //loop through all the tabs in the songbook to find a match
            for (Tab tab : mTabList)
            {
                // A tab matches on its title, or else on its artist's name. The else-if adds a tab
                // at most once even when both contain the query. Example: query "hey" adds a tab
                // titled "Hey Jude" through the first branch, and a tab by an artist named
                // "Heyward" through the second.
                if (Helper.checkIfStringIsValid(tab.getTitle()) &&
                        tab.getTitle().toLowerCase().contains(mQuery))
                {
                    //found something
                    mFilteredTabs.add(tab);
                }
                else if (tab.getArtist() != null &&
                        Helper.checkIfStringIsValid(tab.getArtist().getName()) &&
                        tab.getArtist().getName().toLowerCase().contains(mQuery))
                {
                    //found something
                    mFilteredTabs.add(tab);
                }
            }
            // Only a query that Helper accepts can lead to the no-results view. An empty songbook
            // with an empty query just shows an empty list.
            if(mFilteredTabs.isEmpty()){
                showNoResultsMessage();
            }
        }
        else
        {
            // An empty query shows every tab.
            mFilteredTabs.addAll(mTabList);
        }

        mAdapter.notifyDataSetChanged();
    }

}
