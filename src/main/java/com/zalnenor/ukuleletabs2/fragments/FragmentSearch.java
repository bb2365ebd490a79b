/*
 * Runs the search screen. Shortly after setup it posts an EventEnableSearch that carries any query
 * given to newInstance. On each EventPerformSearch it reports the query through
 * EventMainScreenConfig and sends a request through ProxyService. Only the newest call is kept in
 * mGlobalSearchResponseCall: starting another cancels it, and callbacks of cancelled calls are
 * dropped. A successful response rebuilds SearchResultAdapter from the artist, tab and album lists
 * plus three count headers and shows the results container, while errors show a toast. Pull to
 * refresh repeats the last query, and onDestroy cancels any pending call.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.search.Header;
import com.zalnenor.ukuleletabs2.adapters.search.SearchResultAdapter;
import com.zalnenor.ukuleletabs2.events.search.EventEnableSearch;
import com.zalnenor.ukuleletabs2.events.search.EventPerformSearch;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.search.global.GlobalSearchRequest;
import com.zalnenor.ukuleletabs2.network.pojo.search.global.GlobalSearchResponse;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.EventMainScreenConfig;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.Crouton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the swipe listener in setViewBehaviour, so a pull gesture ends in onRefresh.
 */
public class FragmentSearch extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These view fields are package-private so FragmentSearch_ViewBinding can assign them by id.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_container)
    LinearLayout mSearchContainer;
    @BindView(R.id.crouton)
    Crouton mCrouton;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    //params
    private static final String ARGS_PREDEFINED_QUERY = "ARGS_PREDEFINED_QUERY";

    /**
     * Newest search call, kept so a new search or onDestroy can cancel it and so callbacks can
     * tell it was cancelled.
     */
    private Call<GlobalSearchResponse> mGlobalSearchResponseCall;
    SearchResultAdapter mSearchResultAdapter;

    /**
     * Query of the latest request, reused by onRefresh.
     */
    private String mLastKnownQuery;
    /**
     * Null when the no-argument factory was used, because Bundle.getString returns null for an
     * absent key.
     */
    private String mPredefinedQuery;

    public static FragmentSearch newInstance() {
        Bundle args = new Bundle();
        FragmentSearch fragment = new FragmentSearch();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the query under ARGS_PREDEFINED_QUERY, which extractArguments reads back.
     */
    public static FragmentSearch newInstance(String inputQuery) {
        Bundle args = new Bundle();
        args.putString(ARGS_PREDEFINED_QUERY, inputQuery);
        FragmentSearch fragment = new FragmentSearch();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void extractArguments() {
        super.extractArguments();
        // Both factories set a bundle, so getArguments() is non-null for fragments made through
        // them.
        mPredefinedQuery = getArguments().getString(ARGS_PREDEFINED_QUERY);
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_search;
    }

    @Override
    public int setActivityType() {
        return TYPE_SEARCH;
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.search);
    }

    @Override
    public void setViewBehaviour() {
        // The results container stays hidden until a successful response arrives.
        enableSearchContainerVisibility(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        Helper.themeSwipeRefreshLayout(mSwipeRefreshLayout);
    }

    @Override
    public void setScreenName() {
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);
        // Posts after 100 ms on the calling thread's looper rather than immediately.
        new Handler().postDelayed(() -> {
            App.get().bus().post(new EventEnableSearch(true, mPredefinedQuery));
        }, 100);
    }

    private void showInfos(View v) {
        mSearchResultAdapter.getInfos();
    }

    @Subscribe
    public void onSearchEventReceived(EventPerformSearch event) {
        // Reports the query with TYPE_SEARCH before the request is sent.
        App.get().bus().post(new EventMainScreenConfig(event.query(), setActivityType()));
        performSearchRequest(event.query());
    }

    private void performSearchRequest(String query) {
        // Starts the spinner and hides old results until this request finishes.
        mSwipeRefreshLayout.setRefreshing(true);
        enableSearchContainerVisibility(false);
        mLastKnownQuery = query;
        GlobalSearchRequest request = GlobalSearchRequest.newBuilder()
                .withQuery(query)
                .withType("search")
                .build();

        // A cancelled Retrofit call still reaches onFailure, where the guard below returns early.
        if (mGlobalSearchResponseCall != null) mGlobalSearchResponseCall.cancel();
        mGlobalSearchResponseCall = ProxyService.globalSearch(request);

        mGlobalSearchResponseCall.enqueue(new Callback<GlobalSearchResponse>() {
            @Override
            public void onResponse(Call<GlobalSearchResponse> call, Response<GlobalSearchResponse> response) {
                // Each new request cancels the previous one first, so a stale callback sees
                // call.isCanceled() and leaves the spinner and views alone. The second check also
                // drops results once onDestroy has cancelled the current call.
                if (call.isCanceled() || (mGlobalSearchResponseCall != null && mGlobalSearchResponseCall.isCanceled())) return;
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    // For example, a numResults of 12 is formatted into the search_results string.
                    mCrouton.setPrimaryText(findString(R.string.search_results, response.body().getInfos().getNumResults()));
                    enableSearchContainerVisibility(true);

                    //populate data
                    updateAdapter(response.body());
                    // updateAdapter builds a new instance for every response, so it must be
                    // attached again each time.
                    mRecyclerView.setAdapter(mSearchResultAdapter);
                    return;
                }
                // On an error status the container stays hidden from the start of the request, and
                // only a toast with the parsed error body is shown.
                Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<GlobalSearchResponse> call, Throwable t) {
                if (call.isCanceled() || (mGlobalSearchResponseCall != null && mGlobalSearchResponseCall.isCanceled())) return;
                mSwipeRefreshLayout.setRefreshing(false);
                // Network or conversion failures end here, with the spinner already stopped.
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces mSearchResultAdapter with a new one each call, handing it the RecyclerView's
     * current layout manager.
     */
    public void updateAdapter(GlobalSearchResponse response) {
        mSearchResultAdapter = SearchResultAdapter.newBuilder()
                .withGlide(Glide.with(fragmentContext))
                .withHeaderList(getHeaders(response))
                .withArtistList(response.getResults().getArtists())
                .withTabList(response.getResults().getTabs())
                .withAlbumList(response.getResults().getAlbums())
                .withLayoutManager(mRecyclerView.getLayoutManager())
                .build();
    }

    /**
     * Builds three headers in a fixed order: artists, tabs, albums, with ids 2, 3 and 4. Each
     * count is the size of its list, so a response with 0 albums yields an albums header with
     * count 0.
     */
    private List<Header> getHeaders(GlobalSearchResponse response) {
        List<Header> headerList = new ArrayList<>();
        headerList.add(Header.newBuilder()
                .withId(2)
                .withName(findString(R.string.artists))
                .withCount(response.getResults().getArtists().size())
                .build());
        headerList.add(Header.newBuilder()
                .withId(3)
                .withName(findString(R.string.tabs))
                .withCount(response.getResults().getTabs().size())
                .build());
        headerList.add(Header.newBuilder()
                .withId(4)
                .withName(findString(R.string.albums))
                .withCount(response.getResults().getAlbums().size())
                .build());
        return headerList;
    }

    @Override
    public void onRefresh() {
        // Before any search has run, mLastKnownQuery is still null and is passed on as is.
        performSearchRequest(mLastKnownQuery);
    }

    private void enableSearchContainerVisibility(boolean isVisible) {
        if (isVisible) {
            mSearchContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the container's layout space, unlike GONE.
            mSearchContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops a late callback from touching views of a
        // destroyed fragment.
        if (mGlobalSearchResponseCall != null)  mGlobalSearchResponseCall.cancel();
        super.onDestroy();
    }
}
