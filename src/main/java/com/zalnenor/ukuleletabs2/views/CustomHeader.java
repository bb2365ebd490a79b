package com.zalnenor.ukuleletabs2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.R;

/**
 * Closable header row above a list: an icon, a title telling how many new tabs there are, and a
 * close button that hides the header.
 */
public class CustomHeader extends RelativeLayout {

    @BindView(R.id.root) RelativeLayout mRoot;
    @BindView(R.id.header_image) ImageView mIcon;
    @BindView(R.id.header_title) TextView mTitle;
    @BindView(R.id.header_close) ImageView mClose;

    public CustomHeader(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_custom_header, this);
        // inflate with a root returns that root, so this binds the header's own fields.
        ButterKnife.bind(view);
    }

    /**
     * Shows the number of new tabs, e.g. "3 tabs".
     */
    public void updateUi(int numSongs) {
        mTitle.setText(getResources().getQuantityString(R.plurals.tabs, numSongs, numSongs));
    }

    @OnClick(R.id.header_close)
    public void onCloseClick() {
        setVisibility(View.GONE);
    }
}
