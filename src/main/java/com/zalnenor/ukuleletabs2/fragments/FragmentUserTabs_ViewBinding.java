/*
 * Connects FragmentUserTabs to its layout: the constructor finds the recycler view, the load more
 * text view and the empty view by id and assigns them to the fragment's fields. unbind clears all
 * three, so the fragment stops holding the view tree.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentUserTabs_ViewBinding implements Unbinder {
  private FragmentUserTabs target;

  @UiThread
  public FragmentUserTabs_ViewBinding(FragmentUserTabs target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.text_view_load_more, "field 'mLoadMore'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserTabs target = this.target;
    // Calling unbind a second time throws rather than clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadMore = null;
    target.mEmptyView = null;
  }
}
