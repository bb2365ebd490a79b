/*
 * Wraps a progress bar inflated from view_loading, toggled with show and hide, where hide uses
 * GONE so the view takes no layout space; isVisible reports only the VISIBLE state.
 */
package com.zalnenor.ukuleletabs2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenor.ukuleletabs2.R;

public class LoadingView extends RelativeLayout {

    @BindView(R.id.progress) ProgressBar mProgress;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The cast holds because inflate returns this view, a RelativeLayout, when it is the
        // attach root.
        RelativeLayout view = (RelativeLayout)inflate(getContext(), R.layout.view_loading, this);
        ButterKnife.bind(view);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
