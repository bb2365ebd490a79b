package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvanex.ZalvaNex;

/**
 * The genre chips layout (zalvanex.ZalvaNex) with the options FragmentTabsByGenres builds it with:
 * at most three chips a row, wrapping when a chip does not fit, every row centred, chips centred
 * vertically in their row, vertical scrolling.
 */
@RunWith(RobolectricTestRunner.class)
public class ChipsLayoutTest {

    /** The layout manager exactly as FragmentTabsByGenres.configureLayoutManager builds it. */
    private static ZalvaNex genresLayout(Context context) {
        return ZalvaNex.newBuilder(context).setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(3)
                .setGravityResolver(i -> Gravity.CENTER)
                .setOrientation(1)
                .setRowStrategy(6)
                .withLastRow(true)
                .build();
    }

    /** Chips of fixed sizes, {width, height} each. */
    private static RecyclerView chips(int width, int height, int[]... sizes) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(genresLayout(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(sizes[position][0], sizes[position][1]));
            }

            @Override
            public int getItemCount() {
                return sizes.length;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, height);
        return list;
    }

    private static View at(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rowsHoldThreeChipsAtMostAndAreCentred() {
        RecyclerView list = chips(1000, 1000, new int[]{200, 100}, new int[]{200, 60}, new int[]{200, 100},
                new int[]{300, 100});
        // row 1: three chips of 600 px centred in 1000 px, the 60 px chip centred in the 100 px row
        assertEquals(200, at(list, 0).getLeft());
        assertEquals(400, at(list, 1).getLeft());
        assertEquals(20, at(list, 1).getTop());
        assertEquals(600, at(list, 2).getLeft());
        // row 2: the fourth chip alone, centred too (the last row follows the strategy)
        assertEquals(100, at(list, 3).getTop());
        assertEquals(350, at(list, 3).getLeft());
    }

    @Test
    public void aChipThatDoesNotFitStartsTheNextRow() {
        RecyclerView list = chips(1000, 1000, new int[]{600, 80}, new int[]{500, 80}, new int[]{200, 80});
        assertEquals(200, at(list, 0).getLeft());
        assertEquals(0, at(list, 0).getTop());
        // 600 + 500 > 1000: the second chip wraps, and the third joins it (700 px centred)
        assertEquals(80, at(list, 1).getTop());
        assertEquals(150, at(list, 1).getLeft());
        assertEquals(80, at(list, 2).getTop());
        assertEquals(650, at(list, 2).getLeft());
    }

    @Test
    public void scrollingMovesWholeRowsIntoView() {
        int[][] sizes = new int[30][];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = new int[]{300, 100};
        }
        RecyclerView list = chips(1000, 250, sizes);
        // ten rows of three; only the first three rows are laid out
        assertEquals(9, list.getChildCount());
        list.scrollBy(0, 400);
        assertEquals(12, list.getChildAdapterPosition(list.getChildAt(0)));
        assertEquals(0, list.getChildAt(0).getTop());
        // the end stops the scroll: 10 rows of 100 px in 250 px
        list.scrollBy(0, 5000);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(29, list.getChildAdapterPosition(last));
        assertEquals(250, last.getBottom());
    }
}
