package zalvanex;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zalvanex.layouter.IStateFactory;
import zalvanex.layouter.Item;
import zalvanex.layouter.placer.IPlacer;
import zalvanex.layouter.placer.IPlacerFactory;
import zalvanex.layouter.placer.RealPlacerFactory;
import zalvanex.util.StateHelper;
import zalvanex.util.testing.EmptySpy;
import zalvanex.util.testing.ISpy;

/**
 * A chips layout: items are laid out left to right and wrap to a new row when the next one does
 * not fit or the row already holds the maximum number of views; rows are as tall as their
 * tallest view and follow each other downwards. Within its row a view sits at the vertical
 * gravity the gravity resolver (or else the child gravity) gives its position. With
 * {@link #ROW_STRATEGY_CENTER} a row's views are packed together and centred horizontally,
 * otherwise packed at the start; the last row follows the strategy only when built
 * {@code withLastRow(true)}. Built through {@link #newBuilder(Context)}.
 */
public class ZalvaNex extends RecyclerView.LayoutManager implements IStateFactory {

    /** Row strategy: a row's views are packed together and the group is centred in the row. */
    public static final int ROW_STRATEGY_CENTER = 6;

    /**
     * Gives the gravity of the view at an adapter position inside its row.
     */
    public interface IChildGravityResolver {
        int getItemGravity(int position);
    }

    private final int mChildGravity;
    private final IChildGravityResolver mGravityResolver;
    private final int mMaxViewsInRow;
    private final boolean mScrollingEnabled;
    private final int mOrientation;
    private final int mRowStrategy;
    private final boolean mStrategyOnLastRow;

    private final IPlacerFactory mPlacerFactory = new RealPlacerFactory(this);
    private final ISpy mSpy = new EmptySpy();

    /** First adapter position of each row found so far, counted from the top. */
    private final List<Integer> mRowStarts = new ArrayList<>();
    /** The attached rows, top to bottom. */
    private final List<Row> mRows = new ArrayList<>();

    /** First position of the top attached row and its top relative to the top padding. */
    private int mAnchorPosition;
    private int mAnchorOffset;
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;
    private int mRowsWidth;

    private ZalvaNex(Builder builder) {
        mChildGravity = builder.mChildGravity;
        mGravityResolver = builder.mGravityResolver;
        mMaxViewsInRow = builder.mMaxViewsInRow;
        mScrollingEnabled = builder.mScrollingEnabled;
        mOrientation = builder.mOrientation;
        mRowStrategy = builder.mRowStrategy;
        mStrategyOnLastRow = builder.mStrategyOnLastRow;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollingEnabled && mOrientation == RecyclerView.VERTICAL;
    }

    @Override
    public int getSizeMode() {
        return getHeightMode();
    }

    @Override
    public int getEnd() {
        return getHeight();
    }

    private int bottomLimit() {
        return StateHelper.isInfinite(this) ? Integer.MAX_VALUE : getHeight() - getPaddingBottom();
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        mSpy.onLayoutChildren(recycler, state);
        detachAndScrapAttachedViews(recycler);
        mRows.clear();
        if (getItemCount() == 0) {
            mRowStarts.clear();
            mAnchorPosition = 0;
            mAnchorOffset = 0;
            return;
        }
        if (getWidth() != mRowsWidth) {
            mRowStarts.clear();
            mRowsWidth = getWidth();
        }
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            mAnchorPosition = mPendingScrollPosition;
            mAnchorOffset = 0;
            mPendingScrollPosition = RecyclerView.NO_POSITION;
        }
        int anchorRow = findRow(recycler, Math.min(mAnchorPosition, getItemCount() - 1));
        fillDown(recycler, anchorRow, getPaddingTop() + mAnchorOffset, bottomLimit());
        if (mRows.isEmpty()) {
            return;
        }

