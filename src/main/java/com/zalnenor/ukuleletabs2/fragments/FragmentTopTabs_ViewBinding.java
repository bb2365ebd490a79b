/*
 * Binds a FragmentTopTabs to the swipe layout, recycler view and empty view inside a given root
 * view, with no listeners attached. Each lookup throws if the view is missing or has a different
 * type. unbind nulls the three fields and may run only once.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentTopTabs_ViewBinding implements Unbinder {
  private FragmentTopTabs target;

  public FragmentTopTabs_ViewBinding(FragmentTopTabs target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_top_tabs, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    FragmentTopTabs target = this.target;
    // A second unbind throws, because the target reference records whether the bindings are still
    // live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
