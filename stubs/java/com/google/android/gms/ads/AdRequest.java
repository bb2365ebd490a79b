// Stand-in for the unavailable Google Mobile Ads SDK, written from the app's calls: no ad ever loads.
package com.google.android.gms.ads;

/**
 * A request for an ad. It carries nothing: the stand-in never loads ads.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an {@link AdRequest}.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
