/*
 * Placeholder view shown when a list has nothing to display: it inflates view_empty into itself,
 * binds the icon and text, and shows a description string. Callers switch it on and off with show,
 * hide or setEnabled, and change icon and message together through updateIcon after an empty
 * result or a failed load.
 */
package com.zalnenor.ukuleletabs2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenor.ukuleletabs2.R;

public class EmptyView extends RelativeLayout {

    /**
     * Flags for updateIcon; the two connection-related values share one icon.
     */
    public static final int FLAG_NO_FILES = 0;
    public static final int FLAG_NO_CONNECTION = 1;
    public static final int FLAG_SOCKET_TIMEOUT = 2;

    @BindView(R.id.root) LinearLayout mRoot;
    @BindView(R.id.icon) ImageView mIcon;
    @BindView(R.id.text) TextView mText;

    /**
     * String resource id shown in the text view; the attribute constructor reads it from the first
     * styleable attribute, falling back to text_empty.
     */
    int mDescription;

    public EmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0);
        mDescription = typedArray.getResourceId(0, R.string.text_empty);
        typedArray.recycle();

        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_empty, this);
        // inflate attaches the layout to this view and returns this view, so binding fills this
        // view's own fields.
        ButterKnife.bind(view);

        updateUi();
    }

    private void updateUi() {
        mText.setText(mDescription);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Only a visible view is changed, so a GONE view stays GONE instead of becoming INVISIBLE.
        if(getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(View.INVISIBLE);
    }

    public void setDescription(int id) {
        mDescription = id;
        updateUi();
    }

    /**
     * Sets the text directly without touching mDescription, so a later setDescription(int) call
     * replaces it.
     */
    public void setDescription(String text) {
        mText.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if(enabled) {
            show();
        } else {
            hide();
        }
    }

    public void updateIcon(int flag, String text) {
        Drawable icon;

        switch (flag) {
            case FLAG_NO_CONNECTION:
            case FLAG_SOCKET_TIMEOUT:
                icon = ContextCompat.getDrawable(mRoot.getContext(), R.drawable.ic_no_connection);
                break;
            case FLAG_NO_FILES:
            // Any unknown flag, such as 5, gets the folder icon just like FLAG_NO_FILES.
            default:
                icon = ContextCompat.getDrawable(mRoot.getContext(), R.drawable.ic_folder_open);
                break;
        }

        mIcon.setImageDrawable(icon);
        mText.setText(text);
    }
}
