package com.zalnenor.ukuleletabs2.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.util.AdsConsentManager;
import com.zalnenor.ukuleletabs2.util.BillingManager;
import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.Map;

/**
 * Ads and the ad-free ("premium") state, kept in "fomento". Premium comes from the subscription
 * (setPremiumMode, called by BillingManager) or from spending ukecoins, earned by watching
 * rewarded videos, on ad-free weeks. Also loads banners, paces interstitials before tabs and shows
 * interstitial and rewarded ads over an activity. initialize(context) must be called once before
 * any get().
 */
public class Fomento {
    private static final String TAG = "Fomento";

    private static final String PREF_NAME = "fomento";

    private static final String KEY_PREMIUM_MODE = "premium_mode";
    private static final String KEY_SUBSCRIPTION_EXPIRY = "subscription_expiry";
    private static final String KEY_PREMIUM_EXPIRY = "premium_expiry";
    private static final String KEY_UKECOINS = "ukecoins";
    private static final String KEY_REWARD_COUNT = "reward_count";
    private static final String KEY_REWARD_PERIOD_START = "reward_period_start";
    private static final String KEY_TAB_OPENINGS = "tab_openings";

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long WEEK = 7 * DAY;
    private static final long YEAR = 365 * DAY;

    /** Ukecoins earned by one rewarded video. */
    private static final int COINS_PER_VIDEO = 1;
    /** Ukecoins one ad-free week costs. */
    private static final int COINS_PER_WEEK = 5;
    /** Rewarded videos allowed in 24 hours. */
    private static final int MAX_REWARDS_PER_DAY = 5;
    /** Every so many tab openings get an interstitial. */
    private static final int INTERSTITIAL_EVERY = 4;

    /** Passed to RewardVideoCommunicator.onError when no ad could be loaded. */
    private static final int ERROR_NO_AD = 3;

    public interface RewardVideoCommunicator {
        void onRewarded();

        void onError(int errorCode);

        /**
         * @param timeStamp the time from which a new video is allowed
         */
        void onLimitExceeded(long timeStamp);
    }

    private static Fomento sUniqueInstance;

    private final Context mContext;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    private AdView mInterstitialAd;
    private boolean mInterstitialLoaded;

