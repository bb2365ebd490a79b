package com.zalnenor.ukuleletabs2;

import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalnenor.ukuleletabs2.fragments.FragmentArtists;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.util.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the screens with the artists of one filter value (a country, a genre). It loads them,
 * then shows two pages of FragmentArtists, the top artists and all artists, which read the loaded
 * lists through requestArtistList.
 */
public abstract class ArtistListsActivity<T> extends HostActivity implements FragmentArtists.Communicator {

    T mResponse;
    Call<T> mArtistsRequest;

    /** The server request for the artists of the filter value. */
    protected abstract Call<T> requestArtists(String value);

    protected abstract List<Artist> topArtists(T response);

    protected abstract List<Artist> allArtists(T response);

    /**
     * Shows the screen titled as given and loads the artists of the value of the filter.
     */
    protected void load(final String filter, final String value, String title) {
        host(null, title);
        mArtistsRequest = requestArtists(value);
        mArtistsRequest.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // onDestroy cancels the request, so nothing is touched after destroy.
                if (call.isCanceled() || (mArtistsRequest != null && mArtistsRequest.isCanceled())) {
                    return;
                }
                if (response.isSuccessful()) {
                    mResponse = response.body();
                    // The pages are added only once data exists, because they pull it through
                    // requestArtistList.
                    setupViewPager(filter, value);
                } else {
                    Toast.makeText(ArtistListsActivity.this, ErrorUtils.parseError(response.errorBody(),
                            ArtistListsActivity.this), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (call.isCanceled() || (mArtistsRequest != null && mArtistsRequest.isCanceled())) {
                    return;
                }
                Toast.makeText(ArtistListsActivity.this, ErrorUtils.parseError(t, ArtistListsActivity.this),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the container with the tab strip and pager of fragment_tops_filter: page 0 the top
     * artists, page 1 all artists.
     */
    private void setupViewPager(String filter, String value) {
        getLayoutInflater().inflate(R.layout.fragment_tops_filter, findViewById(R.id.host_container), true);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager2 viewPager = findViewById(R.id.viewpager);

        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.addFragment(FragmentArtists.newInstance(filter, value, FragmentArtists.TYPE_TOP));
        adapter.addFragment(FragmentArtists.newInstance(filter, value, FragmentArtists.TYPE_OVR));
        viewPager.setAdapter(adapter);

        final String[] titles = {getString(R.string.tops), getString(R.string.overall)};
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }

    @Override
    public ArrayList<Artist> requestArtistList(int listType) {
        List<Artist> artists = listType == FragmentArtists.TYPE_TOP ? topArtists(mResponse) : allArtists(mResponse);
        // A missing list is passed on as null; FragmentArtists then shows an empty list.
        return artists == null ? null : new ArrayList<>(artists);
    }

    @Override
    protected void onDestroy() {
        if (mArtistsRequest != null) {
            mArtistsRequest.cancel();
        }
        super.onDestroy();
    }
}
