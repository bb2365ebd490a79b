/*
 * Shows a list of tabs filtered by one of three difficulty levels, picked with beginner,
 * intermediate and advanced chips. setupData starts on level 1. Each chip click restyles the three
 * chips, stores the level in mDifficulty and calls callTabsByDifficulty. That method cancels any
 * pending request, builds a new one from mDifficulty and enqueues it. onSuccess refills mTabList,
 * the list given to the adapter, and the callback's onFinally runs updateUi, which notifies the
 * adapter, reveals the list and hides the progress layout.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.TabsAdapter;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.experimental.UTXCallback;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.TabsByDifficultyRequest;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FragmentTabsByDifficulty extends ParentFragment {

    TabsAdapter mAdapter;
    List<Tab> mTabList;
    /**
     * The current request. It is replaced on every fetch and returned by the callback's
     * provideCall, so it must be assigned before enqueue.
     */
    Call<List<Tab>> mTabsByDifficultyCall;

    /**
     * Level sent in the request: 1 for beginner, 2 for intermediate and 3 for advanced, as set by
     * setupData and the click handlers.
     */
    int mDifficulty;

    @BindView(R.id.text_view_beginner)
    TextView mBeginner;
    @BindView(R.id.text_view_intermediate)
    TextView mIntermediate;
    @BindView(R.id.text_view_advanced)
    TextView mAdvanced;
    @BindView(R.id.recycler_view_taby_by_difficulty)
    RecyclerView mRecyclerView;
    @BindView( R.id.difficulty_scrollview)
    HorizontalScrollView mDifficultiesLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    public static FragmentTabsByDifficulty newInstance() {
        Bundle args = new Bundle();
        FragmentTabsByDifficulty fragment = new FragmentTabsByDifficulty();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setViewBehaviour() {
        // Fetches later clear and refill this same list object rather than assigning a new one to
        // the field.
        mTabList = new ArrayList<>();
        mAdapter = new TabsAdapter(mTabList, Glide.with(fragmentContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_tabs_by_difficulty;
    }

    @Override
    public String provideToolbarTitle() {
        return null;
    }

    @Override
    public void setupData(Bundle data) {
        super.setupData(data);

        // The progress layout stays up until updateUi hides it from the callback's onFinally.
        mProgressLayout.show();

        beginnerTextFocused();

        // Must be set before the call, because createTabsByDifficultyCall reads mDifficulty when
        // building the request.
        mDifficulty = 1;

        callTabsByDifficulty();
    }

    @Override
    public void setScreenName() {

    }

    @Override
    public void onDestroy() {
        // Null if no fetch has been made yet, hence the check.
        if(mTabsByDifficultyCall != null) {
            mTabsByDifficultyCall.cancel();
        }

        super.onDestroy();
    }

    @OnClick(R.id.text_view_beginner)
    public void onBeginnerClick() {
        beginnerTextFocused();
        intermediateTextUnfocused();
        advancedTextUnfocused();

        mDifficulty = 1;

        callTabsByDifficulty();
    }

    @OnClick(R.id.text_view_intermediate)
    public void onIntermediateClick() {
        beginnerTextUnfocused();
        intermediateTextFocused();
        advancedTextUnfocused();

        mDifficulty = 2;

        callTabsByDifficulty();
    }

    @OnClick(R.id.text_view_advanced)
    public void onAdvancedClick() {
        beginnerTextUnfocused();
        intermediateTextUnfocused();
        advancedTextFocused();

        mDifficulty = 3;

        callTabsByDifficulty();
    }

    private void callTabsByDifficulty() {
        // The previous request is cancelled before the next one is built, so switching chips
        // quickly leaves only the newest level's call in mTabsByDifficultyCall.
        if(mTabsByDifficultyCall != null) {
            mTabsByDifficultyCall.cancel();
        }
        createTabsByDifficultyCall();
        mTabsByDifficultyCall.enqueue(new UTXCallback<List<Tab>>() {
            @Override
            public void onSuccess(List<Tab> body) {
                // The list is emptied and the recycler stopped before the new tabs are added, so
                // no fling carries over from the previous level.
                mTabList.clear();
                mRecyclerView.stopScroll();
                mRecyclerView.scrollTo(0,0);

                mTabList.addAll(body);

                // Every fetched tab gets view type 3 after being added. The adapter sees the new
                // contents only once updateUi notifies it.
                for(Tab t : mTabList) {
                    t.setViewtype(3);
                }
            }

            @Override
            public void onBefore() {
                //noop
            }

            @Override
            public void onFinally() {
                // The UI refresh lives here rather than in onSuccess, so this is also the only
                // place the progress layout is hidden.
                updateUi();
            }

            @Override
            public Context provideContext() {
                return fragmentContext;
            }

            @Override
            public Call<List<Tab>> provideCall() {
                return mTabsByDifficultyCall;
            }
        });
    }

    /**
     * Example: after onIntermediateClick, the request has type "difficulty" and difficulty 2.
     */
    private void createTabsByDifficultyCall() {
        TabsByDifficultyRequest request = TabsByDifficultyRequest.newBuilder()
                .withType("difficulty")
                .withDifficulty(mDifficulty)
                .build();

        mTabsByDifficultyCall = ProxyService.getTabsByDifficulty(request);
    }

    /**
     * The chips row and the list are made visible here, after a response has been handled, and the
     * list returns to its first item.
     */
    private void updateUi() {
        mAdapter.notifyDataSetChanged();
        mRecyclerView.getLayoutManager().scrollToPosition(0);
        mDifficultiesLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressLayout.hide();
    }

    /**
     * An unfocused chip uses chip_shape with dark text, and a focused one uses chip_shape_pressed
     * with white text. Each click handler focuses one chip and unfocuses the other two.
     */
    private void beginnerTextUnfocused() {
        mBeginner.setBackground(findDrawable(R.drawable.chip_shape));
        mBeginner.setTextColor(fragmentContext.getResources().getColor(R.color.text_dark));
    }

    private void beginnerTextFocused() {
        mBeginner.setBackground(findDrawable(R.drawable.chip_shape_pressed));
        mBeginner.setTextColor(fragmentContext.getResources().getColor(R.color.white));
    }

    private void intermediateTextUnfocused() {
        mIntermediate.setBackground(findDrawable(R.drawable.chip_shape));
        mIntermediate.setTextColor(fragmentContext.getResources().getColor(R.color.text_dark));
    }

    private void intermediateTextFocused() {
        mIntermediate.setBackground(findDrawable(R.drawable.chip_shape_pressed));
        mIntermediate.setTextColor(fragmentContext.getResources().getColor(R.color.white));
    }

    private void advancedTextUnfocused() {
        mAdvanced.setBackground(findDrawable(R.drawable.chip_shape));
        mAdvanced.setTextColor(fragmentContext.getResources().getColor(R.color.text_dark));
    }

    private void advancedTextFocused() {
        mAdvanced.setBackground(findDrawable(R.drawable.chip_shape_pressed));
        mAdvanced.setTextColor(fragmentContext.getResources().getColor(R.color.white));
    }

}
