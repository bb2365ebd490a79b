package com.zalnenor.ukuleletabs2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Layer of a screen that full-screen ads (interstitial, rewarded video) are shown over; the
 * screen hands it to Fomento together with the activity.
 */
public class AdDecorView extends FrameLayout {

    public AdDecorView(@NonNull Context context) {
        super(context);
    }

    public AdDecorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
