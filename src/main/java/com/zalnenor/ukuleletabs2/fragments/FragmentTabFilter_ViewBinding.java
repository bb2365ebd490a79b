/*
 * Fills the tab strip and ViewPager2 fields of a FragmentTabFilter from its inflated view, and
 * clears them again on unbind.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalnenor.ukuleletabs2.R;

public class FragmentTabFilter_ViewBinding implements Unbinder {
  private FragmentTabFilter target;

  public FragmentTabFilter_ViewBinding(FragmentTabFilter target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    FragmentTabFilter target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
