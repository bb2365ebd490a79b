package com.zalnenor.ukuleletabs2.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves an empty gap between list items, as wide (horizontal lists) or as tall (vertical lists)
 * as the given divider drawable; the divider itself is never drawn.
 */
public class BlankItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;

    /**
     * orientation is LinearLayoutManager.HORIZONTAL (0) or VERTICAL (1).
     */
    public BlankItemDecoration(Context context, int orientation, int dividerResId) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, dividerResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item gets no gap, so the gaps sit only between items.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = mDivider.getIntrinsicWidth();
        } else {
            outRect.top = mDivider.getIntrinsicHeight();
        }
    }
}
