/*
 * Changes how the app bar takes part in fling-driven nested scrolling, ending such a scroll once
 * the bar can move no further in that direction. Both nested-scroll callbacks first let
 * AppBarLayout.Behavior do its normal work and then pass the vertical delta to one shared check.
 * That check acts only on TYPE_NON_TOUCH scrolls, so finger drags are left unchanged.
 */
package com.zalnenor.ukuleletabs2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               AppBarLayout appBarLayout, View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, appBarLayout, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);

        stopNestedScrollIfNeeded(dyUnconsumed, appBarLayout, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout appBarLayout, View target, int dx, int dy,
                                  int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy,
                consumed, type);

        stopNestedScrollIfNeeded(dy, appBarLayout, target, type);
    }

    /**
     * An offset of 0 means fully expanded and -totalScrollRange fully collapsed. With a range of
     * 200, a fling pushing toward collapse (dy > 0) is stopped at offset -200, and one pushing
     * toward expansion (dy < 0) is stopped at 0.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout abl,
                                          View target, int type) {

        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currentOffset = getTopAndBottomOffset();
            if (dy < 0 && currentOffset == 0
                    || dy > 0 && currentOffset == -abl.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }

    }

}
