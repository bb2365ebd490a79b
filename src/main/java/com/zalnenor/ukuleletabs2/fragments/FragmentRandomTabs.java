/*
 * Shows a two-column staggered grid of randomly chosen tabs fetched from the proxy service, with a
 * banner ad beneath it. setViewBehaviour must run before setupData, because setupData starts the
 * first fetch, and fetchRandomTabs writes into mTabs and the adapter that setViewBehaviour
 * creates. Later fetches come from a swipe-down or from an EventTabRandomClick posted on the event
 * bus. Each fetch replaces the whole list. The latest call is kept in mRandomTabsRequest so
 * onDestroy can cancel it and the callbacks can drop results that arrive after that.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.RandomTabsAdapter;
import com.zalnenor.ukuleletabs2.events.EventTabRandomClick;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.search.random.RandomTabsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.search.random.RandomTabsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRandomTabs extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "FragmentRandomTabs";
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.random_tabs)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner)
    AdView mBanner;

    RandomTabsAdapter mRandomTabsAdapter;
    /**
     * fetchRandomTabs fills this list in place by clearing it and adding the new results, then
     * calls notifyDataSetChanged on the adapter that was built with it.
     */
    List<Tab> mTabs;

    /**
     * Holds only the latest call. Each fetch overwrites it, and onDestroy cancels whichever call
     * it holds at that moment.
     */
    Call<RandomTabsResponse> mRandomTabsRequest;

    public FragmentRandomTabs() {
    }

    /**
     * Attaches an empty argument bundle because this screen takes no parameters.
     */
    public static FragmentRandomTabs newInstance() {
        Bundle args = new Bundle();

        FragmentRandomTabs fragment = new FragmentRandomTabs();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.random);
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_random_tabs;
    }


    @Override
    public void setViewBehaviour() {
        mTabs = new ArrayList<>();

        mRandomTabsAdapter = new RandomTabsAdapter(mTabs, Glide.with(fragmentContext));
        // Lays out two columns that scroll vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2, 10, false));
        mRecyclerView.setAdapter(mRandomTabsAdapter);

        // This fragment is its own refresh listener, so a swipe-down goes through onRefresh to
        // fetchRandomTabs.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        Helper.themeSwipeRefreshLayout(mSwipeRefreshLayout);
    }

    @Override
    public void setupData(Bundle arguments) {
        super.setupData(arguments);
        fetchRandomTabs();

        // The banner load is started after the tab request has been queued, so the two run
        // independently.
        Fomento.get().loadBannerAd(mBanner);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bound banner field becomes null once its binding is cleared, so every lifecycle call
        // on it is guarded.
        if (mBanner != null) {
            mBanner.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the base class pauses, which mirrors onResume, where it
        // resumes after super.
        if (mBanner != null) {
            mBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void setScreenName() {

    }

    @Override
    public void onDestroy() {
        // Cancelling makes both callbacks see isCanceled and return early, so nothing touches the
        // views or shows a toast after destruction.
        if (mRandomTabsRequest != null) {
            mRandomTabsRequest.cancel();
        }
        if (mBanner != null) {
            mBanner.destroy();
        }
        super.onDestroy();
    }

    private void fetchRandomTabs() {
        // The spinner is switched on here, so refreshes started from an event also show it, not
        // only swipe-downs.
        mSwipeRefreshLayout.setRefreshing(true);
        // The request carries the type "rand". The call is stored before enqueue so the callbacks
        // and onDestroy can check or cancel it.
        mRandomTabsRequest = ProxyService.getRandomTabs(RandomTabsRequest.newBuilder()
                .withType("rand")
                .build());
        mRandomTabsRequest.enqueue(new Callback<RandomTabsResponse>() {
            @Override
            public void onResponse(Call<RandomTabsResponse> call, Response<RandomTabsResponse> response) {
                // Ignore results of a request cancelled in onDestroy
                if (call.isCanceled() || (mRandomTabsRequest != null && mRandomTabsRequest.isCanceled())) {
                    return;
                }
                // The spinner is turned off only for calls that were not cancelled, on both the
                // success and the error path.
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    // Success replaces the list rather than appending to it, so each refresh shows
                    // only the newest batch.
                    mTabs.clear();
                    mTabs.addAll(response.body());
                    mRandomTabsAdapter.notifyDataSetChanged();
                    // Any fling in progress is stopped first so that the smooth scroll reliably
                    // brings the first new tab into view.
                    mRecyclerView.stopScroll();
                    mRecyclerView.smoothScrollToPosition(0);
                } else {
                    // A non-2xx response is reported by parsing its error body into a short toast,
                    // and the old list stays on screen.
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(),
                            fragmentContext), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RandomTabsResponse> call, Throwable t) {
                // This is the same cancellation guard as in onResponse, so a network failure
                // caused by cancel() is not shown to the user.
                if (call.isCanceled() || (mRandomTabsRequest != null && mRandomTabsRequest.isCanceled())) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        fetchRandomTabs();
    }

    /**
     * Delivered on the main thread because onRefresh changes the refresh spinner and list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventTabRandomClick event) {
        SLog.d(TAG, "EventTabRandomClick");
        onRefresh();
    }
}
