/*
 * Connects FragmentArtists to its inflated layout: the constructor finds the required RecyclerView
 * by id and assigns it to the fragment's field, and unbind clears that reference again.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class FragmentArtists_ViewBinding implements Unbinder {
  private FragmentArtists target;

  public FragmentArtists_ViewBinding(FragmentArtists target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentArtists target = this.target;
    // On a second unbind, target is already null and this throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
