// Stand-in for the unavailable Google Mobile Ads SDK, written from the app's calls: no ad ever loads.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * How native ads are requested: their video options and the corner of the AdChoices icon.
 */
public final class NativeAdOptions {

    public static final int ADCHOICES_TOP_RIGHT = 1;

    private final VideoOptions mVideoOptions;
    private final int mAdChoicesPlacement;

    private NativeAdOptions(Builder builder) {
        mVideoOptions = builder.mVideoOptions;
        mAdChoicesPlacement = builder.mAdChoicesPlacement;
    }

    /**
     * Builds {@link NativeAdOptions}.
     */
    public static final class Builder {
        private VideoOptions mVideoOptions;
        private int mAdChoicesPlacement = ADCHOICES_TOP_RIGHT;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            mVideoOptions = videoOptions;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            mAdChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
