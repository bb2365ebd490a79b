/*
 * Fills FragmentHistory's recycler view, empty view and swipe layout fields with views from the
 * source layout. Each lookup requires the id to exist with the stated type, and fails otherwise.
 * unbind clears the three fields.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentHistory_ViewBinding implements Unbinder {
  private FragmentHistory target;

  public FragmentHistory_ViewBinding(FragmentHistory target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_history, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentHistory target = this.target;
    // target is cleared below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mSwipe = null;
  }
}
