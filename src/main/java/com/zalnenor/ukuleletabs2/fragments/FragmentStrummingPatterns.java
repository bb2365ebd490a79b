/*
 * Shows a fixed set of strumming patterns in an expandable list, where each pattern is a group
 * whose single child is the same string. A banner ad sits below the list, and a button opens a
 * help page in a dialog. setupData fills the map, loads the ad, and builds the adapter and one
 * WebView. The button handler loads a bundled asset page into that WebView and shows it in a
 * dialog. The lifecycle overrides forward resume, pause, stop and destroy to the banner and the
 * adapter.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.StrummingPatternsAdapter;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.util.ParentFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FragmentStrummingPatterns extends ParentFragment {

    private static final String PATH_DOCUMENTS = "documents";
    private static final String ASSETS_URI = "file:///android_asset/";
    private static final String TAG = FragmentStrummingPatterns.class.getSimpleName();

    public FragmentStrummingPatterns() {
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_strumming_patterns;
    }

    @Override
    public void setViewBehaviour() {
    }

    @Override
    public void setScreenName() {
        //empty
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.strumming_patterns);
    }

    @BindView(R.id.read_strumming_patterns)
    Button mReadStrummingButton;
    @BindView(R.id.expandable_list)
    ExpandableListView mExpandableList;
    @BindView(R.id.banner)
    AdView mBanner;
    StrummingPatternsAdapter mAdapter;
    /**
     * Maps each pattern string to its child list; because it is keyed by text, two equal patterns
     * would share one entry.
     */
    HashMap<String, List<String>> mListData;
    MaterialDialog dialog;
    WebView mView;

    /**
     * The order here is the group order shown in the list, and every entry, including "Not
     * available", becomes a group.
     */
    private final String[] mPatterns = new String[]{
            "d-d-d-d",
            "du-du-du-du",
            "d-du-d-du",
            "d-d-du-du",
            "d-du-du-du",
            "d-d-du-d",
            "du-d-du-d",
            "d-du-u-d",
            "Not available",
            "d-du-u-du",
            "xu-xu-xu-xu",
            "du-xu-du-xu",
            "d-du-xu-du",
            "du-u-d-du",
            "du-xu-xu-du",
            "du-du-u-du",
            "du-xu-xu-xu",
            "d-d-xu-xu",
            "d-d-xu-du",
            "d-D-u-du"
    };

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);
        mListData = new HashMap<>();
        Fomento.get().loadBannerAd(mBanner);
        setData();
    }

    private void setData() {
        //each pattern is its own single child
        for (String patern : mPatterns) {
            mListData.put(patern, Collections.singletonList(patern));
        }
        // Groups come from the array in declared order while children come from the map, so both
        // must hold the same strings.
        mAdapter = new StrummingPatternsAdapter(fragmentContext, Arrays.asList(mPatterns), mListData);
        mExpandableList.setAdapter(mAdapter);
        // One WebView is created here and reused every time the help dialog opens.
        mView = new WebView(fragmentContext);
    }

    @OnClick(R.id.read_strumming_patterns)
    public void onReadStrummingPatternsClick() {
        // The page is reloaded on each click, and overview mode loads it zoomed out so the content
        // fits the view's width.
        mView.loadUrl(getHowToReadPatterns().toString());
        mView.getSettings().setLoadWithOverviewMode(true);
        // A new dialog is built on each click; its neutral button closes it.
        dialog = new MaterialDialog.Builder(fragmentContext)
                .title(R.string.how_to_read_strum_pattern)
                .titleColor(fragmentContext.getResources().getColor(R.color.primary))
                .customView(mView, true)
                .neutralText(R.string.close)
                .buttonsGravity(GravityEnum.CENTER)
                .show();
    }

    public static Uri getHowToReadPatterns() {
        return Uri.parse(ASSETS_URI).buildUpon()
                .appendPath(PATH_DOCUMENTS)
                .appendPath("howtoreadpatterns.html")
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover lifecycle callbacks that arrive while the banner field is not
        // bound.
        if (mBanner != null) {
            mBanner.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment's own pause runs, mirroring onResume, where it
        // resumes after super.onResume.
        if (mBanner != null) {
            mBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // mAdapter stays null if setupData never ran, so the stop is forwarded only when an
        // adapter exists.
        if (mAdapter != null) mAdapter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mBanner != null) {
            // The ad view is destroyed before the fragment itself is torn down.
            mBanner.destroy();
        }
        super.onDestroy();
    }
}
