/*
 * Fills ArtistListsActivity's hooks for a country filter. The intent's ISO code becomes the
 * request value and the country's full name the title. It builds a country-type request and reads
 * the top and overall lists from the response.
 */
package com.zalnenor.ukuleletabs2;

import android.os.Bundle;

import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByCountryRequest;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByCountryResponse;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;

import java.util.List;

import retrofit2.Call;

/**
 * Artists of one country, loaded by the ISO code in the intent.
 */
public class CountryActivity extends ArtistListsActivity<ArtistByCountryResponse> {

    /**
     * Both extras are read in onCreate; an absent one arrives as null.
     */
    public static final String ARGS_COUNTRY_ISO_CODE = "ARGS_COUNTRY_ISO_CODE";
    public static final String ARGS_COUNTRY_FULL_NAME = "ARGS_COUNTRY_FULL_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TYPE_COUNTRY serves as the filter passed to the FragmentArtists pages and, below, as the
        // request type.
        load(ArtistByCountryRequest.TYPE_COUNTRY, getIntent().getStringExtra(ARGS_COUNTRY_ISO_CODE),
                getIntent().getStringExtra(ARGS_COUNTRY_FULL_NAME));
    }

    @Override
    protected Call<ArtistByCountryResponse> requestArtists(String isoCode) {
        // The value load passes in is the ISO code from the intent.
        return ProxyService.getArtistsByCountry(ArtistByCountryRequest.newBuilder()
                .withType(ArtistByCountryRequest.TYPE_COUNTRY)
                .withFrom(isoCode)
                .build());
    }

    @Override
    protected List<Artist> topArtists(ArtistByCountryResponse response) {
        // Feeds page 0; getList below feeds page 1.
        return response.getTop();
    }

    @Override
    protected List<Artist> allArtists(ArtistByCountryResponse response) {
        return response.getList();
    }
}
