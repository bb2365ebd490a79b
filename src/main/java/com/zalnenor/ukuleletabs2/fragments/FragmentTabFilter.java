/*
 * Shows three filter pages (country, genre and difficulty) in a pager with a tab strip. It selects
 * the page named by a filter type, taken from the arguments or from a later event.
 * setViewBehaviour builds the titles and the pager, setupData selects the starting tab after a
 * delay, and onEvent changes the selection on the main thread. getFilterSelection maps the stored
 * filter type to a tab index.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.events.EventTabFilterType;
import com.zalnenor.ukuleletabs2.util.BaseViewPagerAdapter;
import com.zalnenor.ukuleletabs2.util.ParentFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentTabFilter extends ParentFragment {

    /**
     * The key under which newInstance stores the int filter type.
     */
    public static final String ARGS_FILTER_TYPE = "ARGS_FILTER_TYPE";
    @BindView(R.id.viewpager)
    ViewPager2 mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    private String[] mTabTitles;
    private int mFilterType;

    public FragmentTabFilter() {
    }

    public static FragmentTabFilter newInstance(int filterType) {
        Bundle args = new Bundle();
        args.putInt(ARGS_FILTER_TYPE, filterType);
        FragmentTabFilter f = new FragmentTabFilter();
        f.setArguments(args);
        return f;
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.filter_tabs);
    }

    @Override
    public void extractArguments() {
        super.extractArguments();
        mFilterType = getArguments().getInt(ARGS_FILTER_TYPE);
    }

    @Override
    public void setScreenName() {

    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_tab_filter;
    }

    @Override
    public void setViewBehaviour() {
        // The titles must exist before setupViewPager, whose mediator reads them by position, and
        // their order must match the order in which the pages are added.
        mTabTitles = new String[]{findString(R.string.country), findString(R.string.genre), findString(R.string.difficulty)};
        setupViewPager();
    }

    private void setupViewPager() {
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), getLifecycle());

        adapter.addFragment(FragmentCountries.newInstance());
        adapter.addFragment(FragmentTabsByGenres.newInstance());
        adapter.addFragment(FragmentTabsByDifficulty.newInstance());

        // With a limit of 3 and only three pages, all pages stay created while the pager is shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);

        // attach links the strip to the pager, so each tab's text is mTabTitles at its position
        // and selecting a tab moves the pager.
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> tab.setText(mTabTitles[position])).attach();
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);
        getFilterSelection();
        // The selection runs 600 ms later and reads mFilterType at that time, so an event that
        // arrives first is not overridden by the argument.
        mTabLayout.postDelayed(() -> {
            mTabLayout.getTabAt(getFilterSelection()).select();
        }, 600);

    }

    public int getFilterSelection() {
        // Maps 101, 102 and 103 to tabs 0, 1 and 2; any other value, including 0 from a missing
        // argument, selects the first tab.
        switch (mFilterType) {
            case 101:
                return 0;
            case 102:
                return 1;
            case 103:
                return 2;
            default:
                return 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventTabFilterType eventTabFilterType) {
        // The new type is stored first, so a delayed selection that is still pending uses it as
        // well.
        mFilterType = eventTabFilterType.getFilterType();
        mTabLayout.getTabAt(getFilterSelection()).select();
    }
}
