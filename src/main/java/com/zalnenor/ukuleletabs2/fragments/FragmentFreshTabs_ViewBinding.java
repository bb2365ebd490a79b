/*
 * Connects a FragmentFreshTabs instance to its layout. The constructor finds the swipe layout,
 * recycler view and empty view in the source view and stores them in the fragment's fields. It
 * also gives the header a debounced click listener that calls onHeaderClick. unbind undoes this
 * exactly once.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentFreshTabs_ViewBinding implements Unbinder {
  private FragmentFreshTabs target;

  /**
   * Holds the header view so unbind can detach its click listener.
   */
  private View view7f0a0162;

  public FragmentFreshTabs_ViewBinding(final FragmentFreshTabs target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_fresh_tabs, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.header_fresh_tabs, "method 'onHeaderClick'");
    view7f0a0162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderClick();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentFreshTabs target = this.target;
    // target is cleared just below, so a second unbind call fails here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    view7f0a0162.setOnClickListener(null);
    view7f0a0162 = null;
  }
}
