package com.zalnenor.ukuleletabs2.views;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider line between comments; orientation is DividerItemDecoration.VERTICAL or HORIZONTAL.
 */
public class CommentsItemDecoration extends DividerItemDecoration {

    public CommentsItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
