/*
 * Drives ArtistActivity under Robolectric against the ServerTest server and checks what the artist
 * page shows and which screens its flag, genre chips, album rows and tab rows open. openArtist
 * builds the activity from the same intent IntentUtil gives artist rows and polls until the detail
 * fragment has a view. list() then reads the fragment's lists. Screens helpers read row texts and
 * follow started intents. FavoriteArtistsTest also calls openArtist, so its wait condition serves
 * both classes.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zalnenor.ukuleletabs2.fragments.FragmentArtistDetail;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An artist's page (header, genres, albums, similar artists) and an album opened from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtistTest extends ServerTest {

    /** Opens the artist page the way every artist row does and waits for its details. */
    static ArtistActivity openArtist(String id) {
        // setup() runs the activity through create, start and resume, but the artist details load
        // asynchronously, so the activity alone is not ready to inspect.
        ArtistActivity activity = Robolectric.buildActivity(ArtistActivity.class,
                IntentUtil.getArtistActivityIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        // Both checks are needed: findFragmentById can return a fragment whose view is not created
        // yet, and list() calls getView() on it, which would then throw.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.artists_container) != null
                && activity.getSupportFragmentManager().findFragmentById(R.id.artists_container).getView() != null);
        return activity;
    }

    /**
     * Returns null if the id is not in the fragment's layout; the generic findViewById casts to
     * RecyclerView without a check.
     */
    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    @Test
    public void artistPageShowsHeaderGenresAlbumsAndSimilarArtists() {
        ArtistActivity activity = openArtist("1");
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.artists_container);
        assertEquals(FragmentArtistDetail.class, detail.getClass());

        assertEquals("The Paper Lanterns", activity.mCollapsingToolbarLayout.getTitle().toString());
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.scroll).getVisibility());
        // Rows come in the order the test server sends them, so the expected lists are
        // order-sensitive.
        assertEquals(List.of("Pop", "Folk"), Screens.texts(list(detail, R.id.recycler_view_genres), R.id.text));
        assertEquals(List.of("Paper Moon Nights"), Screens.texts(list(detail, R.id.recycler_view_albums), R.id.title));
        assertEquals(List.of("Kaimana Trio", "Lucas Ferreira", "Marla Quinn"),
                Screens.texts(list(detail, R.id.recycler_view_similar_artists), R.id.name));

        // the flag leads to the artists of the artist's country, a genre chip to those of the genre
        activity.mFlag.performClick();
        Intent country = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountryActivity.class.getName(), country.getComponent().getClassName());
        assertEquals("US", country.getStringExtra(CountryActivity.ARGS_COUNTRY_ISO_CODE));
        // Running the queued main-looper work lays out the genre list; without it
        // findViewHolderForAdapterPosition(1) can return null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView genres = list(detail, R.id.recycler_view_genres);
        // Position 1 is "Folk", so the expected genre id "3" is that genre's id on the test
        // server.
        genres.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        Intent genre = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenreActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("3", genre.getStringExtra(GenreActivity.ARGS_GENRE_ID));
    }

    @Test
    public void albumRowOpensTheAlbumWithItsTabs() {
        ArtistActivity artist = openArtist("1");
        RecyclerView albums = list(artist.getSupportFragmentManager().findFragmentById(R.id.artists_container),
                R.id.recycler_view_albums);
        // The albums list has to be laid out before position 0 has a view holder to click.
        Screens.layOut(albums);
        albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        // Turns the intent the card click started into a running AlbumActivity to inspect.
        AlbumActivity album = Screens.follow(artist, AlbumActivity.class);

        RecyclerView tabs = album.findViewById(R.id.recycler_view);
        // The album's tabs arrive asynchronously, so the row texts are only read once the adapter
        // has items.
        waitUntil(() -> tabs.getAdapter().getItemCount() > 0);
        assertEquals("Paper Moon Nights", ((TextView) album.findViewById(R.id.album)).getText().toString());
        assertEquals("The Paper Lanterns", ((TextView) album.findViewById(R.id.artist)).getText().toString());
        assertEquals(List.of("Lanterns on the River", "Paper Moon"), Screens.texts(tabs, R.id.song));

        // a tab row opens the tab
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        // Position 1 is "Paper Moon", whose tab id on the test server is "102". The extra is read
        // by its literal key.
        assertEquals("102", shadowOf(album).getNextStartedActivity().getStringExtra("ARGS_TAB_ID"));
    }
}
