/*
 * Shows the top tabs as five pages in a ViewPager2 with a TabLayout strip, each page a
 * FragmentTopTabs for one ranking period: overall, monthly, weekly, daily and most bookmarked.
 * setViewBehaviour fills the title array and then builds the pager. The TabLayoutMediator reads
 * titles by page position, so the array and the adapter's page order must stay aligned. setupData
 * then selects the first tab.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.TopTabsRequest;
import com.zalnenor.ukuleletabs2.util.BaseViewPagerAdapter;
import com.zalnenor.ukuleletabs2.util.ParentFragment;

public class FragmentTopsFilter extends ParentFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager2 mViewPager;

    private String[] mTabTitles;

    public static FragmentTopsFilter newInstance() {
        Bundle args = new Bundle();
        FragmentTopsFilter fragment = new FragmentTopsFilter();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.top_tabs);
    }

    @Override
    public void setScreenName() {
    }

    @Override
    public void setViewBehaviour() {
        // Index order here must match the addFragment order below, because the mediator labels
        // page N with mTabTitles[N]. A new period needs an entry in both places and a larger
        // array.
        mTabTitles = new String[5];
        mTabTitles[0] = findString(R.string.overall);
        mTabTitles[1] = findString(R.string.monthly);
        mTabTitles[2] = findString(R.string.weekly);
        mTabTitles[3] = findString(R.string.daily);
        mTabTitles[4] = findString(R.string.most_bookmarked);
        setupViewPager();
    }

    private void setupViewPager() {
        final BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(),getLifecycle());
        adapter.addFragment(FragmentTopTabs.newInstance(TopTabsRequest.PERIOD_OVERALL));
        adapter.addFragment(FragmentTopTabs.newInstance(TopTabsRequest.PERIOD_MONTHLY));
        adapter.addFragment(FragmentTopTabs.newInstance(TopTabsRequest.PERIOD_WEEKLY));
        adapter.addFragment(FragmentTopTabs.newInstance(TopTabsRequest.PERIOD_DAILY));
        adapter.addFragment(FragmentTopTabs.newInstance(TopTabsRequest.PERIOD_MOST_BOOKMARKED));
        // With five pages, a limit of four keeps every other page alive, so switching periods does
        // not recreate the page fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);

        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) ->
                tab.setText(mTabTitles[position])
        ).attach();
    }

    @Override
    public void setupData(Bundle arg) {
        super.setupData(arg);
        // getTabAt(0) returns a tab only after the mediator's attach in setupViewPager has added
        // the tabs.
        mTabLayout.getTabAt(0).select();
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_tops_filter;
    }

}
