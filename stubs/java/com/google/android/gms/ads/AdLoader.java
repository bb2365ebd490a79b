// Stand-in for the unavailable Google Mobile Ads SDK, written from the app's calls: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads. None ever arrives, so the loaded listener is never called.
 */
public class AdLoader {

    private AdLoader() {
    }

    /** Starts a load that finds no ad. */
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Builds an {@link AdLoader} for one ad unit.
     */
    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
