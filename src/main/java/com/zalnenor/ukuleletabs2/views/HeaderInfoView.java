/*
 * Clickable header row with an icon, a primary line and a secondary line, each taken from a
 * resource id. The attribute constructor reads the three ids from the HeaderInfoView styleable,
 * init inflates view_header_info and binds its children, and updateUi pushes the ids into them;
 * clicks are routed to the inner root layout.
 */
package com.zalnenor.ukuleletabs2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenor.ukuleletabs2.R;

public class HeaderInfoView extends RelativeLayout {

    @BindView(R.id.root) RelativeLayout mRoot;
    @BindView(R.id.icon) ImageView mIcon;
    @BindView(R.id.primary) TextView mPrimary;
    @BindView(R.id.secondary) TextView mSecondary;

    private int mIconResId;
    private int mStringPrimaryResId;
    private int mStringSecondaryResId;

    public HeaderInfoView(Context context) {
        super(context);
        mStringPrimaryResId = R.string.text_empty;
        mStringSecondaryResId = R.string.text_empty;
        init();
    }

    public HeaderInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeaderInfoView, 0, 0);
        // Indexes 0, 1 and 2 follow the order of the HeaderInfoView styleable; a missing attribute
        // falls back to flag_us or text_empty.
        mIconResId = typedArray.getResourceId(0, R.drawable.flag_us);
        mStringPrimaryResId = typedArray.getResourceId(1, R.string.text_empty);
        mStringSecondaryResId = typedArray.getResourceId(2, R.string.text_empty);
        typedArray.recycle();

        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_header_info, this);
        ButterKnife.bind(view);

        updateUi();
    }

    private void updateUi() {
        mIcon.setImageResource(mIconResId);
        mPrimary.setText(mStringPrimaryResId);
        mSecondary.setText(mStringSecondaryResId);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Forwarded to the inner root layout instead of this view, so taps on the inflated content
        // reach the listener.
        mRoot.setOnClickListener(l);
    }
}
