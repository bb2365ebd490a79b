/*
 * Builds the activity's side navigation drawer and turns drawer taps into screen changes, activity
 * launches, dialogs and network calls. The constructor binds the drawer, toolbar and list views
 * from the activity layout. It fills a list of DrawerItem rows whose set depends on whether the
 * session holds a valid login token, and hands that list to DrawerAdapter with this object as its
 * DrawerCommunicator. onDrawerItemClick closes the drawer and, after a short delay, acts on the
 * tapped row's constant. Logout, user info refresh and the debug clearing of server lists run as
 * Retrofit calls kept in fields, so onDestroyNavigationManager can cancel them and each callback
 * can ignore results that arrive after cancellation.
 */
package com.zalnenor.ukuleletabs2.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.AboutActivity;
import com.zalnenor.ukuleletabs2.EditProfileActivity;
import com.zalnenor.ukuleletabs2.FeedbackActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.RemoveAdsActivity;
import com.zalnenor.ukuleletabs2.SettingsActivity;
import com.zalnenor.ukuleletabs2.adapters.DrawerAdapter;
import com.zalnenor.ukuleletabs2.db.HistoryTabs;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.events.EventLaunchCustomTab;
import com.zalnenor.ukuleletabs2.events.EventReplaceMainFragment;
import com.zalnenor.ukuleletabs2.events.EventTabFilterType;
import com.zalnenor.ukuleletabs2.fragments.FragmentFavoriteArtists;
import com.zalnenor.ukuleletabs2.fragments.FragmentFreshTabs;
import com.zalnenor.ukuleletabs2.fragments.FragmentHistory;
import com.zalnenor.ukuleletabs2.fragments.FragmentMyFeed;
import com.zalnenor.ukuleletabs2.fragments.FragmentMyTabs;
import com.zalnenor.ukuleletabs2.fragments.FragmentSongbook;
import com.zalnenor.ukuleletabs2.fragments.FragmentStrummingPatterns;
import com.zalnenor.ukuleletabs2.fragments.FragmentTabFilter;
import com.zalnenor.ukuleletabs2.fragments.FragmentTopsFilter;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.actions.ManageFavoriteArtist;
import com.zalnenor.ukuleletabs2.network.pojo.data.FavoriteArtistsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.FavoriteArtistsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.SimpleResponse;
import com.zalnenor.ukuleletabs2.pojo.drawer.DrawerItem;
import com.zalnenor.ukuleletabs2.preferences.Calificar;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;
import com.zalnenor.ukuleletabs2.util.SLog;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity passed to the constructor must contain the three view ids bound below, because
 * ButterKnife.bind looks them up in that activity's view tree.
 */
public class NavigationManager implements View.OnClickListener, DrawerCommunicator {

