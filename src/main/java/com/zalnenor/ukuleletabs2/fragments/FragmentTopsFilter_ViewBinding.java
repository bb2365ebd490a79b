/*
 * Connects FragmentTopsFilter to its layout: the constructor finds the tab layout and pager by id
 * and stores them in the fragment's fields, and unbind clears them so the fragment no longer holds
 * the views.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalnenor.ukuleletabs2.R;

public class FragmentTopsFilter_ViewBinding implements Unbinder {
  private FragmentTopsFilter target;

  @UiThread
  public FragmentTopsFilter_ViewBinding(FragmentTopsFilter target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTopsFilter target = this.target;
    // A second unbind finds target already null and fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
