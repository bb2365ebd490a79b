/*
 * Checks where SplashActivity routes and the screens it leads to. Routing depends on the
 * last_version_code value in the global_prefs SharedPreferences. An empty store or a code below 43
 * counts as a first run and goes to TourActivity, and any other run goes to MainActivity. The
 * tour's five pages end in WelcomeActivity, which offers login, sign-up or a skip to main.
 * routeAfterStoredVersion, nextStarted and pageTitle build the activities and read back the
 * started intent or the visible page.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launch and route, tour, welcome: the first-run rule of GlobalPrefs and the screens it
 * leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServerTest {

    @Test
    public void firstRunGoesToTheTour() {
        // Fresh preferences hold no version code, so this run counts as a first run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TourActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterRunEndsOnMainListingTheNewestTabsFirst() {
        // This first launch stores the version, so the second launch below is a later run.
        Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view_fresh_tabs);
        // The fresh tabs load from the test server asynchronously.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        // The server sends 12 tabs, and the checked rows show they are listed by date, newest
        // first.
        assertEquals(12, list.getAdapter().getItemCount());
        assertRow(list, 0, "Salt and Cedar", "Northbound Ferry", "10 Dec 2025");
        assertRow(list, 1, "Island Morning", "Kaimana Trio", "01 Dec 2025");
        assertRow(list, 2, "Lanterns on the River", "The Paper Lanterns", "20 Nov 2025");
        assertEquals(main.getString(R.string.fresh_tabs), main.getSupportActionBar().getTitle());
    }

    /** An update from an older version is a first run that gets the tour; from a newer one it is not. */
    @Test
    public void onlyAFirstRunFromBeforeVersion43GetsTheTour() {
        // A stored 42 is below 43, so it routes to the tour; 44 is not a first run and routes to
        // main.
        assertEquals(TourActivity.class.getName(), routeAfterStoredVersion(42));
        assertEquals(MainActivity.class.getName(), routeAfterStoredVersion(44));
        // The first-run branch registered this version, so the next run is no first run.
        assertEquals(43, globalPrefs().getInt("last_version_code", 0));
        // -1 writes nothing, so the stored 43 decides and the run goes to main.
        assertEquals(MainActivity.class.getName(), routeAfterStoredVersion(-1));
    }

    @Test
    public void tourShowsFivePagesAndNextOnTheLastOpensWelcome() {
        // A fresh splash routes to the tour, and its started intent is reused to build the
        // TourActivity.
        Intent tourIntent = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get())
                .getNextStartedActivity();
        TourActivity tour = Robolectric.buildActivity(TourActivity.class, tourIntent).setup().get();
        ViewPager2 pager = tour.findViewById(R.id.intro_view_pager);
        assertEquals(5, pager.getAdapter().getItemCount());
        assertEquals(tour.getString(R.string.intro_first_title), pageTitle(tour));

        View next = tour.findViewById(R.id.image_view_next);
        // Pages 1 to 4 are reached one click at a time. Idling the main looper lets the pager's
        // page change finish before getCurrentItem is read.
        for (int page = 1; page < 5; page++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(tour.getString(R.string.intro_fifth_title), pageTitle(tour));
        // This click is on page index 4, the last page, so it starts the welcome screen instead of
        // paging.
        next.performClick();

        Intent welcome = shadowOf(tour).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(tour.isFinishing());
    }

    @Test
    public void welcomeOffersLoginAndSignUpAndSkipGoesToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        welcome.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome));
        // A click is taken again once the main looper has run (ButterKnife's debouncing).
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.signup).performClick();
        assertEquals(SignupActivity.class.getName(), nextStarted(welcome));
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome));
        assertTrue(welcome.isFinishing());
    }

    /**
     * commit() writes synchronously, so the splash built next reads the new value. A negative
     * storedVersion skips the write, so whatever earlier runs stored decides the route.
     */
    private static String routeAfterStoredVersion(int storedVersion) {
        if (storedVersion >= 0) {
            globalPrefs().edit().putInt("last_version_code", storedVersion).commit();
        }
        return nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    private static SharedPreferences globalPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("global_prefs", Context.MODE_PRIVATE);
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * ViewPager2's first child is the RecyclerView that holds its pages, so the current page's
     * title is read from that page's view holder.
     */
    private static String pageTitle(TourActivity tour) {
        ViewPager2 pager = tour.findViewById(R.id.intro_view_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        return ((TextView) page.findViewById(R.id.text_title)).getText().toString();
    }

    /**
     * Besides the three texts, each row must show a flag with a drawable.
     */
    private static void assertRow(RecyclerView list, int position, String title, String artist, String date) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(title, ((TextView) row.findViewById(R.id.song)).getText().toString());
        assertEquals(artist, ((TextView) row.findViewById(R.id.artist)).getText().toString());
        assertEquals(date, ((TextView) row.findViewById(R.id.date)).getText().toString());
        ImageView flag = row.findViewById(R.id.country_flag);
        assertEquals(View.VISIBLE, flag.getVisibility());
        assertTrue(flag.getDrawable() != null);
    }
}
