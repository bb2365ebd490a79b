/*
 * Connects the three view fields of FragmentRandomTabs to views in its inflated layout and clears
 * them again. The constructor looks up each id in source and casts the view to the field's type,
 * failing with an exception that names the field if the view is absent or has the wrong type.
 * unbind nulls the fields and can run only once.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;

public class FragmentRandomTabs_ViewBinding implements Unbinder {
  private FragmentRandomTabs target;

  @UiThread
  public FragmentRandomTabs_ViewBinding(FragmentRandomTabs target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.random_tabs, "field 'mRecyclerView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRandomTabs target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBanner = null;
  }
}
