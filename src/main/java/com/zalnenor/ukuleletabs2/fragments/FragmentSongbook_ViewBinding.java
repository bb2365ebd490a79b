/*
 * Binds the songbook fragment's swipe-refresh container, empty view, banner ad, tab strip and
 * pager into its fields by id, without any listeners. Each lookup fails at once if the view is
 * missing from the root or has another type. unbind may be called only once; it clears the target
 * reference and sets the five fields to null so the fragment stops holding the views.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentSongbook_ViewBinding implements Unbinder {
  private FragmentSongbook target;

  public FragmentSongbook_ViewBinding(FragmentSongbook target, View source) {
    this.target = target;

    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_songbook, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AdView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    FragmentSongbook target = this.target;
    // Guards against a repeated unbind, since the first call has already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipe = null;
    target.mEmptyView = null;
    target.mBanner = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
