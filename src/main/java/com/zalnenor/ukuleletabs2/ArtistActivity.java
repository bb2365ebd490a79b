/*
 * Shows one artist's page, loaded by the artist id passed in the launching intent. fetchArtistInfo
 * requests the artist info and stores the body in mResponse, which updateUi renders and which the
 * detail fragment reads back through onDataRequest. Tapping the favorite button changes the local
 * Songbook for guests, or sends an add/remove request for logged-in users. After a guest change or
 * a successful request, processManageFavoriteResponse flips the button color and the user's
 * favorite flag, shows a toast and posts a bus event. Collapsing the app bar past a threshold
 * fades the counters and shrinks the button, and onDestroy cancels both network calls so their
 * callbacks return early.
 */
package com.zalnenor.ukuleletabs2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalnenor.ukuleletabs2.events.EventManageFavoriteArtist;
import com.zalnenor.ukuleletabs2.fragments.FragmentArtistDetail;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.actions.ManageFavoriteArtist;
import com.zalnenor.ukuleletabs2.network.pojo.data.artist_info.ArtistInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.artist_info.User;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.network.pojo.user.SimpleResponse;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;
import com.zalnenor.ukuleletabs2.util.ParentActivity;
import com.zalnenor.ukuleletabs2.views.SquareImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtistActivity extends ParentActivity implements AppBarLayout.OnOffsetChangedListener,
        FragmentArtistDetail.Communicator {

    /**
     * Collapse threshold, in percent of the app bar's total scroll range; at or above it
     * onOffsetChanged hides the FAB, the counters and the flag.
     */
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;
    /**
     * Intent extra key for the artist id string; onCreate reads it through getExtras(), so the
     * launching intent must carry an extras bundle.
     */
    public static final String ARGS_ARTIST_ID = "ARGS_ARTIST_ID";

    /**
     * Tags stored on the FAB record which color it shows, and toggleFabColor reads them back to
     * decide the next color.
     */
    public static final String TAG_FAV = "FAV";
    public static final String TAG_NO_FAV = "NO_FAV";

    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.artists_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.main_collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.cover)
    SquareImageView mCoverImageView;
    @BindView(R.id.banner)
    AdView mBanner;
    @BindView(R.id.tabs_count)
    TextView mTabsCount;
    @BindView(R.id.flag)
    ImageView mFlag;
    @BindView(R.id.favorite_artist)
    FloatingActionButton mFavorizeFab;
    @BindView(R.id.fans_count)
    TextView mFansCount;

    /**
     * Records whether the hide animations have already run, so each threshold crossing starts the
     * animations once instead of on every offset callback.
     */
    private boolean mIsImageHidden;
    /**
     * Measured lazily on the first offset callback; 0 means not yet measured.
     */
    private int mMaxScrollSize;
    /**
     * Last successful response body, or null. It is read by the fragment and mutated here through
     * setUser and toggleFavorite.
     */
    ArtistInfoResponse mResponse;
    /**
     * Both calls are kept so onDestroy can cancel them and the callbacks can see that they were
     * cancelled.
     */
    Call<SimpleResponse> mManageFavoriteArtistsRequest;
    Call<ArtistInfoResponse> mArtistInfoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);
        ButterKnife.bind(this);

        Fomento.get().loadBannerAd(mBanner);

        // Blank title until updateUi sets the artist name after loading.
        mCollapsingToolbarLayout.setTitle(" ");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.artist);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final String artistId = getIntent().getExtras().getString(ARGS_ARTIST_ID);
        fetchArtistInfo(artistId);

        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Uses replace so that a repeated updateUi leaves one fragment in the container.
     * commitAllowingStateLoss does not throw when the network callback arrives after the state has
     * been saved.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.artists_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_artist, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow behaves exactly like the back action.
                getOnBackPressedDispatcher().onBackPressed();
                return true;

            case R.id.artist_menu_share:
                launchShareArtistIntent();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void fetchArtistInfo(final String artistId) {
        // Logged-in users send their uid converted to a string; guests send an empty string.
        mArtistInfoRequest = ProxyService.getArtistInfo(artistId, SessionPrefs.get().isLoggedIn() ?
                SessionPrefs.get().getUserLogin().getUid() + "" : "");
        mArtistInfoRequest.enqueue(new Callback<ArtistInfoResponse>() {
            @Override
            public void onResponse(Call<ArtistInfoResponse> call, Response<ArtistInfoResponse> response) {
                // Returns without touching the UI if either this call or the stored request was
                // cancelled, as onDestroy does.
                if (call.isCanceled()){
                    return;
                } else if(mArtistInfoRequest != null && mArtistInfoRequest.isCanceled()){
                    return;
                };
                if (response.isSuccessful()) {
                    mResponse = response.body();

                    // A missing body or missing infos logs an analytics event with the artist id.
                    // updateUi then returns early, so no content is shown.
                    if (mResponse == null || mResponse.getInfos() == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("artist_null", "");
                        bundle.putString("artist_id", artistId);
                        App.get().logCustomEvent(bundle);
                    }

                    updateUi(mResponse);
                } else {
                    // A non-2xx response shows the parsed error body as a toast.
                    Toast.makeText(ArtistActivity.this, ErrorUtils.parseError(response.errorBody(),
                            ArtistActivity.this), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArtistInfoResponse> call, Throwable t) {
                if (call.isCanceled()){
                    return;
                } else if(mArtistInfoRequest != null && mArtistInfoRequest.isCanceled()){
                    return;
                };
                Toast.makeText(ArtistActivity.this, ErrorUtils.parseError(t, ArtistActivity.this),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateUi(ArtistInfoResponse response) {
        // Nothing is rendered without infos, and this guard also protects the getInfos() calls
        // below.
        if (response == null || response.getInfos() == null) {
            return;
        }

        // The detail fragment is added only once data exist, and it pulls them through
        // onDataRequest.
        addFragment(FragmentArtistDetail.newInstance());

        Glide.with(this)
                .load(response.getInfos().getImg())
                .centerCrop()
                .into(mCoverImageView);

        mCollapsingToolbarLayout.setTitle(response.getInfos().getName());

        // The drawable is looked up by name, e.g. nat "US" gives "flag_us". Locale.ROOT keeps the
        // lowercasing independent of the device locale.
        if (Helper.checkIfStringIsValid(response.getInfos().getNat())) {
            final int resourceId = Helper.getDrawableResourceIdByName(this, "flag_" +
                    response.getInfos().getNat().toLowerCase(Locale.ROOT));

            mFlag.setImageResource(resourceId);
        } else {
            /**
             * Some artists don't have country ISO code.
             */
            mFlag.setVisibility(View.GONE);
            mFlag.setClickable(false);
        }

        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        mTabsCount.setText(getResources().getQuantityString(R.plurals.tabs_chords,
                response.getInfos().getNumSongs(),
                response.getInfos().getNumSongs()));

        mFansCount.setText(getResources().getQuantityString(R.plurals.fans,
                response.getInfos().getFans(),
                response.getInfos().getFans()));

        // Guests get a User built from the local Songbook, and logged-in users without a server
        // user get User(false). Either way mResponse always has a user for the click and toggle
        // logic.
        if (!SessionPrefs.get().isLoggedIn()) {
            response.setUser(new User(Songbook.get().hasFavoriteArtist(response.getInfos().getId())));

            changeFabColor(response.getUser().isFavorite());
        } else {
            if (response.getUser() != null) {
                changeFabColor(response.getUser().isFavorite());
            } else {
                response.setUser(new User(false));
                changeFabColor(false);
            }
        }

        animateFab(1f);
    }

    /**
     * Clicks are ignored until artist info has loaded.
     */
    @OnClick(R.id.favorite_artist)
    public void onFavoriteClick() {
        if (mResponse != null && mResponse.getInfos() != null) {
            if (!SessionPrefs.get().isLoggedIn()) {
                // For guests the Songbook is changed at once and then the shared toggle runs, with
                // no network involved.
                if (mResponse.getUser() != null && mResponse.getUser().isFavorite()) {
                    Songbook.get().removeFavoriteArtist(mResponse.getInfos().getId());
                } else {
                    Songbook.get().putFavoriteArtist(new Artist(mResponse.getInfos()));
                }

                processManageFavoriteResponse();
            } else {
                // The current favorite flag picks the request: a favorite sends "remove", anything
                // else sends "add".
                final String action;

                if (mResponse.getUser() != null && mResponse.getUser().isFavorite()) {
                    action = "remove";
                } else {
                    action = "add";
                }

                // The request takes a list of artist ids, so the single id is wrapped in one.
                final List<String> artistsIdList = new ArrayList<>();

                artistsIdList.add(mResponse.getInfos().getId());

                mManageFavoriteArtistsRequest = ProxyService.manageFavoriteArtist(ManageFavoriteArtist.newBuilder()
                        .withAction(action)
                        .withUid(SessionPrefs.get().getUserLogin().getUid() + "")
                        .withToken(SessionPrefs.get().getUserLogin().getToken())
                        .withArtistIds(artistsIdList)
                        .build());

                mManageFavoriteArtistsRequest.enqueue(new Callback<SimpleResponse>() {
                    @Override
                    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                        if (call.isCanceled()) {
                            return;
                        } else if (mManageFavoriteArtistsRequest != null && mManageFavoriteArtistsRequest.isCanceled()) {
                            return;
                        }

                        // Status 1 counts as success and flips the state, status 0 shows a generic
                        // error, and a non-2xx response shows the parsed error body.
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            processManageFavoriteResponse();
                        } else if (response.isSuccessful() && response.body().getStatus() == 0) {
                            Toast.makeText(ArtistActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ArtistActivity.this, ErrorUtils.parseError(response.errorBody(),
                                    ArtistActivity.this), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleResponse> call, Throwable t) {
                        if (call.isCanceled()) {
                            return;
                        } else if (mManageFavoriteArtistsRequest != null && mManageFavoriteArtistsRequest.isCanceled()) {
                            return;
                        }

                        Toast.makeText(ArtistActivity.this, ErrorUtils.parseError(t, ArtistActivity.this),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * The order matters: the color is flipped from the FAB tag, then the user flag is flipped, and
     * the toast reads the new flag. Example: a favorite turns white with tag NO_FAV, the flag
     * becomes false, the "removed" toast shows, and the event carries action 2.
     */
    private void processManageFavoriteResponse() {
        if (mResponse != null && mResponse.getUser() != null) {
            toggleFabColor();

            mResponse.getUser().toggleFavorite();

            if (mResponse.getUser().isFavorite()) {
                showToast(getResources().getString(R.string.added_to_favorites));
            } else {
                showToast(getResources().getString(R.string.removed_from_favorites));
            }

            refreshFavoritesFragment();
        }
    }

    private void refreshFavoritesFragment() {
        // Posts the new state with the artist id on the app bus for any subscriber.
        if (mResponse != null && mResponse.getUser() != null && mResponse.getInfos() != null) {
            // 1 = added to favorites, 2 = removed from favorites
            App.get().bus().post(EventManageFavoriteArtist.newBuilder()
                    .withAction(mResponse.getUser().isFavorite() == true ? 1 : 2)
                    .withArtistId(mResponse.getInfos().getId())
                    .build());
        }
    }

    private void showToast(final String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    private void toggleFabColor() {
        // Decides from the FAB tag rather than from mResponse. The tag is set because any click
        // reaching here passed the infos guard, which means updateUi already ran changeFabColor.
        final boolean setFavorite = !mFavorizeFab.getTag().toString().equals(TAG_FAV);

        changeFabColor(setFavorite);
    }

    private void changeFabColor(boolean setFavorite) {
        if (setFavorite) {
            // Koromiko with tag FAV marks a favorite; white with tag NO_FAV marks a non-favorite.
            mFavorizeFab.setColorFilter(getResources().getColor(R.color.koromiko));
            mFavorizeFab.setTag(TAG_FAV);
        } else {
            mFavorizeFab.setColorFilter(getResources().getColor(R.color.white));
            mFavorizeFab.setTag(TAG_NO_FAV);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The total scroll range is cached once, at the first callback.
        if (mMaxScrollSize == 0) {
            mMaxScrollSize = appBarLayout.getTotalScrollRange();
        }

        // Example: with a range of 400, offset -100 gives 25%, which hides the views; offset -60
        // gives 15%, which shows them.
        final int currentScrollPercentage = (Math.abs(verticalOffset) * 100) / mMaxScrollSize;

        if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE) {
            // Acts only on the transition from shown to hidden, because this callback fires for
            // every scroll step.
            if (!mIsImageHidden) {
                mIsImageHidden = true;

                // Disabled while shrunk, so the invisible button cannot be tapped.
                mFavorizeFab.setEnabled(false);

                animateFab(0f);

                mTabsCount.animate().alpha(0f).start();

                mFlag.animate().alpha(0f).start();

                mFansCount.animate().alpha(0f).start();
            }
        }

        if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE) {
            if (mIsImageHidden) {
                mIsImageHidden = false;

                mFavorizeFab.setEnabled(true);

                animateFab(1f);

                mTabsCount.animate().alpha(1f).start();

                mFlag.animate().alpha(1f).start();

                mFansCount.animate().alpha(1f).start();
            }
        }
    }

    /**
     * Scales both axes together: 0 shrinks the FAB away and 1 restores its full size.
     */
    private void animateFab(float scale) {
        mFavorizeFab
                .animate()
                .scaleY(scale)
                .scaleX(scale)
                .start();
    }


    @OnClick(R.id.flag)
    public void onFlagClick() {
        // Opens the country screen with the ISO code and the country name derived from it; a
        // missing nat does nothing.
        if (mResponse != null && mResponse.getInfos() != null
                && mResponse.getInfos().getNat() != null) {
            final Intent countIntent = IntentUtil.getCountryActivityIntent(this,
                    mResponse.getInfos().getNat(),
                    Helper.getCountryNameByIsoCode(mResponse.getInfos().getNat()));
            startActivity(countIntent);
        }
    }

    /**
     * Shares the artist URI as plain text through a chooser, but only after data have loaded.
     */
    private void launchShareArtistIntent() {
        if (mResponse != null && mResponse.getInfos() != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, mResponse.getInfos().getUri());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent,
                    getResources().getString(R.string.share_via)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mBanner != null) {
            mBanner.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, mirroring onResume, which resumes it after
        // super.
        if (mBanner != null) {
            mBanner.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling here makes the pending callbacks return before touching destroyed views.
        if (mArtistInfoRequest != null){
            mArtistInfoRequest.cancel();
        }
        if (mManageFavoriteArtistsRequest != null) {
            mManageFavoriteArtistsRequest.cancel();
        }
        if (mBanner != null) {
            mBanner.destroy();
        }

        super.onDestroy();
    }

    @Override
    public ArtistInfoResponse onDataRequest() {
        return mResponse;
    }
}
