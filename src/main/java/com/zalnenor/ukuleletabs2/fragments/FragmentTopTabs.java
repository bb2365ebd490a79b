/*
 * Shows the top tabs for the period passed in the fragment's arguments, with pull-to-refresh.
 * setViewBehaviour binds the adapter to mTabList, and each fetch builds a new call and enqueues it
 * with a UTXCallback. On success the callback replaces mTabList's contents in place. Its onBefore
 * and onFinally hooks switch the refresh spinner on and off, and onFinally also redraws the list
 * and toggles the empty view. onDestroy cancels the most recent call.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.TabsAdapter;
import com.zalnenor.ukuleletabs2.events.EventUpdateEmptyView;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.experimental.UTXCallback;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.TopTabsRequest;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class FragmentTopTabs extends ParentFragment
    implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * Argument key under which newInstance stores the period and extractArguments reads it back.
   */
  public static final String ARGS_PERIOD = "ARGS_PERIOD";

  @BindView(R.id.swipe) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.recycler_view_top_tabs) RecyclerView mRecyclerView;
  @BindView(R.id.empty_view) EmptyView mEmptyView;

  private List<Tab> mTabList;
  private TabsAdapter mAdapter;
  private String mPeriod;
  private Call<List<Tab>> mTopTabsCall;

  public FragmentTopTabs() {
  }

  public static FragmentTopTabs newInstance(String period) {
    Bundle b = new Bundle();
    b.putString(ARGS_PERIOD, period);

    FragmentTopTabs fragment = new FragmentTopTabs();
    fragment.setArguments(b);

    return fragment;
  }

  @Override public int provideLayoutResourceId() {
    return R.layout.fragment_top_tabs;
  }

  @Override public void setScreenName() {

  }

  @Override public void extractArguments() {
    super.extractArguments();
    // Relies on arguments set by newInstance; with the bare constructor, getArguments() returns
    // null here.
    mPeriod = getArguments().getString(ARGS_PERIOD);
  }

  @Override public void setViewBehaviour() {
    // The adapter keeps this list instance, so later fetches clear and refill it rather than
    // replacing it.
    mTabList = new ArrayList<>();
    mAdapter = new TabsAdapter(mTabList, Glide.with(fragmentContext));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
    mRecyclerView.setAdapter(mAdapter);
    mSwipeRefreshLayout.setOnRefreshListener(this);

    Helper.themeSwipeRefreshLayout(mSwipeRefreshLayout);
  }

  @Override public void setupData(Bundle savedInstanceState) {
    super.setupData(savedInstanceState);
    fetchTopTabs();
  }

  /**
   * A Retrofit Call can run only once, so every fetch, including each pull-to-refresh, builds a
   * fresh call. Only that latest call is kept for cancellation.
   */
  private void fetchTopTabs() {
    createTopTabsCall();

    mTopTabsCall.enqueue(new UTXCallback<List<Tab>>() {
      @Override public void onSuccess(List<Tab> body) {
        mTabList.clear();
        mTabList.addAll(body);
        // Every fetched tab is given the same view type before the adapter is notified.
        for (int i = 0; i < mTabList.size(); i++) {
          mTabList.get(i).setViewtype(2);
        }
      }

      @Override public void onError(ResponseBody errorBody) {
        super.onError(errorBody);
      }

      @Override public void onBefore() {
        mSwipeRefreshLayout.setRefreshing(true);
      }

      @Override public void onFinally() {
        mSwipeRefreshLayout.setRefreshing(false);
        updateUi();
      }

      @Override public Context provideContext() {
        return fragmentContext;
      }

      @Override public Call<List<Tab>> provideCall() {
        return mTopTabsCall;
      }
    });
  }

  private void createTopTabsCall() {
    mTopTabsCall =
        ProxyService.getTopTabs(TopTabsRequest.newBuilder().withType("top")
            .withPeriod(mPeriod)
            .build());
  }

  /**
   * Exactly one of the empty view and the list is visible: the empty view when mTabList has no
   * tabs, the list otherwise.
   */
  private void updateUi() {
    mAdapter.notifyDataSetChanged();
    mEmptyView.setVisibility(mTabList.isEmpty() ? View.VISIBLE : View.GONE);
    mRecyclerView.setVisibility(mTabList.isEmpty() ? View.GONE : View.VISIBLE);
  }

  @Override public void onRefresh() {
    fetchTopTabs();
  }

  @Override public void onDestroy() {
    if (mTopTabsCall != null) {
      mTopTabsCall.cancel();
    }
    super.onDestroy();
  }

  /**
   * Passes the event's flag to the empty view's icon, with an empty string as the second argument.
   */
  @Subscribe public void onEvent(EventUpdateEmptyView eventUpdateEmptyView) {
    mEmptyView.updateIcon(eventUpdateEmptyView.getFlag(), "");
  }

  @Override public String provideToolbarTitle() {
    return null;
  }
}
