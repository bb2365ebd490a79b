/*
 * Shows the user's favourite artists in a fast-scroll list with a banner ad and an empty view.
 * When no session is logged in, the artists come from local Songbook storage. Otherwise they come
 * from a ProxyService request carrying the session's uid and token. Both paths fill mItemsList,
 * which the adapter shares, and then updateUi assigns section letters and switches between the
 * list and the empty view. EventManageFavoriteArtist events add or remove entries and rerun the
 * sort and updateUi. onDestroy cancels the pending request, and both callbacks check for
 * cancellation before touching toasts or views.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.FavoriteArtistsAdapter;
import com.zalnenor.ukuleletabs2.events.EventManageFavoriteArtist;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.FavoriteArtistsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.FavoriteArtistsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentFavoriteArtists extends ParentFragment {

    /**
     * This is the same list instance the adapter was built with, so changes show after
     * notifyDataSetChanged. setViewBehaviour creates it, and the fetch and onEvent paths rely on
     * that having run first.
     */
    List<Artist> mItemsList;

    FavoriteArtistsAdapter mAdapter;

    /**
     * Kept so onDestroy can cancel it and the callbacks can tell that it was cancelled.
     */
    Call<FavoriteArtistsResponse> mFavoriteArtistsRequest;

    @BindView(R.id.banner)
    AdView mBanner;

    @BindView(R.id.recycler_view)
    FastScrollRecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_favorite_artists;
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.favorite_artists);
    }

    @Override
    public void setViewBehaviour() {
        mItemsList = new ArrayList<>();
        mAdapter = new FavoriteArtistsAdapter(mItemsList, Glide.with(fragmentContext));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFastScrollEnabled(true);

    }

    @Override
    public void setupData(Bundle data) {
        super.setupData(data);
        Fomento.get().loadBannerAd(mBanner);

        fetchFavoriteArtists();
    }

    /**
     * The local path sorts by name before drawing. The logged-in path replaces the list with the
     * server's artists in the order they are returned. On an unsuccessful response or a failure it
     * shows a toast with the parsed error and leaves the list as it was.
     */
    private void fetchFavoriteArtists() {
        if (!SessionPrefs.get().isLoggedIn()) {
            mItemsList.addAll(Songbook.get().getFavoriteArtists());
            sortList();
            updateUi();

            return;
        }

        String uid = SessionPrefs.get().getUserInfo().getInfo().getId();
        String token = SessionPrefs.get().getUserLogin().getToken();

        mFavoriteArtistsRequest = ProxyService.favouriteArtists(FavoriteArtistsRequest.newBuilder()
                .withAction("get")
                .withToken(token)
                .withUid(uid)
                .build());
        mFavoriteArtistsRequest.enqueue(new Callback<FavoriteArtistsResponse>() {
            @Override
            public void onResponse(final Call<FavoriteArtistsResponse> call, Response<FavoriteArtistsResponse> response) {
                // Both the callback's call and the field are checked, so a response that arrives
                // after onDestroy cancelled the request is dropped before it reaches the toast or
                // the views.
                if (call.isCanceled() || (mFavoriteArtistsRequest != null && mFavoriteArtistsRequest.isCanceled())) {
                    return;
                }

                if (!response.isSuccessful()) {
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Clearing before addAll makes a reload replace the entries rather than append to
                // them.
                mItemsList.clear();
                mItemsList.addAll(response.body().getArtists());
                updateUi();
            }

            @Override
            public void onFailure(Call<FavoriteArtistsResponse> call, Throwable t) {
                if (call.isCanceled() || (mFavoriteArtistsRequest != null && mFavoriteArtistsRequest.isCanceled())) {
                    return;
                }

                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setScreenName() {

    }

    /**
     * Sorts by name, ignoring case, so "beatles" comes before "Coldplay". A pair where either
     * artist or either name is null compares as equal instead of throwing.
     */
    private void sortList() {
        Collections.sort(mItemsList, (o1, o2) -> {
            if (o1 != null && o2 != null && o1.getName() != null && o2.getName() != null) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }

            return 0;
        });
    }

    /**
     * Walks the list in its current order and sets each artist's letter to the first character of
     * its name, or to a single space when that character repeats the previous one, so only the
     * first of a run shows a header. For example, Abba, Adele, Beatles give A, space, B; the
     * comparison is case-sensitive. It then shows either the list or the empty view.
     */
    private void updateUi() {
        if (Helper.checkIfListIsValid(mItemsList)) {
            String previousLetter = "";
            for (int i = 0; i < mItemsList.size(); i++) {

                // A name that fails the helper check becomes "-" before charAt(0) reads it, so
                // such artists group under "-".
                if (!Helper.checkIfStringIsValid(mItemsList.get(i).getName())) {
                    mItemsList.get(i).setName("-");
                }

                String currentLetter = String.valueOf(mItemsList.get(i).getName().charAt(0));
                if (previousLetter.equals(currentLetter)) {
                    mItemsList.get(i).setLetter(" ");
                } else {
                    mItemsList.get(i).setLetter(currentLetter);
                }

                previousLetter = currentLetter;
            }
            mAdapter.notifyDataSetChanged();
        }

        if (mItemsList.isEmpty()) {
            mRecyclerView.setHideScrollbar(true);
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setHideScrollbar(false);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The AdView follows the fragment's lifecycle: resume after super.onResume, pause before
        // super.onPause, and destroy before super.onDestroy, each guarded by a null check.
        if (mBanner != null) {
            mBanner.resume();
        }
    }

    @Override
    public void onPause() {
        if (mBanner != null) {
            mBanner.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling makes both callbacks return early, so no toast or list update follows.
        if (mFavoriteArtistsRequest != null) {
            mFavoriteArtistsRequest.cancel();
        }

        if(mBanner != null){
            mBanner.destroy();
        }

        super.onDestroy();
    }


    @Subscribe
    public void onEvent(EventManageFavoriteArtist event) {
        // action 1 adds the artist, action 2 removes it
        if (event.getAction() == 1) {
            // The new Artist carries only the id; refreshListAfterManagement then sorts it into
            // place and assigns its letter.
            mItemsList.add(new Artist(event.getArtistId()));
            refreshListAfterManagement();
        } else if (event.getAction() == 2) {
            // List.remove matches through Artist.equals against an object holding only this id. If
            // nothing matches, the list is left unchanged.
            mItemsList.remove(new Artist(event.getArtistId()));
            refreshListAfterManagement();
        }
    }

    private void refreshListAfterManagement() {
        sortList();
        updateUi();
    }
}
