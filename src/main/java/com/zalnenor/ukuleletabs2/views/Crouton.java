package com.zalnenor.ukuleletabs2.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line notice shown above a list, e.g. the number of search results.
 */
public class Crouton extends AppCompatTextView {

    public Crouton(@NonNull Context context) {
        super(context);
    }

    public Crouton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryText(String text) {
        setText(text);
    }
}
