/*
 * Image view that keeps its measured width and overrides the height to 80 percent of it.
 */
package com.zalnenor.ukuleletabs2.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure runs first so getMeasuredWidth is valid; a width of 500 gives a
        // height of 400, whatever the height spec asked for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = (int) ((float)width * 0.8f); // height is 80% of the measured width
        setMeasuredDimension(width, height);
    }
}
