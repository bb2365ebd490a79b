/*
 * Connects FragmentUserProfile to its layout by finding the recycler view by id and storing it in
 * the fragment's field; unbind drops that reference and throws if called a second time.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class FragmentUserProfile_ViewBinding implements Unbinder {
  private FragmentUserProfile target;

  @UiThread
  public FragmentUserProfile_ViewBinding(FragmentUserProfile target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
