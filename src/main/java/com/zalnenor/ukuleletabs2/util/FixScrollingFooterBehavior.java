package com.zalnenor.ukuleletabs2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior{

    /**
     * Default constructor for instantiating ScrollingViewBehavior.
     */
    public FixScrollingFooterBehavior() {
    }
    /**
     * Default constructor for inflating ScrollingViewBehavior from layout.
     *
     * @param context The {@link Context}.
     * @param attrs   The {@link AttributeSet}.
     */
    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Set from the first dependency seen and reused on every later call.
     */
    private AppBarLayout appBarLayout;


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) appBarLayout = (AppBarLayout) dependency;
        boolean result = super.onDependentViewChanged(parent, child, dependency);
        // Runs after super has positioned the child. The padding follows the bar offset: range 200
        // and top -50 give 150, and fully collapsed (top -200) gives 0.
        int newPadding = calculateBottomPadding(appBarLayout);
        boolean needsPadding = newPadding != child.getPaddingBottom();
        if (needsPadding) {
            child.setPadding(child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    newPadding);
            child.requestLayout();
        }
        // Returns true when either the padding or super changed the child, so CoordinatorLayout
        // treats the child as changed.
        return needsPadding || result;
    }

    /**
     * Bottom padding that keeps the footer visible: the AppBar's total scroll range
     * plus its current top offset.
     */
    private int calculateBottomPadding(AppBarLayout layout) {
        return layout.getTotalScrollRange() + layout.getTop();
    }

}
