/*
 * Progress overlay that inflates app_progress into itself and tints its indeterminate progress bar
 * with a color resource. The attribute constructor reads that color from the ProgressLayout
 * styleable, defaulting to accent, then init binds the children and updateUi applies the tint.
 * Visibility is driven by show, hide or setEnabled, with hide leaving the layout space reserved.
 */
package com.zalnenor.ukuleletabs2.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenor.ukuleletabs2.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ProgressLayout extends RelativeLayout {

    @BindView(R.id.app_progress_container) RelativeLayout mContainer;
    @BindView(R.id.app_progressbar) MaterialProgressBar mProgressBar;

    private int mColorResId;

    public ProgressLayout(Context context) {
        super(context);
        mColorResId = R.color.accent;
        init();
    }

    public ProgressLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressLayout, 0, 0);
        mColorResId = typedArray.getResourceId(0, R.color.accent);
        typedArray.recycle();

        init();
    }

    private void init() {
        RelativeLayout view = (RelativeLayout)inflate(getContext(), R.layout.app_progress, this);
        ButterKnife.bind(view);

        updateUi();
    }

    private void updateUi() {
        // Resolves the color id to one color and wraps it in a single-state list, so every state
        // of the bar gets the same tint.
        mProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(getContext().getResources().getColor(mColorResId)));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        // INVISIBLE keeps the space, unlike LoadingView.hide, which uses GONE.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if(enabled) {
            show();
        } else {
            hide();
        }
    }
}
