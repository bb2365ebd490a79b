/*
 * Runs a five-page intro tour and then hands off to the welcome screen. The pages are built from
 * three parallel resource arrays and shown in a ViewPager2, with a matching page indicator.
 * mPosition tracks the visible page. Swipes update it through the page callback, and the Next
 * button advances it. Skip, system back, and Next on the last page all open WelcomeActivity and
 * finish the tour.
 */
package com.zalnenor.ukuleletabs2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnenor.ukuleletabs2.adapters.AdapterIntroScreen;
import com.zalnenor.ukuleletabs2.fragments.FragmentIntroScreen;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentActivity;

import java.util.ArrayList;
import java.util.List;

import pageindicatorview.PageIndicatorView;

/**
 * Displays first time tour
 */
public class TourActivity extends ParentActivity {

    /**
     * The three arrays are parallel, so index i supplies page i's image, title and subtitle. Each
     * needs at least five entries, because the list builder reads indices 0 to 4.
     */
    private final int[] mImageViewIds = {R.drawable.intro_anywhere, R.drawable.intro_unique, R.drawable.intro_sync, R.drawable.intro_pref, R.drawable.intro_adfree};
    private final int[] mTitleIds = {R.string.intro_first_title, R.string.intro_second_title, R.string.intro_third_title, R.string.intro_fourth_title, R.string.intro_fifth_title};
    private final int[] mSubtitleIds = {R.string.intro_first_subtitle, R.string.intro_second_subtitle, R.string.intro_third_subtitle, R.string.intro_fourth_subtitle, R.string.intro_fifth_subtitle};
    private AdapterIntroScreen mPagerAdapter;
    private PageIndicatorView pagerIndicatorView;
    private ViewPager2 mViewPager;
    private TextView tvSkip;
    private ImageView ivNext;
    private List<Fragment> mFragmentList;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        // Views must be looked up before the click listeners are attached, since the listeners are
        // set on those fields.
        initViews();
        initClickListeners();
        initializeFragmentList();
        if (Helper.checkIfListIsValid(mFragmentList)) {
            // The indicator count matches the list size, so its dots line up with the adapter's
            // pages.
            pagerIndicatorView.setCount(mFragmentList.size());
            mPagerAdapter = new AdapterIntroScreen(getSupportFragmentManager(), getLifecycle(), mFragmentList);
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Keeping mPosition in sync with swipes lets Next continue from the page
                    // actually shown.
                    mPosition = position;
                    pagerIndicatorView.setSelection(position);
                }
            });
        }
        // Back is redirected to skip, so it never steps to an earlier page; it leaves the tour for
        // the welcome screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onSkipPressed();
            }
        });
    }

    private void initClickListeners() {
        tvSkip.setOnClickListener(view -> onSkipPressed());
        ivNext.setOnClickListener(view -> onNextClick());
    }

    private void initViews() {
        mViewPager = findViewById(R.id.intro_view_pager);
        pagerIndicatorView = findViewById(R.id.pager_indicator);
        tvSkip = findViewById(R.id.text_view_skip);
        ivNext = findViewById(R.id.image_view_next);
    }

    public void initializeFragmentList() {
        mPosition = 0;
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mFragmentList.add(FragmentIntroScreen.newInstance(mImageViewIds[i], mTitleIds[i], mSubtitleIds[i]));
        }
    }

    public void onSkipPressed() {
        startActivity(new Intent(this, WelcomeActivity.class));
        // Finishing keeps the tour out of the back stack.
        finish();
    }

    public void onNextClick() {
        // Index 4 is the last of five pages. For example, Next at position 3 moves to page 4,
        // while Next at position 4 opens the welcome screen.
        if (mPosition < 4) {
            ++mPosition;
            mViewPager.setCurrentItem(mPosition);
        }
        else onSkipPressed();
    }
}
