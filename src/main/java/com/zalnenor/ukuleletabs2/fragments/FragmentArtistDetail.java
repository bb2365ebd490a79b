/*
 * Fills an artist page with genre chips, popular and all tabs, albums and similar artists. The
 * data comes from an ArtistInfoResponse that the host supplies through the Communicator interface.
 * The host context must implement Communicator, because onAttach casts it. setViewBehaviour builds
 * the lists and adapters, and setupData must run after it, since updateUi only refills those lists
 * and notifies their adapters. A banner ad in mMrec is loaded in setupData and then follows the
 * fragment's resume, pause and destroy callbacks.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.ArtistsAdapter;
import com.zalnenor.ukuleletabs2.adapters.artist.AlbumAdapter;
import com.zalnenor.ukuleletabs2.adapters.artist.GenreChipAdapter;
import com.zalnenor.ukuleletabs2.adapters.artist.Header;
import com.zalnenor.ukuleletabs2.adapters.artist.TabsAdapter;
import com.zalnenor.ukuleletabs2.network.pojo.data.artist_info.ArtistInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.artist_info.Genre;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Album;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.BlankItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentArtistDetail extends ParentFragment {

    /**
     * Set in onAttach and used once in setupData to pull the artist data synchronously from the
     * host.
     */
    private Communicator mCommunicator;

    ArtistInfoResponse mArtistInfoResponse;

    List<Genre> mGenreList;
    GenreChipAdapter mGenreChipAdapter;
    TabsAdapter mTabsAdapter;
    List<Album> mAlbumList;
    AlbumAdapter mAlbumAdapter;
    List<Artist> mArtistList;
    ArtistsAdapter mArtistAdapter;


    @BindView(R.id.scroll)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.recycler_view_genres)
    RecyclerView mGenresRecyclerView;
    @BindView(R.id.recycler_view_tabs)
    RecyclerView mTabsRecyclerView;
    @BindView(R.id.mrec)
    AdView mMrec;
    @BindView(R.id.albums)
    TextView mAlbumsLabel;
    @BindView(R.id.recycler_view_albums)
    RecyclerView mAlbumsRecyclerView;
    @BindView(R.id.similar_artists)
    TextView mSimilarArtistsLabel;
    @BindView(R.id.recycler_view_similar_artists)
    RecyclerView mSimilarArtistsRecyclerView;


    public static FragmentArtistDetail newInstance() {
        FragmentArtistDetail detailFragment = new FragmentArtistDetail();
        return detailFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that does not implement Communicator throws ClassCastException here, when
        // the fragment attaches.
        mCommunicator = (Communicator) context;
    }

    @Override
    public void setViewBehaviour() {
        mGenreList = new ArrayList<>();
        mGenreChipAdapter = new GenreChipAdapter(mGenreList);
        mGenresRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext, LinearLayoutManager.HORIZONTAL, false));
        mGenresRecyclerView.addItemDecoration(new BlankItemDecoration(fragmentContext, 0,
                R.drawable.horizontal_divider));
        mGenresRecyclerView.setAdapter(mGenreChipAdapter);
        // Nested scrolling is turned off on every inner list, so they scroll together with the
        // outer NestedScrollView instead of each one on its own.
        mGenresRecyclerView.setNestedScrollingEnabled(false);

        mTabsRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mTabsRecyclerView.setNestedScrollingEnabled(false);

        mAlbumList = new ArrayList<>();
        mAlbumAdapter = new AlbumAdapter(Glide.with(fragmentContext), mAlbumList);
        mAlbumsRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext, LinearLayoutManager.HORIZONTAL, false));
        mAlbumsRecyclerView.addItemDecoration(new BlankItemDecoration(fragmentContext, 0,
                R.drawable.horizontal_divider));
        mAlbumsRecyclerView.setAdapter(mAlbumAdapter);
        mAlbumsRecyclerView.setNestedScrollingEnabled(false);

        mArtistList = new ArrayList<>();
        mArtistAdapter = new ArtistsAdapter(mArtistList, Glide.with(fragmentContext));
        mSimilarArtistsRecyclerView.addItemDecoration(new DividerItemDecoration(fragmentContext, DividerItemDecoration.VERTICAL));
        mSimilarArtistsRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext, LinearLayoutManager.VERTICAL, false));
        mSimilarArtistsRecyclerView.setNestedScrollingEnabled(false);
        mSimilarArtistsRecyclerView.setAdapter(mArtistAdapter);
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);
        Fomento.get().loadBannerAd(mMrec);

        // The host must already hold the response, because the fragment does not fetch anything
        // itself.
        mArtistInfoResponse = mCommunicator.onDataRequest();
        updateUi(mArtistInfoResponse);
    }

    private void updateUi(ArtistInfoResponse artistInfoResponse) {
        // If there is no response or it has no infos, the method returns before any list is
        // touched and before the scroll view is made visible.
        if (artistInfoResponse == null || artistInfoResponse.getInfos() == null) return;
        mGenreList.clear();
        if (artistInfoResponse.getInfos().getGenres() != null) {
            mGenreList.addAll(artistInfoResponse.getInfos().getGenres());
            mGenreChipAdapter.notifyDataSetChanged();
        }

        if (artistInfoResponse.getTabs() != null) {
            // Each tab's updateTypeAndPartText runs before the adapter is built, for both the top
            // list and the full list. This loop expects both lists to be non-null whenever
            // getTabs() is.
            for (int i = 0; i < artistInfoResponse.getTabs().getTop().size(); i++) {
                artistInfoResponse.getTabs().getTop().get(i).updateTypeAndPartText();
            }
            for (int i = 0; i < artistInfoResponse.getTabs().getAll().size(); i++) {
                artistInfoResponse.getTabs().getAll().get(i).updateTypeAndPartText();
            }
            // A new TabsAdapter is built on each update and gets the two headers from
            // getTabHeaders, together with both tab lists and the artist name.
            mTabsAdapter = TabsAdapter.newBuilder()
                    .withHeaderList(getTabHeaders())
                    .withAllList(artistInfoResponse.getTabs().getAll())
                    .withTopList(artistInfoResponse.getTabs().getTop())
                    .withArtistName(artistInfoResponse.getInfos().getName())
                    .build();
        }
        // When the response has no tabs, this sets whatever adapter an earlier call left, or null
        // on the first call.
        mTabsRecyclerView.setAdapter(mTabsAdapter);

        if (artistInfoResponse.getAlbums() != null) {
            // The albums label is hidden for an empty list and shown otherwise. When albums are
            // null, its visibility is left unchanged.
            mAlbumsLabel.setVisibility(artistInfoResponse.getAlbums().isEmpty() ? View.GONE : View.VISIBLE);
        }
        mAlbumList.clear();
        if (artistInfoResponse.getAlbums() != null) {
            mAlbumList.addAll(artistInfoResponse.getAlbums());
            mAlbumAdapter.notifyDataSetChanged();
        }

        // Unlike genres and albums, the similar-artists list is used without a null check.
        mSimilarArtistsLabel.setVisibility(artistInfoResponse.getSimilar().isEmpty() ? View.GONE : View.VISIBLE);
        mArtistList.clear();
        mArtistList.addAll(artistInfoResponse.getSimilar());
        mArtistAdapter.notifyDataSetChanged();
        // The content appears only after every section has been filled.
        mNestedScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Produces exactly two headers, popular songs first and then all songs, with ids 2 and 3
     * passed to TabsAdapter as given.
     */
    private List<Header> getTabHeaders() {
        List<Header> headerList = new ArrayList<>();
        headerList.add(Header.newBuilder()
                .withId(2)
                .withName(findString(R.string.popular_songs))
                .build());
        headerList.add(Header.newBuilder()
                .withId(3)
                .withName(findString(R.string.browse_all_songs))
                .build());
        return headerList;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover the case where the bindings have already been cleared and mMrec
        // has been set to null.
        if (mMrec != null)
            mMrec.resume();
    }

    @Override
    public void onPause() {
        if (mMrec != null)
            mMrec.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mMrec != null)
            mMrec.destroy();
        super.onDestroy();
    }

    /**
     * Implemented by the host context. onDataRequest returns the artist response that the fragment
     * renders, and updateUi tolerates a null result.
     */
    public interface Communicator {

        ArtistInfoResponse onDataRequest();
    }

    @Override
    public void setScreenName() {

    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_artist_detail;
    }

    @Override
    public String provideToolbarTitle() {
        return null;
    }
}
