/*
 * Loads the latest tabs from ProxyService into a swipe-to-refresh list, with an empty view when
 * the list is empty. fetchFreshTabs builds a new call each time, since a Retrofit call can run
 * only once, and enqueues it with a UTXCallback. Its hooks show the spinner, fill mTabList, attach
 * flag drawables by artist nationality, then hide the spinner and redraw. Each redraw posts
 * EventCheckIsNotificationIntent. A header click posts EventLaunchCustomTab with the add-tab URL.
 * onDestroy cancels the current call.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.TabsAdapter;
import com.zalnenor.ukuleletabs2.events.EventCheckIsNotificationIntent;
import com.zalnenor.ukuleletabs2.events.EventLaunchCustomTab;
import com.zalnenor.ukuleletabs2.events.EventUpdateEmptyView;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.experimental.UTXCallback;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.FreshTabsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class FragmentFreshTabs extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener {

    private TabsAdapter mAdapter;

    /**
     * Replaced on every fetch; provideCall hands the current call to UTXCallback, and onDestroy
     * cancels it.
     */
    private Call<List<Tab>> mFreshTabsCall;

    /**
     * Shared with TabsAdapter, so it is changed in place rather than reassigned.
     */
    List<Tab> mTabList;

    @BindView(R.id.recycler_view_fresh_tabs)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_fresh_tabs;
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.fresh_tabs);
    }

    @Override
    public void setViewBehaviour() {
        mTabList = new ArrayList<>();
        mAdapter = new TabsAdapter(mTabList, Glide.with(fragmentContext));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        Helper.themeSwipeRefreshLayout(mSwipeRefreshLayout);
    }

    @Override
    public void setupData(Bundle data) {
        super.setupData(data);

        fetchFreshTabs();
    }

    @Override
    public void setScreenName() {

    }

    @OnClick(R.id.header_fresh_tabs)
    public void onHeaderClick() {
        // Starts from the session's URL builder, which already holds its query parameters, and
        // appends the path segment _adduketab.html. The result is posted on the app bus rather
        // than opened here.
        Uri.Builder builder = SessionPrefs.get().getUrlBuilderWithQueryParameters();
        builder.appendPath("_adduketab.html");
        SLog.d("urelll", builder.build().toString());

        App.get().bus().post(new EventLaunchCustomTab(builder.build().toString()));
    }

    private void fetchFreshTabs() {
        createFreshTabsCall();
        mFreshTabsCall.enqueue(new UTXCallback<List<Tab>>() {
            @Override
            public void onSuccess(List<Tab> response) {
                // Clearing before addAll makes a refresh replace the previous tabs.
                mTabList.clear();
                mTabList.addAll(response);

                for (int index = 0; index < mTabList.size(); index++) {
                    // Maps the nationality code to a drawable by name, so "DE" becomes flag_de,
                    // the same flag_ prefix FragmentFlags lists. Locale.ROOT keeps the lowercasing
                    // independent of the device locale. Artists without a valid code keep their
                    // current flag id.
                    if (Helper.checkIfStringIsValid(mTabList.get(index).getArtist().getNat())) {
                        mTabList.get(index).getArtist().setFlagResId(findDrawableId("flag_" + mTabList.get(index).getArtist().getNat().toLowerCase(Locale.ROOT)));
                    }

                    mTabList.get(index).setViewtype(1);
                }
            }

            @Override
            public void onError(ResponseBody errorBody) {
                super.onError(errorBody);
            }

            @Override
            public void onBefore() {
                mSwipeRefreshLayout.setRefreshing(true);
            }

            // updateUi is called only from this hook, not from onSuccess, and this hook also stops
            // the spinner that onBefore started.
            @Override
            public void onFinally() {
                mSwipeRefreshLayout.setRefreshing(false);
                updateUi();
            }

            @Override
            public Context provideContext() {
                return fragmentContext;
            }

            @Override
            public Call<List<Tab>> provideCall() {
                return mFreshTabsCall;
            }
        });

    }

    private void createFreshTabsCall() {
        mFreshTabsCall = ProxyService.getFreshTabs(FreshTabsRequest.newBuilder()
                    .withType("latest")
                    .build());
    }

    /**
     * Redraws from mTabList and shows exactly one of the list and the empty view.
     */
    private void updateUi() {
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mTabList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mTabList.isEmpty() ? View.GONE : View.VISIBLE);

        App.get().bus().post(new EventCheckIsNotificationIntent());
    }

    /**
     * A pull-to-refresh replaces mFreshTabsCall with a new call and enqueues it.
     */
    @Override
    public void onRefresh() {
        fetchFreshTabs();
    }

    @Override
    public void onDestroy() {
        if (mFreshTabsCall != null) {
            mFreshTabsCall.cancel();
        }

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventUpdateEmptyView event) {
        mEmptyView.updateIcon(event.getFlag(), "");
    }
}
