package com.zalnenor.ukuleletabs2.util;

import android.view.View;

/**
 * Slides a bottom bar out of sight (down by its own height) and back into place.
 */
public class Animations {

    private static final long DURATION = 200;

    public static void slideDown(View view) {
        view.animate().translationY(view.getHeight()).setDuration(DURATION).start();
    }

    public static void slideUp(View view) {
        view.animate().translationY(0).setDuration(DURATION).start();
    }
}
