/*
 * Displays one screen made of an image, a title and a subtitle, each given as a resource id.
 * newInstance puts the three ids in the arguments bundle. extractArguments copies them into
 * fields, and setupData applies them to the bound views. The ids shown therefore depend on
 * extractArguments having run first.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.util.ParentFragment;

public class FragmentIntroScreen extends ParentFragment {
    public static final String ARGS_IMAGE = "ARGS_IMAGE";
    public static final String ARGS_TITLE = "ARGS_TITLE";
    public static final String ARGS_SUBTITLE = "ARGS_SUBTITLE";
    private int mImageId;
    private int mTitleId;
    private int mSubtitleId;

    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.text_title)
    TextView mTitle;
    @BindView(R.id.text_subtitle)
    TextView mSubtitle;

    /**
     * All three values must be resource ids. The title and subtitle go to setText(int), which
     * throws for an id that does not resolve.
     */
    public static FragmentIntroScreen newInstance(int imageId, int titleId, int subtitleId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_IMAGE, imageId);
        bundle.putInt(ARGS_TITLE, titleId);
        bundle.putInt(ARGS_SUBTITLE, subtitleId);

        FragmentIntroScreen fragment = new FragmentIntroScreen();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void extractArguments() {
        super.extractArguments();
        // Requires arguments set through newInstance. Without them getArguments() returns null and
        // these reads fail. A missing key reads as 0.
        mImageId = getArguments().getInt(ARGS_IMAGE);
        mTitleId = getArguments().getInt(ARGS_TITLE);
        mSubtitleId = getArguments().getInt(ARGS_SUBTITLE);
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);

        mImageView.setImageResource(mImageId);
        mTitle.setText(mTitleId);
        mSubtitle.setText(mSubtitleId);
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_intro;
    }

    @Override
    public void setViewBehaviour() {

    }

    @Override
    public void setScreenName() {

    }

    @Override
    public String provideToolbarTitle() {
        return null;
    }
}
