/*
 * Binds FragmentFavoriteArtists' recycler view, empty view and banner fields to views found by id
 * in the given root, and nulls them on unbind. Each lookup is required, so a missing id or a view
 * of the wrong type fails in the constructor. unbind works once; a second call finds target null
 * and throws.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentFavoriteArtists_ViewBinding implements Unbinder {
  private FragmentFavoriteArtists target;

  public FragmentFavoriteArtists_ViewBinding(FragmentFavoriteArtists target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", FastScrollRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AdView.class);
  }

  @Override
  public void unbind() {
    FragmentFavoriteArtists target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mBanner = null;
  }
}
