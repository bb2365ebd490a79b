package com.zalnenor.ukuleletabs2;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalnenor.ukuleletabs2.fragments.FragmentArtists;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByCountryRequest;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByCountryResponse;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.util.BaseViewPagerAdapter;
import com.zalnenor.ukuleletabs2.util.ParentActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Artists of one country. It loads them by the ISO code in the intent, then shows two pages of
 * FragmentArtists, the top artists and all artists, which read the loaded lists through
 * requestArtistList.
 */
public class CountryActivity extends ParentActivity implements FragmentArtists.Communicator {

    public static final String ARGS_COUNTRY_ISO_CODE = "ARGS_COUNTRY_ISO_CODE";
    public static final String ARGS_COUNTRY_FULL_NAME = "ARGS_COUNTRY_FULL_NAME";

    ArtistByCountryResponse mResponse;
    Call<ArtistByCountryResponse> mArtistsRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        Toolbar toolbar = findViewById(R.id.host_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(ARGS_COUNTRY_FULL_NAME));

        fetchArtists(getIntent().getStringExtra(ARGS_COUNTRY_ISO_CODE));
    }

    private void fetchArtists(final String isoCode) {
        mArtistsRequest = ProxyService.getArtistsByCountry(ArtistByCountryRequest.newBuilder()
                .withType(ArtistByCountryRequest.TYPE_COUNTRY)
                .withFrom(isoCode)
                .build());
        mArtistsRequest.enqueue(new Callback<ArtistByCountryResponse>() {
            @Override
            public void onResponse(Call<ArtistByCountryResponse> call, Response<ArtistByCountryResponse> response) {
                // onDestroy cancels the request, so nothing is touched after destroy.
                if (call.isCanceled() || (mArtistsRequest != null && mArtistsRequest.isCanceled())) {
                    return;
                }
                if (response.isSuccessful()) {
                    mResponse = response.body();
                    // The pages are added only once data exists, because they pull it through
                    // requestArtistList.
                    setupViewPager(ArtistByCountryRequest.TYPE_COUNTRY, isoCode);
                } else {
                    Toast.makeText(CountryActivity.this, ErrorUtils.parseError(response.errorBody(),
                            CountryActivity.this), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArtistByCountryResponse> call, Throwable t) {
                if (call.isCanceled() || (mArtistsRequest != null && mArtistsRequest.isCanceled())) {
                    return;
                }
                Toast.makeText(CountryActivity.this, ErrorUtils.parseError(t, CountryActivity.this),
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
        List<Artist> artists = listType == FragmentArtists.TYPE_TOP ? mResponse.getTop() : mResponse.getList();
        // A missing list is passed on as null; FragmentArtists then shows an empty list.
        return artists == null ? null : new ArrayList<>(artists);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mArtistsRequest != null) {
            mArtistsRequest.cancel();
        }
        super.onDestroy();
    }
}
