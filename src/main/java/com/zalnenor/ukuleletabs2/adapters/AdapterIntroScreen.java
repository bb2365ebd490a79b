/*
 * Feeds a ViewPager2 from a list of fragments supplied by the caller. Position i shows the
 * fragment at index i, and the page count is the list's size.
 */
package com.zalnenor.ukuleletabs2.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter for the pages of the first-run tour.
 */
public class AdapterIntroScreen extends FragmentStateAdapter {

    /**
     * The list is stored as passed in, not copied, so changing it from outside changes what the
     * pager sees.
     */
    private final List<Fragment> mFragments;

    public AdapterIntroScreen(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands out the stored instance, not a new fragment. A position outside 0 to size-1 throws
        // from List.get.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
