/*
 * Expands and collapses the content child by animating its layout height frame by frame with one
 * ValueAnimator. expand measures the content at the layout's inner width, shows it and runs the
 * height from 0 up to that size. collapse runs the height from its current on-screen value down to
 * 0. mExpanded and the listener change when an animation starts, not when it ends. A new animation
 * cancels the one still running, and a cancelled run skips its end step, so only the latest run
 * sets the final WRAP_CONTENT height or hides the content.
 */
package com.zallanex.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header and whose second child is the content. A tap
 * on the header expands or collapses the content, animating its height over {@code expDuration}
 * ms; the content starts collapsed. With {@code expExpandScrollTogether} the scrolling parent
 * scrolls by each change of height, so the growing content stays in view; with
 * {@code expWithParentScroll} the scrolling parent brings the whole layout into view once it has
 * expanded.
 */
public class ExpandableLayout extends LinearLayout {

    /**
     * Told the new state when the content starts to expand or collapse.
     */
    public interface OnExpandListener {
        void onExpand(boolean expanded);
    }

    /**
     * Animation length in milliseconds, from expDuration; 300 when the attribute is absent.
     */
    private final int mDuration;
    private final boolean mExpandScrollTogether;
    private final boolean mWithParentScroll;

    private View mContent;
    /**
     * Set at the start of each animation, so a header tap in the middle of an expand already
     * counts as expanded and collapses from the partial height.
     */
    private boolean mExpanded;
    /**
     * The running or most recent animator, kept only so the next animateHeight can cancel it.
     */
    private ValueAnimator mAnimator;
    private OnExpandListener mOnExpandListener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout,
                defStyleAttr, 0);
        mDuration = a.getInt(R.styleable.ExpandableLayout_expDuration, 300);
        mExpandScrollTogether = a.getBoolean(R.styleable.ExpandableLayout_expExpandScrollTogether,
                false);
        mWithParentScroll = a.getBoolean(R.styleable.ExpandableLayout_expWithParentScroll, false);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two children: with fewer, getChildAt returns null and the next line
        // throws.
        mContent = getChildAt(1);
        mContent.setVisibility(GONE);
        getChildAt(0).setOnClickListener(v -> {
            if (mExpanded) {
                collapse();
            } else {
                expand();
            }
        });
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand() {
        if (mExpanded) {
            return;
        }
        // Exact inner width with an UNSPECIFIED height makes the content report its full natural
        // height; for example, a 400 px wide layout with 16 px padding on each side measures the
        // content at 368 px wide.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Safe to show before the animation, because animateHeight first sets the height to 0 and
        // the content does not flash at full size.
        mContent.setVisibility(VISIBLE);
        setExpanded(true);
        animateHeight(0, mContent.getMeasuredHeight());
    }

    public void collapse() {
        if (!mExpanded) {
            return;
        }
        setExpanded(false);
        // Starts from the current on-screen height, so collapsing halfway through an expand
        // continues smoothly from that height.
        animateHeight(mContent.getHeight(), 0);
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        if (mOnExpandListener != null) {
            mOnExpandListener.onExpand(expanded);
        }
    }

    private void animateHeight(int from, int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ViewGroup.LayoutParams params = mContent.getLayoutParams();
        // Sets the start height before the first frame, so the first scroll delta below is
        // measured from it.
        params.height = from;
        mContent.setLayoutParams(params);

        mAnimator = ValueAnimator.ofInt(from, to);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            if (mExpandScrollTogether) {
                // params.height still holds the previous frame's height, so this is the change per
                // frame; going from 120 to 135 scrolls the parent 15 px, and on collapse the delta
                // is negative.
                scrollParentBy(height - params.height);
            }
            params.height = height;
            mContent.setLayoutParams(params);
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // One flag per animator, so cancelling an old run does not affect the new one.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                if (mExpanded) {
                    // WRAP_CONTENT replaces the fixed end height, so later changes in the content
                    // resize it normally.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mContent.setLayoutParams(params);
                    if (mWithParentScroll) {
                        // Posted so it runs after the layout pass that applies WRAP_CONTENT, when
                        // getHeight gives the expanded size.
                        post(() -> requestRectangleOnScreen(new Rect(0, 0, getWidth(), getHeight())));
                    }
                } else {
                    // The height stays at 0 while the content is hidden; the next expand measures
                    // it again.
                    mContent.setVisibility(GONE);
                }
            }
        });
        mAnimator.start();
    }

    /** Scrolls the nearest vertically scrollable parent by dy pixels. */
    private void scrollParentBy(int dy) {
        ViewParent parent = getParent();
        // The climb stops at the first parent that is not a View; if no parent can scroll in
        // either direction, nothing scrolls.
        while (parent instanceof View) {
            View view = (View) parent;
            if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                view.scrollBy(0, dy);
                return;
            }
            parent = view.getParent();
        }
    }
}
