// Stand-in for the unavailable fastscroll library, written from the app's calls.
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with a {@link FastScroller}: a handle on the right edge that can be dragged,
 * with a bubble showing the section text of the adapter.
 */
public class FastScrollRecyclerView extends RecyclerView {

    private final FastScroller mFastScroller;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFastScroller = new FastScroller(this);
    }

    /** Shows or removes the handle and bubble. */
    public void setFastScrollEnabled(boolean enabled) {
        mFastScroller.setEnabled(enabled);
    }

    /** True hides the handle while the list is idle; false keeps it shown. */
    public void setHideScrollbar(boolean hideScrollbar) {
        mFastScroller.setHideScrollbar(hideScrollbar);
    }
}
