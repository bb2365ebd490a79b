/*
 * Binds FragmentFlags' RecyclerView field to the required view with id flags_rec, failing in the
 * constructor if it is missing or of another type. unbind nulls the field, and a second unbind
 * throws.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class FragmentFlags_ViewBinding implements Unbinder {
  private FragmentFlags target;

  public FragmentFlags_ViewBinding(FragmentFlags target, View source) {
    this.target = target;

    target.mFlagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.flags_rec, "field 'mFlagsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentFlags target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlagsRecyclerView = null;
  }
}
