/*
 * Connects an ArtistViewHolder to its row: the avatar and name views found under source go into
 * the holder's fields, and debounced clicks on the root view call its onItemClick. unbind must run
 * only once; it nulls target first, clears both fields and removes the root listener held in
 * view7f0a0297.
 */
package com.zalnenor.ukuleletabs2.adapters.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class SearchResultAdapter$ArtistViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.ArtistViewHolder target;

  private View view7f0a0297;

  public SearchResultAdapter$ArtistViewHolder_ViewBinding(final SearchResultAdapter.ArtistViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    view7f0a0297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultAdapter.ArtistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;

    // Removing the listener drops the anonymous listener's hold on target, which it captured in
    // the constructor.
    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;
  }
}