    private Fomento(Context context) {
        mContext = context.getApplicationContext();
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static Fomento get() {
        if (sUniqueInstance == null)
            throw new IllegalStateException("Fomento is not initialized, call initialize (applicationContext) method first");
        return sUniqueInstance;
    }

    public static void initialize(Context context) {
        if (context == null)
            throw new NullPointerException("Provided application context is null");
        if (sUniqueInstance == null)
            synchronized (Fomento.class) {
                if (sUniqueInstance == null)
                    sUniqueInstance = new Fomento(context);
            }
    }

    public static AdRequest getAdsRequest() {
        return new AdRequest.Builder().build();
    }

    //region PREMIUM

    /**
     * Ad-free while the subscription is active or an unlocked period has not ended.
     */
    public boolean isPremiumMode() {
        return prefs.getBoolean(KEY_PREMIUM_MODE, false)
                || System.currentTimeMillis() < prefs.getLong(KEY_PREMIUM_EXPIRY, 0);
    }

    /**
     * Set by BillingManager from the store's answer. An activated subscription runs a year from
     * BillingManager's purchase time.
     */
    public void setPremiumMode(boolean premium) {
        editor.putBoolean(KEY_PREMIUM_MODE, premium);
        if (premium)
            editor.putLong(KEY_SUBSCRIPTION_EXPIRY, BillingManager.getPurchaseTime() + YEAR);
        editor.commit();
    }

    /**
     * Spends the ukecoins for every whole ad-free week they buy and adds those weeks to the
     * ad-free period (from now, or from the end of a period still running).
     */
    public void recordPremiumMode() {
        int units = getFreeUnits();
        long start = Math.max(System.currentTimeMillis(), prefs.getLong(KEY_PREMIUM_EXPIRY, 0));
        editor.putLong(KEY_PREMIUM_EXPIRY, start + units * WEEK);
        editor.putInt(KEY_UKECOINS, getUkecoins() - units * COINS_PER_WEEK);
        editor.commit();
    }

    public String getPremiumExpiryDate() {
        long expiry = prefs.getLong(KEY_PREMIUM_EXPIRY, 0);
        if (prefs.getBoolean(KEY_PREMIUM_MODE, false))
            expiry = Math.max(expiry, prefs.getLong(KEY_SUBSCRIPTION_EXPIRY, 0));
        return DateUtil.getDeviceFriendlyDateAndTime(expiry, false);
    }

    public int getUkecoins() {
        return prefs.getInt(KEY_UKECOINS, 0);
    }

    /**
     * Whole ad-free weeks the ukecoins buy.
     */
    public int getFreeUnits() {
        return getUkecoins() / COINS_PER_WEEK;
    }

    public boolean isEligibleForUnlock() {
        return getFreeUnits() > 0;
    }

    /**
     * Fills the summary of the rewarded-video offer: %1$d coins per video, %2$d coins per week.
     */
    public String getDescription(String summary) {
        return String.format(summary, COINS_PER_VIDEO, COINS_PER_WEEK);
    }
    //endregion

    //region ADS

    /**
     * Loads the banner, or hides it in premium mode or without ads consent. A banner that fails to
     * load is hidden.
     */
    public void loadBannerAd(AdView adView) {
        if (isPremiumMode() || !AdsConsentManager.checkConsent(adView.getContext())) {
            adView.setVisibility(View.GONE);
            return;
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(getAdsRequest());
    }

    /**
     * Counts a tab opening; every INTERSTITIAL_EVERY-th one of a non-premium user gets an
     * interstitial.
     */
    public boolean shouldDisplayInterstitial() {
        if (isPremiumMode())
            return false;
        int openings = prefs.getInt(KEY_TAB_OPENINGS, 0) + 1;
        editor.putInt(KEY_TAB_OPENINGS, openings);
        editor.commit();
        return openings % INTERSTITIAL_EVERY == 0;
    }

    /**
     * Shows the interstitial loaded by an earlier call, if there is one, and starts loading the
     * next. Returns whether an interstitial is shown now.
     */
    public boolean preloadAndShowInterstitialAd(Activity activity, View decor) {
        if (isPremiumMode() || !AdsConsentManager.checkConsent(activity))
            return false;

        boolean shown = false;
        if (mInterstitialAd != null && mInterstitialLoaded) {
            showAd(activity, decor, mInterstitialAd, null);
            shown = true;
        }

        final AdView interstitial = new AdView(mContext);
        interstitial.setAdUnitId(mContext.getString(R.string.ad_mob_interstitial));
        interstitial.setAdSize(AdSize.MEDIUM_RECTANGLE);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                if (mInterstitialAd == interstitial)
                    mInterstitialLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                if (mInterstitialAd == interstitial)
                    mInterstitialLoaded = true;
            }
        });
        mInterstitialAd = interstitial;
        mInterstitialLoaded = false;
        interstitial.loadAd(getAdsRequest());
        return shown;
    }

    /**
     * Loads a rewarded video and shows it over the activity; closing it earns COINS_PER_VIDEO
     * ukecoins. At most MAX_REWARDS_PER_DAY videos in 24 hours, counted from the first one.
     */
    public void preloadAndShowRewardedVideo(Activity activity, View decor, RewardVideoCommunicator communicator) {
        long now = System.currentTimeMillis();
        long periodStart = prefs.getLong(KEY_REWARD_PERIOD_START, 0);
        if (now - periodStart >= DAY) {
            periodStart = now;
            editor.putLong(KEY_REWARD_PERIOD_START, periodStart);
            editor.putInt(KEY_REWARD_COUNT, 0);
            editor.commit();
        }
        if (prefs.getInt(KEY_REWARD_COUNT, 0) >= MAX_REWARDS_PER_DAY) {
            communicator.onLimitExceeded(periodStart + DAY);
            return;
        }
        if (!AdsConsentManager.checkConsent(activity)) {
            communicator.onError(ERROR_NO_AD);
            return;
        }

        decor.setVisibility(View.VISIBLE);
        final AdView video = new AdView(activity);
        video.setAdUnitId(activity.getString(R.string.ad_mob_reward_video));
        video.setAdSize(AdSize.MEDIUM_RECTANGLE);
        video.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                decor.setVisibility(View.GONE);
                communicator.onError(ERROR_NO_AD);
            }

            @Override
            public void onAdLoaded() {
                showAd(activity, decor, video, () -> {
                    editor.putInt(KEY_UKECOINS, getUkecoins() + COINS_PER_VIDEO);
                    editor.putInt(KEY_REWARD_COUNT, prefs.getInt(KEY_REWARD_COUNT, 0) + 1);
                    editor.commit();
                    communicator.onRewarded();
                });
            }
        });
        video.loadAd(getAdsRequest());
    }

    /**
     * Puts the ad in the middle of the activity over the decor view; a tap on the decor closes
     * both and then runs onClosed (may be null).
     */
    private void showAd(Activity activity, View decor, AdView ad, Runnable onClosed) {
        decor.setVisibility(View.VISIBLE);
        activity.addContentView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        decor.setOnClickListener(v -> {
            ((ViewGroup) ad.getParent()).removeView(ad);
            decor.setOnClickListener(null);
            decor.setVisibility(View.GONE);
            if (onClosed != null)
                onClosed.run();
        });
    }
    //endregion

    public void logAllData() {
        Map<String, ?> data = prefs.getAll();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            SLog.d(TAG, entry.getKey() + ": " + entry.getValue().toString());
        }
    }
}
