/*
 * Acts as the main screen: builds the navigation drawer, shows FragmentFreshTabs first and swaps
 * fragments in the main container whenever an EventReplaceMainFragment arrives on the bus. At
 * startup it settles GDPR consent, either at once when the preference says it was already checked
 * or after a country lookup. It also runs the songbook migration, checks ad consent and preloads
 * an exit ad. Back presses close the drawer, then pop fragments, and on the root fragment either
 * show the exit-ad dialog or require a second press within three seconds. Further bus events open
 * login or sign-up, set the title, launch custom tabs, refresh the avatar and act on notification
 * extras.
 */
package com.zalnenor.ukuleletabs2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.zalnenor.ukuleletabs2.events.EventAvatarChanged;
import com.zalnenor.ukuleletabs2.events.EventCheckIsNotificationIntent;
import com.zalnenor.ukuleletabs2.events.EventLaunchCustomTab;
import com.zalnenor.ukuleletabs2.events.EventReplaceMainFragment;
import com.zalnenor.ukuleletabs2.events.EventRestartApplication;
import com.zalnenor.ukuleletabs2.events.EventStartLoginActivity;
import com.zalnenor.ukuleletabs2.events.EventStartSignUpActivity;
import com.zalnenor.ukuleletabs2.events.EventTabRandomClick;
import com.zalnenor.ukuleletabs2.fragments.FragmentFreshTabs;
import com.zalnenor.ukuleletabs2.fragments.FragmentMyFeed;
import com.zalnenor.ukuleletabs2.fragments.FragmentRandomTabs;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.user.GetCurrentCountryResponse;
import com.zalnenor.ukuleletabs2.pojo.drawer.DrawerItem;
import com.zalnenor.ukuleletabs2.preferences.Calificar;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.util.AdsConsentManager;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.BillingManager;
import com.zalnenor.ukuleletabs2.util.Dialogs;
import com.zalnenor.ukuleletabs2.util.EventMainScreenConfig;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.Migrator;
import com.zalnenor.ukuleletabs2.util.ParentActivity;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.GdprDialog;
import com.zalnenor.ukuleletabs2.views.NavigationManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends ParentActivity implements Calificar.RateTime {

    public static final int ACTIVITY_LOGIN = 301;
    public static final int ACTIVITY_SIGNUP = 302;
    /**
     * Country lookup call, kept so onDestroy can cancel it and the callbacks can tell it was
     * cancelled.
     */
    Call<GetCurrentCountryResponse> mCurrentCountry;
    /**
     * Set by the first back press on the root screen and cleared by a delayed task three seconds
     * later; a second press while it is set finishes the activity.
     */
    boolean mDoubleBackToExitPressedOnce = false;
    private NavigationManager mNavigationManager;
    private Toast mExitToast;
    private GdprDialog mGdprDialog;
    private AdView mExitAdView;
    private AlertDialog exitDialog;
    /**
     * Starts true so the exit dialog may appear before the ad has finished loading; the ad
     * listener flips it when a load fails or succeeds.
     */
    private boolean adAvailable = true;

    /**
     * Registered as a field initializer, which puts the registration before the activity is
     * started, as the Activity Result API requires. RESULT_OK refreshes the drawer so it shows the
     * newly logged-in user.
     */
    public final ActivityResultLauncher<Intent> loginResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    mNavigationManager.updateDrawerAdapter();
                } else {
                    SLog.d("Login activity result code: " + result.getResultCode());
                }
            }
    );

    /**
     * Same handling as login: only RESULT_OK refreshes the drawer, and any other code is just
     * logged.
     */
    public final ActivityResultLauncher<Intent> signupResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    mNavigationManager.updateDrawerAdapter();
                } else {
                    SLog.d("Signup activity result code: " + result.getResultCode());
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        Calificar.check(this);

        //Cargar
        mNavigationManager = new NavigationManager(this);
        // Runs right after the manager is constructed so the drawer header shows the current user
        // before the first fragment appears.
        mNavigationManager.refreshUserInfo();

        // what to do when the activity is loaded, but no Fragment is loaded
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Uses the same replace-fragment path as later navigation and puts the first fragment on
        // the back stack, so the root screen counts as one entry; backPressed relies on that
        // count.
        showFirstFragment();

        // toast message to alert the user to exit the app
        mExitToast = Toast.makeText(this, getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT);

        // Consent already recorded means it is confirmed straight away; otherwise the country
        // lookup decides between the GDPR dialog and direct confirmation.
        if (GlobalPrefs.get().isGDRPChecked()) {
            App.get()
                    .confirmGdprConsent();
        } else {
            getIPLocationApi();
        }

        // Migration runs only when the stored songbook has tab ids and the network is available.
        if (!Songbook.get()
                .getTabIds()
                .isEmpty() && App.get()
                .isNetworkAvailable()) {
            new Migrator(this)
                    .migrate();
        }

        //If ads should be shown
        AdsConsentManager.checkConsent(this);
        loadExitAd();

        // Tied to this activity's lifecycle, so the callback is active only while the activity is
        // at least started.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }


    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
           backPressed();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Subscription status is checked again on every resume, not only at creation.
        BillingManager.checkSubscription();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRestartApplication event) {
        SLog.d("DEBUG_X","Subscribe - EventRestartApplication show now dialog");
        // ThreadMode.MAIN delivers the event on the UI thread, which the dialog needs.
        Dialogs.showRestartAfterPremiumStatusChanged(this, event.isSubscriptionActivated());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventReplaceMainFragment event) {

        // getTopBackStackItem returns an empty string when the stack is empty, so the equals check
        // below never meets null.
        String topBackStackItem = getTopBackStackItem();
        String nextFragmentName = event.getFragment()
                .getClass()
                .getSimpleName();

        SLog.d("backstackx", "topBackStackItem: " + topBackStackItem);
        SLog.d("backstackx", "nextFragmentName: " + nextFragmentName);
        SLog.d("backstackx", "----------------------------\n");

        // Skips replacing a fragment with another of the same class when it is already on top,
        // e.g. top "FragmentRandomTabs" with a new FragmentRandomTabs does nothing. The comparison
        // uses back-stack names, so an entry pushed under a custom name never matches here.
        if (topBackStackItem.equals(nextFragmentName)) {
            return;
        }

        String nameForBackstack = event.getNameForBackstack();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.main_container, event.getFragment());
        if (event.isAddToBackStack()) {
            // A custom name is used when valid, otherwise the class simple name, which is what the
            // duplicate check above compares against.
            if (Helper.checkIfStringIsValid(nameForBackstack)) {
                transaction.addToBackStack(nameForBackstack);
            } else {
                transaction.addToBackStack(nextFragmentName);
            }
        }
        // Allows commits after the state has been saved, so events arriving late do not throw; the
        // cost is that this transaction can be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventStartLoginActivity event) {
        Intent intentLogin = new Intent(this, LoginActivity.class);
        loginResultLauncher.launch(intentLogin);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventStartSignUpActivity event) {
        Intent intentSignup = new Intent(this, SignupActivity.class);
        signupResultLauncher.launch(intentSignup);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMainScreenConfig config) {
        if (Helper.checkIfStringIsValid(config.title())) {
            // Only fragments of TYPE_MAIN with a valid title change the action bar title.
            if (config.type() == ParentFragment.TYPE_MAIN) {
                getSupportActionBar().setTitle(config.title());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button opens and closes the drawer rather than navigating up.
                mNavigationManager.toggleNavigationDrawer();
                return true;
            case R.id.menu_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                return true;
            case R.id.menu_random: {
                String topBackStackItem = getTopBackStackItem();
                String normalName = FragmentRandomTabs.class.getSimpleName();
                // When random tabs are already on top, the screen is not rebuilt; a click event is
                // posted instead for that fragment to handle.
                if (topBackStackItem.equals(normalName)) {
                    App.get()
                            .bus()
                            .post(new EventTabRandomClick());
                } else

                {
                    App.get()
                            .changeScreen(EventReplaceMainFragment.newBuilder()
                                    .withFragment(FragmentRandomTabs.newInstance())
                                    .withAddToBackStack(true)
                                    .build());
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * Back handling in order: close an open drawer, pop a non-root fragment, then on the root
     * either show the exit-ad dialog or use the double-press exit.
     */
    private void backPressed() {
        // if navigation drawer is opened - close it
        if (mNavigationManager.closeNavigationDrawerIfOpen()) {
            return;
        }
        // if there are fragments to take care of
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // The exit dialog is offered only to non-premium users and only while the ad has not
            // failed to load.
            if (!Fomento.get()
                    .isPremiumMode() && adAvailable) {
                createExitDialog();
            } else {
                if (mDoubleBackToExitPressedOnce) {
                    // if the flag is already set - close the app
                    finish();
                } else {
                    //set flag
                    mDoubleBackToExitPressedOnce = true;
                    mExitToast.show();
                    // The Handler uses the looper of the current thread, here the main thread, so
                    // the flag reset runs on the UI thread 3000 ms later.
                    new Handler().postDelayed(() -> {
                        mExitToast.cancel();
                        mDoubleBackToExitPressedOnce = false;
                    }, 3000);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending lookup so its callbacks return early, then releases the drawer, the
        // toast and the ad view.
        if (mCurrentCountry != null) {
            mCurrentCountry.cancel();
        }
        mNavigationManager.onDestroyNavigationManager();
        mExitToast.cancel();
        if (mExitAdView != null) {
            mExitAdView.destroy();
        }
        super.onDestroy();
    }

    public void showFirstFragment() {
        App.get()
                .changeScreen(EventReplaceMainFragment.newBuilder()
                        .withFragment(new FragmentFreshTabs())
                        .withAddToBackStack(true)
                        .build());
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer toggle icon with the drawer state after restore, once onPostCreate has
        // run.
        mNavigationManager.mActionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on so the drawer toggle keeps its state across them.
        mNavigationManager.mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Subscribe
    public void onEvent(EventLaunchCustomTab event) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // The colours are set as the default for every scheme.
        builder.setDefaultColorSchemeParams(
                new CustomTabColorSchemeParams.Builder()
                        .setNavigationBarColor(ContextCompat.getColor(this, R.color.primary))
                        .setToolbarColor(ContextCompat.getColor(this, R.color.primary))
                        .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.primaryDark))
                        .build()
        );
        builder.setShowTitle(true);

        CustomTabsIntent customTabsIntent = builder.build();
        // Opens the event's URL in a custom tab styled with the app's primary colours.
        customTabsIntent.launchUrl(this, Uri.parse(event.url()));
    }

    @Override
    public void onRateTime() {
        // The rate prompt is skipped on a restarted launch and when there is no network.
        if (!App.get()
                .isRestartedLaunch() && App.get()
                .isNetworkAvailable()) {
            showRateDialog();
        }
    }

    private void showRateDialog() {
        // Resets the launch counter before showing, so the prompt will not come back right away
        // even if the app closes during it.
        Calificar.resetLaunchCounter(this);
        // autoDismiss false means each button dismisses the dialog itself, and cancelable and
        // canceledOnTouchOutside false leave the two buttons as the only way out; both buttons
        // call dontShowAgain.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_rate, false)
                .positiveText(R.string.five_stars)
                .negativeText(R.string.no_thanks)
                .negativeColor(getResources().getColor(R.color.dialog_negative_button))
                .onPositive((dialog1, which) -> {
                    Calificar.dontShowAgain(this);
                    dialog1.dismiss();

                    Helper.openPlayStore(getPackageName());
                })
                .onNegative((dialog12, which) -> {
                    Calificar.dontShowAgain(this);
                    dialog12.dismiss();
                })
                .autoDismiss(false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();
        dialog.show();
    }

    private String getTopBackStackItem() {
        String topBackStackItem = "";
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {

            // Reads the name of the newest back-stack entry, at index count minus 1.
            topBackStackItem = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager()
                            .getBackStackEntryCount() - 1)
                    .getName();
        }
        return topBackStackItem;
    }


    @Subscribe
    public void onAvatarChanged(EventAvatarChanged event) {
        mNavigationManager.updateUserHolder();
    }

    private void getIPLocationApi() {
        // Stored before enqueue so onDestroy can cancel the call.
        mCurrentCountry = ProxyService.getCountry();
        mCurrentCountry.enqueue(new Callback<GetCurrentCountryResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetCurrentCountryResponse> call, @NonNull Response<GetCurrentCountryResponse> response) {
                if (call.isCanceled()) {
                    return;
                }
                if (mCurrentCountry != null && mCurrentCountry.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    GetCurrentCountryResponse body = response.body();
                    // EU visitors get the GDPR dialog and everyone else has consent confirmed at
                    // once; an unsuccessful response does neither, so consent stays unconfirmed
                    // here.
                    if (body.getEU()) {
                        showGdprDialog();
                    } else {
                        App.get()
                                .confirmGdprConsent();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetCurrentCountryResponse> call, @NonNull Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                if (mCurrentCountry != null && mCurrentCountry.isCanceled()) {
                    return;
                }
                // A failed lookup is only logged, and consent is left unconfirmed.
                SLog.d("MainActivity", "Getting ip location failure.");
            }
        });
    }

    private void loadExitAd() {
        // The ad view is built only for non-premium users; otherwise mExitAdView stays null, which
        // onDestroy checks for.
        if (!Fomento.get()
                .isPremiumMode()) {
            mExitAdView = new AdView(this);
            mExitAdView.setAdUnitId(getResources().getString(R.string.ad_mob_exit_banner));
            mExitAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

            //Add a listener to handle request failures
            mExitAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // A failed load clears adAvailable, so backPressed falls back to the
                    // double-press exit instead of showing an empty ad dialog.
                    adAvailable = false;
                    super.onAdFailedToLoad(adError);
                }

                @Override
                public void onAdLoaded() {
                    adAvailable = true;
                    super.onAdLoaded();
                }
            });

            mExitAdView.loadAd(Fomento.getAdsRequest());
        }
    }

    private void createExitDialog() {

        // The dialog is built once and reused, with the ad view still attached from the first
        // build.
        if (exitDialog != null) {
            exitDialog.show();
            return;
        }
        // Inflated with no parent because the dialog supplies its own container.
        View exitDialogView = getLayoutInflater().inflate(R.layout.dialog_exit_ad, null);
        TextView yesButton = (TextView) exitDialogView.findViewById(R.id.btnYes);
        TextView noButton = (TextView) exitDialogView.findViewById(R.id.btnNo);
        yesButton.setOnClickListener(v -> {
            // exitDialog is assigned by adb.show() below before any button can be clicked, so it
            // is not null here.
            exitDialog.dismiss();
            finish();
        });
        noButton.setOnClickListener(v -> exitDialog.dismiss());

        AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.CustomDialog);
        adb.setView(exitDialogView);

        LinearLayout root = (LinearLayout) exitDialogView.findViewById(R.id.banner);
        // Premium users see the banner area hidden, since no ad view exists for them.
        if (!Fomento.get()
                .isPremiumMode()) {
            root.addView(mExitAdView);
        } else {
            root.setVisibility(View.GONE);
        }

        // show() both creates and displays the dialog, then returns it so later back presses can
        // reuse it.
        exitDialog = adb.show();
    }

    public void showGdprDialog() {
        // The GDPR dialog is created once and shown again on later calls.
        if (mGdprDialog == null) {
            mGdprDialog = GdprDialog.newBuilder()
                    .withContext(this)
                    .build();
        }
        mGdprDialog.showDialog();
    }

    /**
     * Reads notification extras: "isMyFeed" opens the feed fragment and returns, otherwise
     * "editMyFeed" acts like a tap on the my-feed drawer item. Each flag is removed from the
     * activity's intent after use, so a repeated check event does not navigate again.
     */
    private void checkIsMyFeedNotification() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean isMyFeedNotification = extras.getBoolean("isMyFeed", false);
            if (isMyFeedNotification) {
                App.get().changeScreen(EventReplaceMainFragment.newBuilder()
                        .withFragment(new FragmentMyFeed())
                        .withAddToBackStack(true)
                        .build());
                getIntent().removeExtra("isMyFeed");
                return;
            }
            isMyFeedNotification = extras.getBoolean("editMyFeed", false);
            if (isMyFeedNotification) {
                // drawer constant of the my feed item
                mNavigationManager.onDrawerItemClick(DrawerItem.CONST_MY_FEED);
                getIntent().removeExtra("editMyFeed");
            }
        }
    }

    @Subscribe
    public void onEvent(EventCheckIsNotificationIntent event) {
        // Runs the notification check whenever this event is posted on the bus.
        checkIsMyFeedNotification();
    }


    public void setupAnimations(FragmentTransaction transaction) {

    }

    private void debugLocales() {
    }
  }
