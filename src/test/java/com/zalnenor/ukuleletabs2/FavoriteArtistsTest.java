/*
 * Exercises the favourite button on the artist page and the favourite artists list behind the
 * drawer, in both storage modes. When logged in, the list and the button's state come from the
 * test server. When logged out, Songbook keeps ids and artist objects, and reopening a page reads
 * its state back from there. openFavorites reaches the list through drawer row 8 and checks that
 * the FragmentFavoriteArtists screen replaced the main container.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnenor.ukuleletabs2.fragments.FragmentFavoriteArtists;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The artist page's favourite button and the drawer's favourite artists list, logged in
 * (the server keeps them) and logged out (the songbook keeps them).
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteArtistsTest extends ServerTest {

    /** Opens the favourites list through its drawer row. */
    private static RecyclerView openFavorites(MainActivity activity) {
        // Position 8 of the drawer list is the favourite artists row; the click goes to that row's
        // root view.
        Screens.clickDrawerRow(activity, 8, R.id.root);
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(FragmentFavoriteArtists.class, screen.getClass());
        return screen.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void loggedInListComesFromTheServerAndFollowsTheButton() {
        logInAlice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the list asks with the uid of the user info the drawer loads
        waitUntil(() -> SessionPrefs.get().getUserInfo() != null);
        RecyclerView list = openFavorites(main);
        // The server holds two favourites for this user, and the list fills asynchronously.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Kaimana Trio", "The Paper Lanterns"), Screens.texts(list, R.id.artist));

        // Position 0 is "Kaimana Trio"; its row opens that artist's page.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_favorite_artists).performClick();
        ArtistActivity artist = Screens.follow(main, ArtistActivity.class);
        // mResponse is set once the artist details arrive. Only then does the fab's tag reflect
        // the favourite state rather than its starting value.
        waitUntil(() -> artist.mResponse != null);
        assertEquals(ArtistActivity.TAG_FAV, artist.mFavorizeFab.getTag());

        artist.mFavorizeFab.performClick();
        // When logged in, the tag flips only after the server answers, so the test waits. The list
        // in main then drops the artist without being reopened.
        waitUntil(() -> ArtistActivity.TAG_NO_FAV.equals(artist.mFavorizeFab.getTag()));
        assertEquals(List.of("The Paper Lanterns"), Screens.texts(list, R.id.artist));
        // the server keeps the change
        assertEquals(ArtistActivity.TAG_NO_FAV, ArtistTest.openArtist("3").mFavorizeFab.getTag());
    }

    @Test
    public void loggedOutButtonKeepsTheArtistInTheSongbook() {
        // No login here, so the button works on Songbook alone, and each click updates the tag at
        // once.
        ArtistActivity artist = ArtistTest.openArtist("4");
        assertEquals(ArtistActivity.TAG_NO_FAV, artist.mFavorizeFab.getTag());

        artist.mFavorizeFab.performClick();
        assertEquals(ArtistActivity.TAG_FAV, artist.mFavorizeFab.getTag());
        assertEquals(List.of("4"), Songbook.get().getFavoriteArtistIds());
        assertEquals("Die Blauen Wellen", Songbook.get().getFavoriteArtists().get(0).getName());
        // A freshly opened page for the same id reads the favourite from Songbook.
        assertEquals(ArtistActivity.TAG_FAV, ArtistTest.openArtist("4").mFavorizeFab.getTag());

        artist.mFavorizeFab.performClick();
        assertEquals(ArtistActivity.TAG_NO_FAV, artist.mFavorizeFab.getTag());
        assertTrue(Songbook.get().getFavoriteArtistIds().isEmpty());
    }

    @Test
    public void loggedOutListIsSortedByNameWithALetterPerSection() {
        // Gson parses these unquoted, single-quoted objects because fromJson reads leniently. They
        // are stored unsorted on purpose.
        for (String json : new String[]{"{id:'7',name:'beck'}", "{id:'8',name:'Adele'}", "{id:'9',name:'Abba'}"}) {
            Songbook.get().putFavoriteArtist(new Gson().fromJson(json, Artist.class));
        }
        RecyclerView list = openFavorites(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(List.of("Abba", "Adele", "beck"), Screens.texts(list, R.id.artist));
        // Only the first row of a section shows its letter: "Abba" shows "A", "Adele" shares it
        // and gets a blank, and "beck" keeps its lower-case "b". So sorting ignores case while the
        // letter keeps it.
        assertEquals(List.of("A", " ", "b"), Screens.texts(list, R.id.letter));
    }

    @Test
    public void loggedOutEmptyListShowsTheEmptyView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openFavorites(main);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());
        assertFalse(list.getAdapter().getItemCount() > 0);
    }
}