        // Rows ending above the bottom with nothing left below are pulled down to it.
        Row last = mRows.get(mRows.size() - 1);
        if (bottomLimit() != Integer.MAX_VALUE && last.mEnd == getItemCount()
                && last.mBottom < bottomLimit()) {
            scrollBy(last.mBottom - bottomLimit(), recycler);
        }
        updateAnchor();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mRows.isEmpty()) {
            return 0;
        }
        int scrolled = scrollBy(dy, recycler);
        updateAnchor();
        return scrolled;
    }

    /**
     * Fills the rows that come into view, moves the children by as much of dy as there is content
     * for, and recycles the rows that left the view. Returns the distance scrolled.
     */
    private int scrollBy(int dy, RecyclerView.Recycler recycler) {
        if (dy > 0) {
            Row last = mRows.get(mRows.size() - 1);
            fillDown(recycler, last.mIndex + 1, last.mBottom, bottomLimit() + dy);
            last = mRows.get(mRows.size() - 1);
            dy = Math.min(dy, Math.max(0, last.mBottom - bottomLimit()));
        } else {
            fillUp(recycler, getPaddingTop() + dy);
            dy = Math.max(dy, Math.min(0, mRows.get(0).mTop - getPaddingTop()));
        }
        offsetChildrenVertical(-dy);
        for (Row row : mRows) {
            row.mTop -= dy;
            row.mBottom -= dy;
        }
        recycleOutside(recycler);
        return dy;
    }

    private void updateAnchor() {
        if (!mRows.isEmpty()) {
            mAnchorPosition = mRows.get(0).mStart;
            mAnchorOffset = mRows.get(0).mTop - getPaddingTop();
        }
    }

    /** Index of the row holding position, finding the rows up to it first if needed. */
    private int findRow(RecyclerView.Recycler recycler, int position) {
        if (mRowStarts.isEmpty()) {
            mRowStarts.add(0);
        }
        while (mRowStarts.get(mRowStarts.size() - 1) < position) {
            int known = mRowStarts.size();
            Row row = buildRow(recycler, known - 1);
            for (Item item : row.mItems) {
                recycler.recycleView(item.view());
            }
            if (mRowStarts.size() == known) {
                break;
            }
        }
        int index = mRowStarts.size() - 1;
        while (mRowStarts.get(index) > position) {
            index--;
        }
        return index;
    }

    /**
     * Measures the views of a row, from its first position while they fit in the width and the
     * row has room, and records where the next row starts.
     */
    private Row buildRow(RecyclerView.Recycler recycler, int index) {
        int start = mRowStarts.get(index);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<Item> items = new ArrayList<>();
        int used = 0;
        int height = 0;
        int position = start;
        while (position < getItemCount() && items.size() < mMaxViewsInRow) {
            View view = recycler.getViewForPosition(position);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            if (!items.isEmpty() && used + width > available) {
                recycler.recycleView(view);
                break;
            }
            int viewHeight = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            items.add(new Item(view, width, viewHeight));
            used += width;
            height = Math.max(height, viewHeight);
            position++;
        }
        if (index == mRowStarts.size() - 1 && position < getItemCount()) {
            mRowStarts.add(position);
        }
        return new Row(index, start, position, used, height, items);
    }

    private void fillDown(RecyclerView.Recycler recycler, int index, int top, int limit) {
        while (top < limit && index < mRowStarts.size()) {
            Row row = buildRow(recycler, index);
            placeRow(row, top, true);
            mRows.add(row);
            top = row.mBottom;
            index++;
        }
    }

    private void fillUp(RecyclerView.Recycler recycler, int limit) {
        Row first = mRows.get(0);
        while (first.mTop > limit && first.mIndex > 0) {
            Row row = buildRow(recycler, first.mIndex - 1);
            placeRow(row, first.mTop - row.mHeight, false);
            mRows.add(0, row);
            first = row;
        }
    }

    /** Attaches a row's views after or before the current children and lays them out. */
    private void placeRow(Row row, int top, boolean atEnd) {
        IPlacer placer = atEnd ? mPlacerFactory.getAtEndPlacer() : mPlacerFactory.getAtStartPlacer();
        int count = row.mItems.size();
        for (int i = 0; i < count; i++) {
            // Views added at the start go in reverse, so the children stay in adapter order.
            placer.addView(row.mItems.get(atEnd ? i : count - 1 - i).view());
        }

        int left = getPaddingLeft();
        boolean lastRow = row.mEnd == getItemCount();
        if (mRowStrategy == ROW_STRATEGY_CENTER && (!lastRow || mStrategyOnLastRow)) {
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            left += Math.max(0, (available - row.mWidth) / 2);
        }
        for (int i = 0; i < count; i++) {
            Item item = row.mItems.get(i);
            int gravity = mGravityResolver != null
                    ? mGravityResolver.getItemGravity(row.mStart + i) : mChildGravity;
            int offset = 0;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    offset = (row.mHeight - item.height()) / 2;
                    break;
                case Gravity.BOTTOM:
                    offset = row.mHeight - item.height();
                    break;
                default:
                    break;
            }
            layoutDecoratedWithMargins(item.view(), left, top + offset, left + item.width(),
                    top + offset + item.height());
            left += item.width();
        }
        row.mTop = top;
        row.mBottom = top + row.mHeight;
    }

    /** Recycles the rows that lie wholly above or below the visible area. */
    private void recycleOutside(RecyclerView.Recycler recycler) {
        while (mRows.size() > 1 && mRows.get(0).mBottom <= getPaddingTop()) {
            Row row = mRows.remove(0);
            for (int i = 0; i < row.mItems.size(); i++) {
                removeAndRecycleViewAt(0, recycler);
            }
        }
        while (mRows.size() > 1 && mRows.get(mRows.size() - 1).mTop >= bottomLimit()) {
            Row row = mRows.remove(mRows.size() - 1);
            for (int i = 0; i < row.mItems.size(); i++) {
                removeAndRecycleViewAt(getChildCount() - 1, recycler);
            }
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        mRows.clear();
        mRowStarts.clear();
        mAnchorPosition = 0;
        mAnchorOffset = 0;
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        mRowStarts.clear();
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        mRowStarts.clear();
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        mRowStarts.clear();
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        mRowStarts.clear();
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        mRowStarts.clear();
    }

    /**
     * One row: its index, its positions from start to end (exclusive), its measured views with
     * their total width and the row height, and where it is laid out.
     */
    private static final class Row {
        final int mIndex;
        final int mStart;
        final int mEnd;
        final int mWidth;
        final int mHeight;
        final List<Item> mItems;
        int mTop;
        int mBottom;

        Row(int index, int start, int end, int width, int height, List<Item> items) {
            mIndex = index;
            mStart = start;
            mEnd = end;
            mWidth = width;
            mHeight = height;
            mItems = items;
        }
    }

    /**
     * Collects the options of a {@link ZalvaNex}.
     */
    public static class Builder {
        private int mChildGravity = Gravity.TOP;
        private IChildGravityResolver mGravityResolver;
        private int mMaxViewsInRow = Integer.MAX_VALUE;
        private boolean mScrollingEnabled = true;
        private int mOrientation = RecyclerView.VERTICAL;
        private int mRowStrategy;
        private boolean mStrategyOnLastRow;

        private Builder() {
        }

        /** Vertical gravity of a view in its row, unless a gravity resolver is set. */
        public Builder setChildGravity(int childGravity) {
            mChildGravity = childGravity;
            return this;
        }

        /** Gives each position its own gravity in its row; overrides the child gravity. */
        public Builder setGravityResolver(IChildGravityResolver gravityResolver) {
            mGravityResolver = gravityResolver;
            return this;
        }

        public Builder setMaxViewsInRow(int maxViewsInRow) {
            mMaxViewsInRow = maxViewsInRow;
            return this;
        }

        public Builder setScrollingEnabled(boolean scrollingEnabled) {
            mScrollingEnabled = scrollingEnabled;
            return this;
        }

        /** Scroll direction; rows always wrap downwards, so only VERTICAL scrolls. */
        public Builder setOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        /** How a row places its views across; see {@link #ROW_STRATEGY_CENTER}. */
        public Builder setRowStrategy(int rowStrategy) {
            mRowStrategy = rowStrategy;
            return this;
        }

        /** True makes the last row follow the row strategy too. */
        public Builder withLastRow(boolean strategyOnLastRow) {
            mStrategyOnLastRow = strategyOnLastRow;
            return this;
        }

        public ZalvaNex build() {
            return new ZalvaNex(this);
        }
    }
}
