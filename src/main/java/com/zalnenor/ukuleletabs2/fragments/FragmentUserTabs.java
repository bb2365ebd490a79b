/*
 * Lists a user's tabs, supplied by the host activity through Communicator, in pages of 15 revealed
 * by a tinted load more button. mTabList holds every tab and mTempList the ones shown so far. The
 * adapter is bound to mTempList, so paging appends to that list and notifies. setViewBehaviour
 * resets the paging window, builds the adapter, styles the views and shows the first page. An
 * empty list shows the empty view instead of the list and the button.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.TabsAdapter;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentUserTabs extends ParentFragment {

    public static final String ARGS_TABS = "ARGS_TABS";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_view_load_more)
    TextView mLoadMore;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private Communicator mCommunicator;

    List<Tab> mTabList;

    List<Tab> mTempList;

    int mSize;

    int mStart;

    int mEnd;

    int mPart;

    TabsAdapter mAdapter;

    private int mTintColor;

    public static FragmentUserTabs newInstance(int tintColor) {

        Bundle args = new Bundle();
        args.putInt("ARGS_TINT_COLOR", tintColor);

        FragmentUserTabs fragment = new FragmentUserTabs();
        fragment.setArguments(args);
        return fragment;
    }

    public interface Communicator {
        List<Tab> requestUserTabs();
    }

    @Override
    public String provideToolbarTitle() {
        return "";
    }

    @Override
    public void extractArguments() {
        super.extractArguments();
        mTintColor = getArguments().getInt("ARGS_TINT_COLOR");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mCommunicator = (Communicator) context;
    }

    /**
     * Copies the tabs in the window [mStart, mEnd) into the shown list, then slides the window by
     * 15. For 20 tabs, the first call shows 0 to 14 and the next shows 15 to 19; both lists then
     * hold 20, so the button is hidden.
     */
    private void setTabs() {
        if (shouldScrollMore()) {
            for (int i = mStart; i < mEnd; i++) {
                if (mSize > i) {
                    // mTempList grows from index 0 in order, so the tab just added sits at index i
                    // in both lists.
                    mTempList.add(mTabList.get(i));
                    mTempList.get(i).setViewtype(1);
                    if (Helper.checkIfStringIsValid(mTempList.get(i).getArtist().getNat())) {
                        // The nationality code picks a drawable named after it in lower case; a
                        // nat of "US" looks up flag_us. Locale.ROOT keeps the lowering independent
                        // of the device language.
                        mTempList.get(i).getArtist().setFlagResId(findDrawableId("flag_" + mTabList.get(i).getArtist().getNat().toLowerCase(Locale.ROOT)));
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            mStart += 15;
            mEnd += 15;
            mPart += 1;
        }
        // Checked again after appending, so the button hides as soon as the last page is shown. It
        // also hides on the first call when the list is empty.
        if (!shouldScrollMore()) {
            mLoadMore.setVisibility(View.GONE);
        }
    }

    private void setTabsAdapter() {
        mAdapter = new TabsAdapter(mTempList, Glide.with(fragmentContext));
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(fragmentContext);
        mRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * True while some tabs are not yet in the shown list; false when mTabList is null.
     */
    private boolean shouldScrollMore() {
        return mTabList != null && mTabList.size() > mTempList.size();
    }

    @Override
    public void setViewBehaviour() {
        mStart = 0;
        mEnd = 15;
        mPart = 1;
        // requestUserTabs must not return null, because size() is called on the result at once.
        mTabList = mCommunicator.requestUserTabs();
        mSize = mTabList.size();
        mTempList = new ArrayList<>();
        if (mSize < 15) {
            mLoadMore.setVisibility(View.GONE);
        }
        setTabsAdapter();

        updateUi();

        // updateUi makes the button visible for any non-empty list. This first setTabs call hides
        // it again when there are 15 tabs or fewer.
        setTabs();
    }

    @Override
    public void setupData(Bundle arg) {
        super.setupData(arg);

    }

    private void updateUi() {
        // The corner radius and tint colour are set on the loaded drawable itself before it
        // becomes the button background.
        final GradientDrawable gradientDrawable = (GradientDrawable) findDrawable(R.drawable.brand_default);
        gradientDrawable.setCornerRadius(Helper.dpToPx(5));
        gradientDrawable.setColor(mTintColor);
        mLoadMore.setBackground(gradientDrawable);
        mLoadMore.setOnTouchListener(getAlphaTouchListener(view ->
                setTabs()
        ));
        mEmptyView.setVisibility(mTabList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mTabList.isEmpty() ? View.GONE : View.VISIBLE);
        mLoadMore.setVisibility(mTabList.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_user_tabs;
    }

    @Override
    public void setScreenName() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
