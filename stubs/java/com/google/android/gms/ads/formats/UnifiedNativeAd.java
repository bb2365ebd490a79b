// Stand-in for the unavailable Google Mobile Ads SDK, written from the app's calls: no ad ever loads.
package com.google.android.gms.ads.formats;

/**
 * A loaded native ad: its texts and AdChoices info. The stand-in never creates one.
 */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    /** The AdChoices info, or null when the ad has none. */
    public abstract AdChoicesInfo getAdChoicesInfo();

    public abstract void destroy();

    /**
     * The AdChoices info of an ad.
     */
    public abstract static class AdChoicesInfo {
    }

    /**
     * Receives each native ad that loads.
     */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
