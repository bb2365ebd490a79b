/*
 * Displays one album: its cover, title, artist, tab count and a list of tabs fetched through
 * ProxyService. newInstance stores the album id in the arguments, and extractArguments reads it
 * back. setupData and each pull-to-refresh start the same asynchronous request. On success,
 * updateUi refills the list that the adapter holds, passes the artist name to the adapter and
 * reveals the content container. On an error response or a network failure, a toast shows the
 * parsed message instead. onDestroy cancels the pending call so that its callback does not touch
 * the fragment's views afterwards.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.AlbumAdapter;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.AlbumInfoResponse;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAlbum extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener {

    String mAlbumId, mArtistName;

    AlbumAdapter mAdapter;
    /**
     * This single list instance is shared with mAdapter. It is changed only in place, by clear and
     * addAll, so the adapter sees each new result without being rebuilt.
     */
    List<AlbumInfoResponse.AlbumTab> mAlbumList;
    /**
     * Each fetch overwrites this field with its new call, so onDestroy can cancel only the most
     * recent request.
     */
    Call<AlbumInfoResponse> mAlbumInfoRequest;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.album)
    TextView mAlbumName;
    @BindView(R.id.artist)
    TextView mArtist;
    @BindView(R.id.tabs)
    TextView mTabsNumber;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;


    public static FragmentAlbum newInstance(String albumId) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS_ALBUM_ID", albumId);
        FragmentAlbum albumFragment = new FragmentAlbum();
        albumFragment.setArguments(bundle);
        return albumFragment;
    }

    @Override
    public void setViewBehaviour() {
        Helper.themeSwipeRefreshLayout(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAlbumList = new ArrayList<>();
        mAdapter = new AlbumAdapter(mAlbumList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void extractArguments() {
        super.extractArguments();

        // Only works when the fragment was built through newInstance; otherwise there are no
        // arguments to read the id from.
        mAlbumId = getArguments().getString("ARGS_ALBUM_ID");
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);

        // Needs mAlbumId and the bound swipe layout to be in place already, because
        // fetchAlbumInformation uses both straight away.
        fetchAlbumInformation();
    }

    @Override
    public void onDestroy() {
        if (mAlbumInfoRequest != null) {
            mAlbumInfoRequest.cancel();
        }

        super.onDestroy();
    }

    private void fetchAlbumInformation() {
        // The spinner is shown before enqueueing. Every result path that is not cancelled turns it
        // off again.
        mSwipeRefreshLayout.setRefreshing(true);
        mAlbumInfoRequest = ProxyService.getAlbumInfo(mAlbumId);
        mAlbumInfoRequest.enqueue(new Callback<AlbumInfoResponse>() {
            @Override
            public void onResponse(Call<AlbumInfoResponse> call, Response<AlbumInfoResponse> response) {
                // Checking both the callback's own call and the stored one means that a request
                // cancelled in onDestroy returns here without updating views or showing a toast.
                if (call.isCanceled() || (mAlbumInfoRequest != null && mAlbumInfoRequest.isCanceled()))
                    return;

                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful())
                    updateUi(response.body());
                else {
                    // A non-2xx response has no usable body. ErrorUtils turns its error body into
                    // a readable message for a short toast.
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<AlbumInfoResponse> call, Throwable t) {
                if (call.isCanceled() || (mAlbumInfoRequest != null && mAlbumInfoRequest.isCanceled()))
                    return;

                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    private void updateUi(AlbumInfoResponse response) {
        Glide.with(fragmentContext)
                .load(Helper.getGlideBandwidthSave(response.getInfos().getImg()))
                .error(R.drawable.default_album)
                .placeholder(R.drawable.default_album)
                .centerCrop()
                .into(mAvatar);
        mAlbumName.setText(response.getInfos().getTitle());
        mArtist.setText(response.getInfos().getArtist().getName());
        mTabsNumber.setText(findPlural(R.plurals.tabs, response.getInfos().getNumSongs()));
        // Clearing before addAll replaces the list on each refresh instead of appending, so the
        // list never holds duplicate rows.
        mAlbumList.clear();
        mAlbumList.addAll(response.getTabs());
        // The artist name is handed to the adapter before notifyDataSetChanged, so the rebound
        // rows can show it.
        mArtistName = response.getInfos().getArtist().getName();
        mAdapter.setArtistName(mArtistName);
        mAdapter.notifyDataSetChanged();
        // The empty view is shown when the album has no tabs, and hidden otherwise.
        if (mAlbumList.isEmpty()) {
            mEmptyView.show();
        } else {
            mEmptyView.hide();
        }
        // The container is made visible only here, after a successful response has filled it.
        mContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        fetchAlbumInformation();
    }

    @Override
    public void setScreenName() {

    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_album;
    }

    @Override
    public String provideToolbarTitle() {
        return null;
    }
}
