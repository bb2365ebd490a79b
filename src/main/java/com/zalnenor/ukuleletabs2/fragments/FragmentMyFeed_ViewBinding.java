/*
 * Looks up the header, swipe-refresh container, recycler list and empty view by resource id in an
 * inflated layout and stores them in a FragmentMyFeed's fields. unbind later clears those fields
 * again. Each lookup throws if the id is absent or the view has another type.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.CustomHeader;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentMyFeed_ViewBinding implements Unbinder {
  private FragmentMyFeed target;

  public FragmentMyFeed_ViewBinding(FragmentMyFeed target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", CustomHeader.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    FragmentMyFeed target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
