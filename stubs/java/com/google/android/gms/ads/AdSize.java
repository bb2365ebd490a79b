// Stand-in for the unavailable Google Mobile Ads SDK, written from the app's calls: no ad ever loads.
package com.google.android.gms.ads;

/**
 * Width and height of a banner in dp.
 */
public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
