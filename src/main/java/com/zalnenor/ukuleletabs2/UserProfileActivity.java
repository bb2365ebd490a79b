/*
 * Shows one user's profile screen. The profile id comes from the launching intent and is sent in a
 * detail request through ProxyService. A successful answer is stored in mResponse, then used to
 * fill the header, load the cover and avatar images and pick a theme color from the avatar's
 * palette. Only after that does setupUi build a two-page pager with the profile and tabs
 * fragments; the Communicator methods return mResponse, so the response must be set before the
 * pager exists. Toolbar items for adding or removing a friend and for reporting are toggled from
 * mResponse and the login state. Friend changes go out as a second request, and both requests are
 * kept in fields so onDestroy can cancel them.
 */
package com.zalnenor.ukuleletabs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.danimahardhika.cafebar.CafeBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalnenor.ukuleletabs2.events.EventConfigEntryToolbar;
import com.zalnenor.ukuleletabs2.fragments.FragmentUserProfile;
import com.zalnenor.ukuleletabs2.fragments.FragmentUserTabs;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.FriendRequestRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.ReportIssueRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.user_info.UserInfoDetailResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.network.pojo.user.SimpleResponse;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.BaseViewPagerAdapter;
import com.zalnenor.ukuleletabs2.util.Dialogs;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentActivity;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileActivity extends ParentActivity implements FragmentUserProfile.Communicator, FragmentUserTabs.Communicator, Dialogs.ReportDialogCallback {

    /**
     * Intent extra key for the profile id, read as a String in onCreate.
     */
    public static final String ARGS_PROFILE_ID = "ARGS_PROFILE_ID";
    public static final String ARGS_TINT_COLOR = "ARGS_TINT_COLOR";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager2 mViewPager;

    @BindView(R.id.progress)
    ProgressLayout mProgress;

    @BindView(R.id.htab_maincontent)
    CoordinatorLayout mRoot;

    @BindView(R.id.avatar_image)
    ImageView mAvatarImage;

    @BindView(R.id.username)
    TextView mUsername;

    @BindView(R.id.age)
    TextView mAge;

    @BindView(R.id.rank)
    TextView mRank;

    @BindView(R.id.flag)
    ImageView mFlag;

    @BindView(R.id.badge)
    ImageView mBadge;

    @BindView(R.id.cover_image)
    ImageView mCoverImage;

    @BindView(R.id.htab_collapse_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.htab_appbar)
    AppBarLayout mAppBarLayout;

    /**
     * Last successful profile answer. It is null until getUserInfo's callback succeeds, and the
     * menu logic, friend requests and Communicator methods all read it.
     */
    UserInfoDetailResponse mResponse;
    /**
     * Id of the profile being shown. It is sent as the user id of the detail request and compared
     * with the logged-in uid when building the image signature.
     */
    String mUserId;

    /**
     * Color for the header, tab strip, scrims and fragments. It starts as R.color.primary and is
     * replaced by the avatar's dark muted palette color when one is found.
     */
    int mColor;
    /**
     * Page titles, looked up by position in the TabLayoutMediator callback.
     */
    private String[] mTabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_user_profile);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        // The spinner stays up until setupViewPager hides it.
        mProgress.show();
        // The expanded title is transparent, so the name shows only once the toolbar collapses;
        // the expanded header uses the separate username text.
        mCollapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

        // default color until the avatar palette is known
        mColor = getResources().getColor(R.color.primary);

        // getUserInfo reads mUserId, so it has to be set before the request starts.
        mUserId = getIntent().getStringExtra(ARGS_PROFILE_ID);

        getUserInfo();

        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down);
    }

    @Override
    protected void onDestroy() {
        // Canceling lets the pending callbacks see isCanceled and return before touching views of
        // a destroyed activity.
        if(mUserInfoDetailRequest != null) {
            mUserInfoDetailRequest.cancel();
        }

        if(mFriendRequest != null) {
            mFriendRequest.cancel();
        }

        super.onDestroy();
    }

    /**
     * Held in a field so onDestroy can cancel it and the callbacks can check it.
     */
    Call<UserInfoDetailResponse> mUserInfoDetailRequest;
    private void getUserInfo() {

        // Viewer's uid as text when logged in, empty when logged out. It is sent as uid next to
        // the viewed profile's id.
        String userId = SessionPrefs.get().isLoggedIn() ? SessionPrefs.get().getUserLogin().getUid() + "" : "";

        mUserInfoDetailRequest = ProxyService.getUserInfoDetail(
                UserInfoRequest.newBuilder()
                .withUserId(mUserId).withUid(userId)
                .build());

        mUserInfoDetailRequest.enqueue(new Callback<UserInfoDetailResponse>() {
            @Override
            public void onResponse(Call<UserInfoDetailResponse> call, Response<UserInfoDetailResponse> response) {
                // Both the delivered call and the field are checked, so a cancel through either
                // one stops the UI update.
                if (call.isCanceled() || (mUserInfoDetailRequest != null && mUserInfoDetailRequest.isCanceled())) {
                    return;
                }

                if (response.isSuccessful()) {
                    // mResponse is assigned before setToolbarIcons runs, because that method reads
                    // the field and not the argument.
                    mResponse = response.body();
                    updateUi(response.body());
                    setToolbarIcons();
                } else {
                    // For a non-2xx answer, ErrorUtils turns the error body into a message.
                    // mResponse keeps its old value and no pager is built.
                    Toast.makeText(UserProfileActivity.this, ErrorUtils.parseError(response.errorBody(),UserProfileActivity.this), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserInfoDetailResponse> call, Throwable t) {
                if (call.isCanceled() || (mUserInfoDetailRequest != null && mUserInfoDetailRequest.isCanceled())) {
                    return;
                }
                Toast.makeText(UserProfileActivity.this, ErrorUtils.parseError(t, UserProfileActivity.this), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Path separator that resourceIdToUri places between the package name and the resource id.
     */
    public static final String FOREWARD_SLASH = "/";

    public static final String ANDROID_RESOURCE = "android.resource://";

    /**
     * Loads a blurred, color-filtered cover. An invalid path falls back to the splash drawable's
     * resource URI, and a failed load shows the same drawable.
     */
    private void loadCoverImage(String path ) {
        if(!Helper.checkIfStringIsValid(path)) {
            path = resourceIdToUri(this, R.drawable.splash_img).toString();
        }

        ColorFilterTransformation filter = new ColorFilterTransformation(Integer.MIN_VALUE);
        // MultiTransformation runs the color filter and then a blur of radius 5 as one bitmap
        // transformation.
        MultiTransformation multi = new MultiTransformation<>(filter, new BlurTransformation(5));


        // The image is decoded at 100x100 and center-cropped before the blur. The signature
        // changes the cache key whenever the own avatar's stored timestamp changes.
        RequestBuilder builder = Glide.with(this)
                .load(path)
                .error(R.drawable.splash_img)
                .override(100, 100)
                .centerCrop()
                .signature(new ObjectKey(getProfileImageSignature()));

        builder.apply(RequestOptions.bitmapTransform(multi))
                .into(mCoverImage);

    }

    private static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    private void updateUi(UserInfoDetailResponse response) {
        // Without infos there is nothing to draw. The method leaves the header, color and pager as
        // they are, and the spinner keeps showing.
        if(response == null || response.getInfos() == null) {
            return;
        }


        RequestBuilder<Drawable> builder;
        // With an image, the pager is built later from colorPalette's callbacks. Without one, the
        // default color is applied and the pager is built at once.
        if(Helper.checkIfStringIsValid(response.getInfos().getImg())) {
            // load cover picture
            loadCoverImage(response.getInfos().getImg());


            // load profile picture
            builder = Glide.with(this)
                    .load(response.getInfos().getImg())
                    .error(R.drawable.placeholder_user_avatar)
                    .placeholder(R.drawable.placeholder_user_avatar)
                    .dontAnimate()
                    .signature(new ObjectKey(getProfileImageSignature()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if(e != null) {
                                SLog.d("Glide error: " + e.getMessage());
                            }
                            // Returning false lets Glide go on and set the error drawable on the
                            // avatar view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into mAvatarImage
                            // itself.
                            return false;
                        }
                    });

            builder.centerCrop()
                    .into(mAvatarImage);

            // Starts a second, bitmap-only load of the same URL. setupUi runs from that load's
            // callbacks, so the fragments receive the final color.
            colorPalette();
        } else {
            // The bound views may be gone by the time this runs, so the color work is skipped.
            if(mCollapsingToolbarLayout == null) {
                return;
            }

            mTabLayout.setBackgroundColor(mColor);
            mAppBarLayout.setBackgroundColor(mColor);
            mRoot.setStatusBarBackgroundColor(mColor);
            mRoot.setStatusBarBackgroundColor(mColor);
            mCollapsingToolbarLayout.setContentScrimColor(mColor);
            mCollapsingToolbarLayout.setStatusBarScrimColor(mColor);

            // The path is invalid in this branch, so loadCoverImage swaps in the splash drawable.
            loadCoverImage(response.getInfos().getImg());
            setupUi();
        }


        if(mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitle(response.getInfos().getName());
            mAge.setText(String.valueOf(response.getInfos().getAge()));
            // The rank is passed as a String into the R.string.ranked format.
            mRank.setText(String.format(getResources().getString(R.string.ranked),"" + response.getStats().getRank()));
            // A country code such as "DE" becomes the drawable name "flag_de". Locale.ROOT keeps
            // the lowercasing independent of the device language, for example Turkish dotted and
            // dotless i.
            mFlag.setImageResource(Helper.getDrawableResourceIdByName(this, "flag_" + response.getInfos().getFrom().getCountry().toLowerCase(Locale.ROOT)));

            mUsername.setText(response.getInfos().getName());

            // The badge is shown only for VIP profiles and removed from layout otherwise.
            mBadge.setVisibility(response.getInfos().isVip() ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Cache key for this profile's images. Only the viewer's own profile uses the stored avatar
     * timestamp; any other profile gets the same fixed key.
     */
    private String getProfileImageSignature() {
        if(SessionPrefs.get().isLoggedIn() && mUserId.equals("" + SessionPrefs.get().getUserLogin().getUid())) {
            return SessionPrefs.get().getAvatarTimestamp();
        }

        return "";
    }

    /**
     * Latest add or remove call, replaced on each tap and canceled in onDestroy.
     */
    Call<SimpleResponse> mFriendRequest;

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_profile, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The action bar rebuilds the menu from XML, with every item hidden, also after an early
        // profile answer, so the friend items are set again here.
        setToolbarIcons();
        return super.onPrepareOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                // Up is routed through the back dispatcher, so it behaves the same as a back
                // press, including any registered callbacks.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            }
            case R.id.user_menu_remove: {
                removeFriend();
                return true;
            }
            case R.id.user_menu_add: {
                addFriend();
                return true;
            }
            case R.id.user_menu_report: {
                reportUser();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }

    }

    /**
     * Does nothing until mResponse has both infos and user. It runs after the profile loads, after
     * a friend change and from onPrepareOptionsMenu.
     */
    private void setToolbarIcons() {
        if(mResponse != null
                && mResponse.getInfos() != null
                && mResponse.getUser() != null) {

            // When the toolbar menu lacks the items, it is inflated first; otherwise the findItem
            // calls below would return null.
            if(mToolbar.getMenu().findItem(R.id.user_menu_add) == null) {
                this.onCreateOptionsMenu(mToolbar.getMenu());
            }
            if(SessionPrefs.get().isLoggedIn()) {
                // A friend sees only the remove item, and anyone else only the add item.
                if(mResponse.getUser().isFriend()) {
                    mToolbar.getMenu().findItem(R.id.user_menu_add).setVisible(false);
                    mToolbar.getMenu().findItem(R.id.user_menu_remove).setVisible(true);
                } else {
                    mToolbar.getMenu().findItem(R.id.user_menu_add).setVisible(true);
                    mToolbar.getMenu().findItem(R.id.user_menu_remove).setVisible(false);
                }
                // On the viewer's own profile this overrides the step above and hides all three
                // items.
                if(SessionPrefs.get().getUserLogin().getUid() == mResponse.getInfos().getId()) {
                    mToolbar.getMenu().findItem(R.id.user_menu_add).setVisible(false);
                    mToolbar.getMenu().findItem(R.id.user_menu_remove).setVisible(false);
                    mToolbar.getMenu().findItem(R.id.user_menu_report).setVisible(false);
                }
            } else {
                // Logged-out viewers still get the add item; tapping it leads addFriend to show
                // the login message.
                mToolbar.getMenu().findItem(R.id.user_menu_add).setVisible(true);
            }

        }
    }

    @Subscribe
    public void onEvent(EventConfigEntryToolbar event) {
    }

    private void setupUi() {
        // The titles are filled before setupViewPager, because the mediator reads them while
        // attaching.
        mTabTitles = new String[]{
                getResources().getString(R.string.profile),
                getResources().getString(R.string.tabs)
        };


        setupViewPager();
        mViewPager.setVisibility(View.VISIBLE);
    }

    private void setupViewPager() {

        // Both fragments take mColor when they are created, so the color has to be final before
        // this runs.
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), this.getLifecycle());
        adapter.addFragment(FragmentUserProfile.newInstance(mColor));
        adapter.addFragment(FragmentUserTabs.newInstance(mColor));

        // A limit of 2 keeps both pages created while either one is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);

        // The spinner hides and the root appears only here, once the pager has its adapter.
        mProgress.hide();
        mRoot.setVisibility(View.VISIBLE);

        // The mediator labels each tab from mTabTitles by position and keeps tabs and pages in
        // sync. The first tab is then selected.
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, i) -> tab.setText(mTabTitles[i])).attach();
        mTabLayout.getTabAt(0).select();
    }

    /**
     * Loads the avatar as a Bitmap and hands it to Palette, which works out the header color.
     */
    private void colorPalette() {
        try {
            RequestBuilder builder = Glide.with(this)
                    .asBitmap()
                    .load(mResponse.getInfos().getImg())
                    .signature(new ObjectKey(getProfileImageSignature()));

            builder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Palette generates asynchronously and calls back on the main thread, so views
                    // are updated inside the listener.
                    Palette.from(resource).generate(palette -> {
                        if(palette != null && mCollapsingToolbarLayout != null) {
                            // getDarkMutedColor returns the primary color when the image has no
                            // dark muted swatch.
                            int color = palette.getDarkMutedColor(getResources().getColor(R.color.primary));
                            mTabLayout.setBackgroundColor(color);
                            mCollapsingToolbarLayout.setStatusBarScrimColor(color);
                            mCollapsingToolbarLayout.setContentScrimColor(color);
                            mAppBarLayout.setBackgroundColor(color);
                            mRoot.setStatusBarBackgroundColor(color);
                            // mColor is set before setupUi so the new fragments are created with
                            // the palette color.
                            mColor = color;
                            setupUi();
                        }
                    });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Without a palette the default color is kept and the tabs are built with it.
                    if(mCollapsingToolbarLayout == null) {
                        return;
                    }
                    mTabLayout.setBackgroundColor(mColor);
                    mAppBarLayout.setBackgroundColor(mColor);
                    mRoot.setStatusBarBackgroundColor(mColor);
                    mCollapsingToolbarLayout.setContentScrimColor(mColor);
                    mCollapsingToolbarLayout.setStatusBarScrimColor(mColor);
                    setupUi();
                }
            });
        } catch(Exception e) {
            // Exceptions thrown while setting up the load land here. Only the two scrims are reset
            // to the primary color.
            SLog.d("colorPalette error: " + e.getMessage());

            if(mCollapsingToolbarLayout == null) {
                return;
            }
            mCollapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.primary));
            mCollapsingToolbarLayout.setStatusBarScrimColor(ContextCompat.getColor(this, R.color.primary));

        }
    }

    @Override
    public UserInfoDetailResponse requestUserInfo() {
        // Returns the stored answer, which is null before the first successful response.
        return mResponse;
    }

    @Override
    public List<Tab> requestUserTabs() {
        // Returns the tab list from the stored profile answer.
        return mResponse.getTabs();
    }


    /**
     * Created on the first report tap and reused afterwards.
     */
    private MaterialDialog mReportUserDialog;

    @Override
    public void onPositivePressed() {
        // After a report is confirmed, the report item is hidden for the rest of this screen.
        mToolbar.getMenu().findItem(R.id.user_menu_report).setVisible(false);
    }

    /**
     * Both friend entry points check the login and then share addRemoveRequest, which chooses the
     * action from the current friend flag rather than from the tapped item.
     */
    private void addFriend() {
        if(!SessionPrefs.get().isLoggedIn()) {
            showLoginMessage();
            return;
        }
        addRemoveRequest();
    }

    private void removeFriend() {
        if(!SessionPrefs.get().isLoggedIn()) {
            showLoginMessage();
            return;
        }
        addRemoveRequest();
    }

    private void reportUser() {
        if(mReportUserDialog == null) {
            mReportUserDialog = Dialogs.showDialogReport(this, mUserId, ReportIssueRequest.TYPE_USER, this);
        }
        mReportUserDialog.show();
    }

    private void addRemoveRequest() {
        String action;
        int messageRes;

        // For example, when isFriend is true the request carries ACTION_REMOVE and a success shows
        // friend_removed; otherwise it carries ACTION_ADD with friend_request.
        if(mResponse.getUser().isFriend()) {
            action = FriendRequestRequest.ACTION_REMOVE;
            messageRes = R.string.friend_removed;
        } else {
            action = FriendRequestRequest.ACTION_ADD;
            messageRes = R.string.friend_request;
        }

        // The viewer's id comes from the stored user info and the token from the stored login. The
        // target id is the viewed profile's id from the response.
        String uid = SessionPrefs.get().getUserInfo().getInfo().getId();
        String token = SessionPrefs.get().getUserLogin().getToken();
        String id = String.valueOf(mResponse.getInfos().getId());

        mFriendRequest = ProxyService.friendRequest(FriendRequestRequest.newBuilder()
                .withUid(uid)
                .withToken(token)
                .withAction(action)
                .withId(id)
                .build());

        mFriendRequest.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (call.isCanceled() || (mFriendRequest != null && mFriendRequest.isCanceled())) {
                    return;
                }

                // A 2xx answer counts as done when its status is 1 or 0.
                if (response.isSuccessful()
                        && (response.body().getStatus() == 1 || response.body().getStatus() == 0)) {
                    CafeBar.builder(UserProfileActivity.this)
                            .duration(2000)
                            .content(messageRes)
                            .icon(ContextCompat.getDrawable(UserProfileActivity.this, R.drawable.ic_account))
                            .show();

                    // The local friend flag is updated through setIsFriend, and the menu is
                    // redrawn from it without reloading the profile.
                    mResponse.getUser().setIsFriend();
                    setToolbarIcons();
                } else {
                    Toast.makeText(UserProfileActivity.this, ErrorUtils.parseError(response.errorBody(),UserProfileActivity.this), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                if (call.isCanceled() || (mFriendRequest != null && mFriendRequest.isCanceled())) {
                    return;
                }

                Toast.makeText(UserProfileActivity.this, ErrorUtils.parseError(t, UserProfileActivity.this), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Short notice shown when a logged-out viewer taps add or remove.
     */
    private void showLoginMessage() {
        CafeBar.builder(this)
                .duration(2000)
                .content(getResources().getString(R.string.log_in_to_add_friend))
                .icon(ContextCompat.getDrawable(this, R.drawable.ic_login))
                .show();
    }

}
