/*
 * Binds FragmentSettings' mRecyclerView to the recycler_view_settings view and clears it on
 * unbind. A second unbind throws IllegalStateException because the first call nulls target.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class FragmentSettings_ViewBinding implements Unbinder {
  private FragmentSettings target;

  public FragmentSettings_ViewBinding(FragmentSettings target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_settings, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