    @BindView(R.id.main_drawer_layout)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.main_toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.drawer_recycler_view)
    public RecyclerView mDrawerRecyclerView;

    /**
     * Created once in setupDrawerRecyclerView and kept, so later rebuilds of mDrawerItems only
     * need change notifications sent through it.
     */
    private DrawerAdapter mDrawerAdapter;

    /**
     * Backing list shared with DrawerAdapter. The populate methods clear and refill this same
     * instance rather than replacing it, which is why adapter notifications are enough to show a
     * rebuild. Position 0 always holds the header row.
     */
    private List<DrawerItem> mDrawerItems;

    public ActionBarDrawerToggle mActionBarDrawerToggle;

    /**
     * Static: each constructor call overwrites it, so every NavigationManager instance and all of
     * its callbacks use the activity passed most recently.
     */
    private static AppCompatActivity mActivity;

    /**
     * Each network call is kept in a field so onDestroyNavigationManager can cancel it and the
     * callbacks can check it for cancellation; starting a new request of the same kind overwrites
     * the field.
     */
    private Call<UserInfoResponse> mUserInfoRequest;
    private Call<SimpleResponse> mLogoutRequest;
    private Call<SongbookEditResponse> mSongbookRequest;
    private Call<SongbookEditResponse> mSongbookRemoveRequest;
    private Call<FavoriteArtistsResponse> mFavoriteArtistsRequest;
    private Call<SimpleResponse> mManageFavoriteArtistsRequest;

    public NavigationManager(AppCompatActivity activity) {
        NavigationManager.mActivity = activity;
        // Binding must come first, because the setup methods below dereference mDrawerLayout,
        // mToolbar and mDrawerRecyclerView, which stay null until ButterKnife fills them from the
        // activity's views.
        ButterKnife.bind(this, activity);


        setupDrawerRecyclerView();
        // Runs after the list setup, but the two methods touch different views, so the binding
        // above is the only ordering they rely on.
        setupNavigationDrawer();
        setViewBehaviour();
    }

    private void setViewBehaviour() {
    }

    private void setupNavigationDrawer() {
        // The app name is passed for both the open and the close description. Only onDrawerSlide
        // adds behaviour; the other overrides just call the base class.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(mActivity, mDrawerLayout, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Hides the soft keyboard and moves focus to the drawer layout on every slide
                // step, so a text field behind the drawer loses focus as soon as the user starts
                // dragging.
                Helper.hideKeyboard(drawerView, mActivity);
                mDrawerLayout.requestFocus();
            }

            @Override
            public void onDrawerClosed(View view) {

                super.onDrawerClosed(view);
            }
        };
        // syncState sets the toolbar indicator to match the drawer's current open or closed state;
        // registering the toggle as a listener then keeps the indicator in step with later slides.
        mActionBarDrawerToggle.syncState();
        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        // getSupportActionBar is read only after setSupportActionBar, so both display flags apply
        // to mToolbar.
        mActivity.setSupportActionBar(mToolbar);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    /**
     * Ignores the view and opens the debug dialog, giving it the one-View signature of a click
     * handler.
     */
    private void showDebugDialogFromView(View v) {
        showDebugDialog();
    }

    private void setupDrawerRecyclerView() {

        // A fresh list is created here, and the populate methods also clear it, so initial setup
        // and later rebuilds share one fill path.
        mDrawerItems = new ArrayList<>();

        // A token that Helper.checkIfStringIsValid accepts selects the logged-in item set; any
        // other token gives the anonymous set.
        if (Helper.checkIfStringIsValid(SessionPrefs.get().getUserLogin().getToken())) {
            populateDrawerItemsUser();
        } else {
            populateDrawerItemsAnonymous();
        }


        // The adapter receives a Glide request manager tied to the activity, the shared item list,
        // and this object as its DrawerCommunicator, whose onDrawerItemClick is implemented below.
        mDrawerAdapter = new DrawerAdapter(Glide.with(mActivity), mDrawerItems, this);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mDrawerRecyclerView.setLayoutManager(manager);
        mDrawerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDrawerRecyclerView.setAdapter(mDrawerAdapter);
    }

    // Item types are the view types DrawerAdapter renders; constants are the ids handled in onDrawerItemClick
    private void populateDrawerItemsUser() {
        // Clearing first lets updateDrawerAdapter call this repeatedly without duplicating rows.
        // The 21 rows built here differ from the anonymous set only by the my_tabs row (constant
        // 6) and the my_feed row (constant 18) after favorite_artists.
        mDrawerItems.clear();

        String removeAdsString;

        // The same row leads to RemoveAdsActivity through constant 16 in both session states; only
        // its label changes to the premium text while a subscription is active.
        if (GlobalPrefs.get().isSubscriptionActivated()) {
            removeAdsString = findString(R.string.premium);
        } else {
            removeAdsString = findString(R.string.remove_ads);
        }

        // The header must stay at the front, because updateDrawerAdapter replaces position 0 and
        // refreshUserInfo and updateUserHolder redraw position 0.
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(getHeaderType())
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(8)
                .title(removeAdsString)
                .constant(16)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_calendar_today)
                .title(findString(R.string.fresh_tabs))
                .constant(1)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_fire)
                .title(findString(R.string.tops))
                .constant(2)
                .build());
        // The filter row is built without a constant, unlike the rows that open a screen directly.
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(3)
                .icon(R.drawable.ic_crosshairs)
                .title(findString(R.string.filter_tabs))
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_history)
                .title(findString(R.string.history))
                .constant(3)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(0)
                .title(findString(R.string.my_lists))
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_book_variant)
                .title(findString(R.string.songbook))
                .constant(4)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_star_circle)
                .title(findString(R.string.favorite_artists))
                .constant(5)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_flash)
                .title(findString(R.string.my_tabs))
                .constant(6)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_rss)
                .title(findString(R.string.my_feed))
                .constant(18)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(0)
                .title(findString(R.string.extras))
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_music_note)
                .title(findString(R.string.strumming_patterns))
                .constant(7)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_little_table_grid)
                .title(findString(R.string.chord_charts))
                .constant(8)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_diapason)
                .title(findString(R.string.tuner))
                .constant(9)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(2)
                .title(findString(R.string.other))
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_settings)
                .title(findString(R.string.settings))
                .constant(10)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_send)
                .title(findString(R.string.feedback_support))
                .constant(11)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_information)
                .title(findString(R.string.about))
                .constant(12)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(7)
                .title(findString(R.string.spotify_desc))
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(4)
                .title(App.get().getVersionInformation(mActivity))
                .build());
    }

    /**
     * Builds the 19-row set for a session without a valid token. Apart from omitting the my_tabs
     * and my_feed rows, it has the same sequence, types and constants as populateDrawerItemsUser,
     * so edits to shared rows must be made in both methods.
     */
    private void populateDrawerItemsAnonymous() {

        mDrawerItems.clear();

        String removeAdsString;

        if (GlobalPrefs.get().isSubscriptionActivated()) {
            removeAdsString = findString(R.string.premium);
        } else {
            removeAdsString = findString(R.string.remove_ads);
        }

        mDrawerItems.add(DrawerItem.newBuilder()
                .type(getHeaderType())
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(8)
                .title(removeAdsString)
                .constant(16)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_calendar_today)
                .title(findString(R.string.fresh_tabs))
                .constant(1)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_fire)
                .title(findString(R.string.tops))
                .constant(2)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(3)
                .icon(R.drawable.ic_crosshairs)
                .title(findString(R.string.filter_tabs))
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_history)
                .title(findString(R.string.history))
                .constant(3)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(0)
                .title(findString(R.string.my_lists))
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_book_variant)
                .title(findString(R.string.songbook))
                .constant(4)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_star_circle)
                .title(findString(R.string.favorite_artists))
                .constant(5)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(0)
                .title(findString(R.string.extras))
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_music_note)
                .title(findString(R.string.strumming_patterns))
                .constant(7)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_little_table_grid)
                .title(findString(R.string.chord_charts))
                .constant(8)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_diapason)
                .title(findString(R.string.tuner))
                .constant(9)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(2)
                .title(findString(R.string.other))
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_settings)
                .title(findString(R.string.settings))
                .constant(10)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_send)
                .title(findString(R.string.feedback_support))
                .constant(11)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(1)
                .icon(R.drawable.ic_information)
                .title(findString(R.string.about))
                .constant(12)
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(7)
                .title(findString(R.string.spotify_desc))
                .build());
        mDrawerItems.add(DrawerItem.newBuilder()
                .type(4)
                .title(App.get().getVersionInformation(mActivity))
                .build());
    }

    public void toggleNavigationDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public boolean closeNavigationDrawerIfOpen() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return true;
        } else {
            return false;
        }
    }

    private void closeNavigationDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    private String findString(int id) {
        return mActivity.getResources().getString(id);
    }

    // Header item type: 6 for a logged-in user, 5 for an anonymous one
    private int getHeaderType() {
        // Uses the same token test as setupDrawerRecyclerView and updateDrawerAdapter, so the
        // header type always matches the item set chosen at the same moment.
        if (Helper.checkIfStringIsValid(SessionPrefs.get().getUserLogin().getToken())) {
            return 6;
        }
        return 5;
    }

    public void updateDrawerAdapter() {
        // Rebuilds the item set that matches the current session, using the same token test as
        // setupDrawerRecyclerView.
        if (Helper.checkIfStringIsValid(SessionPrefs.get().getUserLogin().getToken())) {
            populateDrawerItemsUser();
        } else {
            populateDrawerItemsAnonymous();
        }
        // The populate call has already put a header built from getHeaderType at position 0.
        // Removing it and adding a new one keeps the list length unchanged and yields a header of
        // the same type, as a new object.
        mDrawerItems.remove(0);
        mDrawerItems.add(0, DrawerItem.newBuilder().type(getHeaderType()).build());
        // A full change notification is needed because the row count itself changes when switching
        // between the logged-in 21 rows and the anonymous 19.
        mDrawerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDrawerItemClick(int constant) {

        // The drawer is closed immediately, before the delayed action, so the close animation
        // starts at once.
        closeNavigationDrawerIfOpen();


        // The action runs 250 ms later. A Handler built with the no-argument constructor binds to
        // the calling thread's Looper, so this method must be called on a thread that has one,
        // such as the main thread.
        new Handler().postDelayed(() -> {

            // Any constant without a case skips every branch, and nothing happens after the drawer
            // closes.
            switch (constant) {
                case 6:
                    App.get().changeScreen(EventReplaceMainFragment.newBuilder()
                            .withFragment(new FragmentMyTabs())
                            .withAddToBackStack(true)
                            .build());
                    break;
                case 18:
                    App.get().changeScreen(EventReplaceMainFragment.newBuilder()
                            .withFragment(new FragmentMyFeed())
                            .withAddToBackStack(true)
                            .build());
                    break;
                case 1:
                    App.get().changeScreen(EventReplaceMainFragment.newBuilder()
                            .withFragment(new FragmentFreshTabs())
                            .withAddToBackStack(true)
                            .build());
                    break;
                // Both constants open an in-app dialog that Helper.showAppDialog selects from the
                // constant: 8 comes from the chord_charts row and 9 from the tuner row.
                case 8:
                case 9:
                    Helper.showAppDialog(mActivity, constant);
                    break;
                case 2:
                    App.get().changeScreen(EventReplaceMainFragment.newBuilder()
                            .withFragment(FragmentTopsFilter.newInstance())
                            .withAddToBackStack(true)
                            .build());
                    break;
                case 3:
                    App.get().changeScreen(EventReplaceMainFragment.newBuilder()
                            .withFragment(FragmentHistory.newInstance())
                            .withAddToBackStack(true)
                            .build());
                    break;
                case 4:
                    App.get().changeScreen(EventReplaceMainFragment.newBuilder()
                            .withFragment(new FragmentSongbook())
                            .withAddToBackStack(true)
                            .build());
                    break;
                case 5:
                    App.get().changeScreen(EventReplaceMainFragment.newBuilder()
                            .withFragment(new FragmentFavoriteArtists())
                            .withAddToBackStack(true)
                            .build());
                    break;
                case 7:
                    App.get().changeScreen(EventReplaceMainFragment.newBuilder()
                            .withFragment(new FragmentStrummingPatterns())
                            .withAddToBackStack(true)
                            .build());
                    break;
                case 10:
                    mActivity.startActivity(new Intent(mActivity, SettingsActivity.class));
                    break;
                case 12:
                    // overridePendingTransition must follow startActivity directly to replace the
                    // default transition; here the slide_in_up and no_animation resources are used
                    // for the about and feedback screens.
                    Intent i = new Intent(mActivity, AboutActivity.class);
                    mActivity.startActivity(i);
                    mActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
                    break;
                case 11:
                    Intent feedbackIntent = new Intent(mActivity, FeedbackActivity.class);
                    mActivity.startActivity(feedbackIntent);
                    mActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
                    break;
                // Tab filter variants
                case 101:
                // The three filter variants share one path. The constant is first posted on the
                // app bus as an EventTabFilterType and is then passed to
                // FragmentTabFilter.newInstance, so both bus subscribers and the new fragment
                // receive the chosen variant.
                case 102:
                case 103:
                    App.get().bus().post(new EventTabFilterType(constant));
                    App.get().changeScreen(EventReplaceMainFragment.newBuilder()
                            .withFragment(FragmentTabFilter.newInstance(constant))
                            .withAddToBackStack(true)
                            .build());
                    break;
                // Constants 13, 14, 15 and 17 are not assigned to any row built in this class.
                case 13:
                    performLogout();
                    break;
                case 14:
                    // Reads the id from the stored user info, so SessionPrefs must already hold
                    // user info, such as the info refreshUserInfo saves.
                    mActivity.startActivity(IntentUtil.getUserProfileActivityIntent(mActivity, SessionPrefs.get().getUserInfo().getInfo().getId()));
                    break;
                case 15:
                    mActivity.startActivity(new Intent(mActivity, EditProfileActivity.class));
                    break;
                case 16:
                    mActivity.startActivity(new Intent(mActivity, RemoveAdsActivity.class));
                    break;
                case 17:
                    proceedToSpotify();
                    break;
            }

        }, 250);

    }

    private void performLogout() {

        // The confirmation dialog is not cancelable, so it closes only through its buttons, and
        // only the positive button starts the logout request.
        new MaterialDialog.Builder(mActivity)
                .content(R.string.logout_prompt)
                .cancelable(false)
                .positiveText(R.string.logout)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    // The numeric uid is turned into a String by concatenation. The call is kept
                    // in mLogoutRequest so onDestroyNavigationManager can cancel it.
                    mLogoutRequest = ProxyService.logout("" + SessionPrefs.get().getUserLogin().getUid(), SessionPrefs.get().getUserLogin().getDeviceId());
                    mLogoutRequest.enqueue(new Callback<SimpleResponse>() {
                        @Override
                        public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                            // Success and failure both end in clearCacheAndRestart, so local data
                            // is cleared whatever the server answers; only a cancelled call skips
                            // it.
                            if (call.isCanceled() || (mLogoutRequest != null && mLogoutRequest.isCanceled()))
                                return;


                            clearCacheAndRestart();
                        }

                        @Override
                        public void onFailure(Call<SimpleResponse> call, Throwable t) {
                            if (call.isCanceled() || (mLogoutRequest != null && mLogoutRequest.isCanceled()))
                                return;

                            clearCacheAndRestart();
                        }
                    });
                }).build().show();

    }

    private void clearCacheAndRestart() {
        // Clearing runs on a new background thread because Glide's clearDiskCache must not run on
        // the main thread. Glide's clearMemory must run on the main thread, so it and the restart
        // are posted back with runOnUiThread once the background work is done.
        Thread thread = new Thread(() -> {
            // Session data, the HistoryTabs box, the Calificar data and Glide's disk cache are all
            // cleared before the restart is scheduled, so the restarted app begins without them.
            SessionPrefs.get().clearAllData();
            clearHistory();
            Calificar.clearAllData(mActivity);
            Glide.get(mActivity).clearDiskCache();
            mActivity.runOnUiThread(() -> {
                Glide.get(mActivity).clearMemory();
                App.get().restartApplication(mActivity);
            });
        });
        thread.start();

    }

    /**
     * Loads every Tabs entity and then removes that whole collection from its ObjectBox box.
     */
    private void clearDatabase() {
        final Box<Tabs> tabsBox = App.get().getBoxStore().boxFor(Tabs.class);
        tabsBox.remove(tabsBox.getAll());
    }

    private void clearHistory() {
        final Box<HistoryTabs> historyTabsBox = App.get().getBoxStore().boxFor(HistoryTabs.class);
        // removeAll deletes every HistoryTabs entity in one call, without loading them first.
        historyTabsBox.removeAll();
    }

    private void proceedToSpotify() {

        // If the package is installed, its launch intent is started. Otherwise the web address
        // built below is posted on the app bus as an EventLaunchCustomTab for a subscriber to
        // open.
        if (Helper.isPackageInstalled("com.spotify.music", mActivity.getPackageManager())) {
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.spotify.music");
            mActivity.startActivity(intent);
        } else {
            // Only scheme and authority are set, so the resulting string has no path or query.
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("https")
                    .authority("www.spotify.com");
            App.get().bus().post(new EventLaunchCustomTab(builder.build().toString()));
        }

    }

    /**
     * The list order ties these strings to the switch below, because the callback's position
     * indexes them; inserting or reordering an entry means renumbering the cases.
     */
    private void showDebugDialog() {
        List<String> items = new ArrayList<>();
        items.add("Log SessionPrefs.get()");
        items.add("Log UserSettings");
        items.add("Log Songbook");
        items.add("Log Calificar");
        items.add("Log Prefs");
        items.add("Log Fomento");
        items.add("Migrate old Songbook");
        items.add("Log offline favorites");
        items.add("Clear Server Songbook and Favorites");


        new MaterialDialog.Builder(mActivity)
                .items(items)
                .title("Debug dialog")
                .items(items)
                .alwaysCallSingleChoiceCallback()
                .itemsCallback((dialog, itemView, which, text) -> {
                    // which is the zero-based position of the tapped entry. Cases 0 to 5 log
                    // stored data, 6 migrates the songbook, 7 logs offline favorites and 8 starts
                    // the server-side clearing.
                    switch (which) {
                        case 0: {
                            SessionPrefs.get().logAllData();
                            break;
                        }
                        case 1: {
                            UserSettings.get().logAllData();
                            break;
                        }
                        case 2: {
                            Songbook.get().logAllFiles();
                            break;
                        }
                        case 3: {
                            Calificar.logAllData(mActivity);
                            break;
                        }
                        case 4: {
                            GlobalPrefs.get().logAllData();
                            break;
                        }
                        case 5: {
                            Fomento.get().logAllData();
                            break;
                        }
                        case 6: {
                            Songbook.get().migrate(mActivity);
                            break;
                        }
                        case 7: {
                            Songbook.get().logFavorites();
                            break;
                        }
                        case 8: {
                            clearServerSongbookAndFavorites();
                            break;
                        }
                    }
                })
                .show();

    }

    /**
     * Cancels each call still held in a field. Every callback checks both its own call and its
     * field, so responses that arrive after this point return early without touching views or the
     * activity.
     */
    public void onDestroyNavigationManager() {
        if (mUserInfoRequest != null)
            mUserInfoRequest.cancel();
        if (mLogoutRequest != null)
            mLogoutRequest.cancel();
        if (mSongbookRequest != null)
            mSongbookRequest.cancel();
        if (mSongbookRemoveRequest != null)
            mSongbookRemoveRequest.cancel();
        if (mFavoriteArtistsRequest != null)
            mFavoriteArtistsRequest.cancel();
        if (mManageFavoriteArtistsRequest != null)
            mManageFavoriteArtistsRequest.cancel();
    }

    public void refreshUserInfo() {

        // Without a valid token no request is made, and the header stays as it was last drawn.
        if (!Helper.checkIfStringIsValid(SessionPrefs.get().getUserLogin().getToken())) {
            return;
        }

        mUserInfoRequest = ProxyService.getUserInfo(UserInfoRequest.newBuilder().withUserId("" + SessionPrefs.get().getUserLogin().getUid()).build());
        mUserInfoRequest.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                if (call.isCanceled() || (mUserInfoRequest != null && mUserInfoRequest.isCanceled()))
                    return;

                // Only a successful HTTP response is stored. Its body replaces the session's user
                // info, and row 0, the header, is rebound to show it; failures are only logged.
                if (response.isSuccessful()) {
                    SessionPrefs.get().setUserInfo(response.body());
                    mDrawerAdapter.notifyItemChanged(0);
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                if (call.isCanceled() || (mUserInfoRequest != null && mUserInfoRequest.isCanceled()))
                    return;

                SLog.d("onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Rebinds only the header row at position 0, without rebuilding the list.
     */
    public void updateUserHolder() {
        mDrawerAdapter.notifyItemChanged(0);
    }

    /**
     * Starts two independent chains, each a get followed by a remove. The songbook tab ids fetched
     * from the server are sent back with action remove, and the favorite artist ids are handled
     * the same way. Neither chain waits for the other, so either toast may appear first, or only
     * one may appear.
     */
    private void clearServerSongbookAndFavorites() {
        // Uses SessionPrefs.isLoggedIn here rather than the token check used elsewhere in this
        // class.
        if (!SessionPrefs.get().isLoggedIn()) {
            Toast.makeText(mActivity, "Login first!", Toast.LENGTH_SHORT).show();
            return;
        }

        mSongbookRequest = ProxyService.songbook(SongbookRequest.newBuilder()
                .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .withAction("get")
                .build());
        mSongbookRequest.enqueue(new Callback<SongbookEditResponse>() {
            @Override
            public void onResponse(Call<SongbookEditResponse> call, Response<SongbookEditResponse> response) {
                if (call.isCanceled() || (mSongbookRequest != null && mSongbookRequest.isCanceled()))
                    return;

                // The returned tab ids go to the remove request only after a successful get; an
                // unsuccessful status ends the chain without a log entry.
                if (response.isSuccessful()) {

                    SongbookRequest request = SongbookRequest.newBuilder()
                            .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                            .withToken(SessionPrefs.get().getUserLogin().getToken())
                            .withAction("remove")
                            .withId(response.body().getTabIds())
                            .build();
                    // Kept in its own field, separate from mSongbookRequest, so
                    // onDestroyNavigationManager can cancel this second step on its own.
                    mSongbookRemoveRequest = ProxyService.songbook(request);
                    mSongbookRemoveRequest.enqueue(new Callback<SongbookEditResponse>() {
                        @Override
                        public void onResponse(Call<SongbookEditResponse> call, Response<SongbookEditResponse> response) {
                            if (call.isCanceled() || (mSongbookRemoveRequest != null && mSongbookRemoveRequest.isCanceled()))
                                return;

                            if (response.isSuccessful()) {
                                Toast.makeText(mActivity, "Songbook clear!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<SongbookEditResponse> call, Throwable t) {
                            if (call.isCanceled() || (mSongbookRemoveRequest != null && mSongbookRemoveRequest.isCanceled()))
                                return;

                            SLog.d("onFailure: " + t.getMessage());
                        }
                    });

                }

            }

            @Override
            public void onFailure(Call<SongbookEditResponse> call, Throwable t) {
                if (call.isCanceled() || (mSongbookRequest != null && mSongbookRequest.isCanceled()))
                    return;

                SLog.d("onFailure: " + t.getMessage());
            }
        });

        // Enqueued right after the songbook get rather than from its callback, so the two server
        // lists are cleared in parallel.
        mFavoriteArtistsRequest = ProxyService.favouriteArtists(FavoriteArtistsRequest.newBuilder()
                .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .withAction("get")
                .build());
        mFavoriteArtistsRequest.enqueue(new Callback<FavoriteArtistsResponse>() {
            @Override
            public void onResponse(Call<FavoriteArtistsResponse> call, Response<FavoriteArtistsResponse> response) {
                if (call.isCanceled() || (mFavoriteArtistsRequest != null && mFavoriteArtistsRequest.isCanceled()))
                    return;

                if (response.isSuccessful()) {

                    // The artist ids from the get response become the ids to remove; this remove
                    // call answers with a SimpleResponse rather than a list response.
                    ManageFavoriteArtist artist = ManageFavoriteArtist.newBuilder()
                            .withUid("" + SessionPrefs.get().getUserLogin().getUid())
                            .withToken(SessionPrefs.get().getUserLogin().getToken())
                            .withAction("remove")
                            .withArtistIds(response.body().getArtistIds())
                            .build();
                    mManageFavoriteArtistsRequest = ProxyService.manageFavoriteArtist(artist);
                    mManageFavoriteArtistsRequest.enqueue(new Callback<SimpleResponse>() {
                        @Override
                        public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                            if (call.isCanceled() || (mManageFavoriteArtistsRequest != null && mManageFavoriteArtistsRequest.isCanceled()))
                                return;

                            if (response.isSuccessful()) {
                                Toast.makeText(mActivity, "Favorites clear!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<SimpleResponse> call, Throwable t) {
                            if (call.isCanceled() || (mManageFavoriteArtistsRequest != null && mManageFavoriteArtistsRequest.isCanceled()))
                                return;

                            SLog.d("onFailure: " + t.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<FavoriteArtistsResponse> call, Throwable t) {
                if (call.isCanceled() || (mFavoriteArtistsRequest != null && mFavoriteArtistsRequest.isCanceled()))
                    return;

                SLog.d("onFailure: " + t.getMessage());
            }
        });
    }
}
