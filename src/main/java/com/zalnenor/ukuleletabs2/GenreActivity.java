/*
 * Fills ArtistListsActivity's hooks for a genre filter. The genre id from the intent is the
 * request value, and its name is the toolbar title. A genre-type request is sent, and the
 * response's top and overall lists feed the two pages.
 */
package com.zalnenor.ukuleletabs2;

import android.os.Bundle;

import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByGenresRequest;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByGenresResponse;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;

import java.util.List;

import retrofit2.Call;

/**
 * Artists of one genre, loaded by the genre id in the intent.
 */
public class GenreActivity extends ArtistListsActivity<ArtistByGenresResponse> {

    /**
     * Read in onCreate together with ARGS_GENRE_NAME; an absent extra arrives as null.
     */
    public static final String ARGS_GENRE_ID = "ARGS_GENRE_ID";
    public static final String ARGS_GENRE_NAME = "ARGS_GENRE_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TYPE_GENRE is handed to the pages as their filter and is also set as the request type
        // below.
        load(ArtistByGenresRequest.TYPE_GENRE, getIntent().getStringExtra(ARGS_GENRE_ID),
                getIntent().getStringExtra(ARGS_GENRE_NAME));
    }

    @Override
    protected Call<ArtistByGenresResponse> requestArtists(String genreId) {
        // The request carries the genre id through withId.
        return ProxyService.getArtistsByGenre(ArtistByGenresRequest.newBuilder()
                .withType(ArtistByGenresRequest.TYPE_GENRE)
                .withId(genreId)
                .build());
    }

    @Override
    protected List<Artist> topArtists(ArtistByGenresResponse response) {
        // Supplies the top page; getList supplies the overall page.
        return response.getTop();
    }

    @Override
    protected List<Artist> allArtists(ArtistByGenresResponse response) {
        return response.getList();
    }
}
