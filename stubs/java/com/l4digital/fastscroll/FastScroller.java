// Stand-in for the unavailable fastscroll library, written from the app's calls.
package com.l4digital.fastscroll;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a fast-scroll handle on the right edge of a RecyclerView and, while the handle is
 * dragged, a bubble with the section text of the item at the handle. Dragging the handle
 * scrolls the list to the matching position.
 */
public class FastScroller extends RecyclerView.ItemDecoration
        implements RecyclerView.OnItemTouchListener {

    /**
     * Supplies the bubble text for an adapter position.
     */
    public interface SectionIndexer {
        String getSectionText(int position);
    }

    private static final long HIDE_DELAY_MS = 1000;

    private final RecyclerView mRecyclerView;
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHandleWidth;
    private final float mHandleHeight;
    private final float mTouchWidth;
    private final float mBubbleRadius;
    private final Runnable mHideRunnable;

    private boolean mEnabled;
    private boolean mHideScrollbar = true;
    private boolean mShown;
    private boolean mDragging;

    /**
     * Here the handle and bubble are painted on the list's canvas as an item decoration and touch
     * listener, while the library's FastScroller is a LinearLayout holding its own handle and
     * bubble views.
     */
    FastScroller(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        float density = recyclerView.getResources().getDisplayMetrics().density;
        mHandleWidth = 6 * density;
        mHandleHeight = 48 * density;
        mTouchWidth = 32 * density;
        mBubbleRadius = 32 * density;
        // Handle, bubble and text colours and the text size are fixed here, whereas the library
        // lets them be set through setters such as setHandleColor, setBubbleColor and
        // setBubbleTextColor.
        mHandlePaint.setColor(Color.parseColor("#8A000000"));
        mBubblePaint.setColor(Color.parseColor("#3F51B5"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(28 * density);
        mHideRunnable = () -> {
            mShown = false;
            mRecyclerView.invalidate();
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy != 0) {
                    show();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mDragging) {
                    scheduleHide();
                }
            }
        });
    }

    void setEnabled(boolean enabled) {
        if (enabled == mEnabled) {
            return;
        }
        mEnabled = enabled;
        if (enabled) {
            mRecyclerView.addItemDecoration(this);
            mRecyclerView.addOnItemTouchListener(this);
        } else {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(this);
        }
        mRecyclerView.invalidate();
    }

    void setHideScrollbar(boolean hideScrollbar) {
        mHideScrollbar = hideScrollbar;
        mRecyclerView.removeCallbacks(mHideRunnable);
        mShown = !hideScrollbar;
        mRecyclerView.invalidate();
    }

    private void show() {
        mRecyclerView.removeCallbacks(mHideRunnable);
        mShown = true;
        mRecyclerView.invalidate();
    }

    private void scheduleHide() {
        if (mHideScrollbar) {
            mRecyclerView.removeCallbacks(mHideRunnable);
            mRecyclerView.postDelayed(mHideRunnable, HIDE_DELAY_MS);
        }
    }

    private boolean canScroll() {
        return mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0
                && mRecyclerView.computeVerticalScrollRange() > mRecyclerView.getHeight();
    }

    /** Top of the handle, following the list's scroll position. */
    private float handleTop() {
        int range = mRecyclerView.computeVerticalScrollRange()
                - mRecyclerView.computeVerticalScrollExtent();
        float fraction = range <= 0 ? 0 : mRecyclerView.computeVerticalScrollOffset() / (float) range;
        return fraction * (mRecyclerView.getHeight() - mHandleHeight);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!canScroll() || !(mShown || mDragging)) {
            return;
        }
        float right = parent.getWidth();
        float top = handleTop();
        canvas.drawRoundRect(new RectF(right - mHandleWidth, top, right, top + mHandleHeight),
                mHandleWidth / 2, mHandleWidth / 2, mHandlePaint);

        if (mDragging && parent.getAdapter() instanceof SectionIndexer) {
            String text = ((SectionIndexer) parent.getAdapter()).getSectionText(positionAtHandle());
            float cx = right - mTouchWidth - mBubbleRadius;
            float cy = Math.max(mBubbleRadius, top + mHandleHeight / 2);
            canvas.drawCircle(cx, cy, mBubbleRadius, mBubblePaint);
            canvas.drawText(text, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2,
                    mTextPaint);
        }
    }

    /** The adapter position matching the handle, or -1 for an empty list. */
    private int positionAtHandle() {
        int count = mRecyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        float travel = mRecyclerView.getHeight() - mHandleHeight;
        float fraction = travel <= 0 ? 0 : handleTop() / travel;
        return Math.min(count - 1, (int) (fraction * count));
    }

    private void scrollTo(float y) {
        int count = mRecyclerView.getAdapter().getItemCount();
        float fraction = Math.max(0f, Math.min(1f, y / mRecyclerView.getHeight()));
        int position = Math.min(count - 1, (int) (fraction * count));
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
        mRecyclerView.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && canScroll()
                && e.getX() >= rv.getWidth() - mTouchWidth) {
            mDragging = true;
            show();
            rv.getParent().requestDisallowInterceptTouchEvent(true);
            scrollTo(e.getY());
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                rv.invalidate();
                scheduleHide();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
