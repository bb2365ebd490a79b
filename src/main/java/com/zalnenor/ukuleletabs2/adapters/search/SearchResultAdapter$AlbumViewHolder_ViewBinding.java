/*
 * Connects an AlbumViewHolder to its row layout: the constructor finds the album title, artist and
 * avatar views under source, stores them in the holder, and sends debounced clicks on the root
 * view to the holder's onItemClick. The root view is kept in view7f0a0297 so that unbind can
 * remove that listener. unbind clears target first and throws if it runs a second time.
 */
package com.zalnenor.ukuleletabs2.adapters.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class SearchResultAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.AlbumViewHolder target;

  private View view7f0a0297;

  public SearchResultAdapter$AlbumViewHolder_ViewBinding(final SearchResultAdapter.AlbumViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing under source or the view has another class; the
    // quoted text names the member in that error.
    target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.album, "field 'mAlbumName'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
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
    SearchResultAdapter.AlbumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumName = null;
    target.mArtist = null;
    target.mAvatar = null;

    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;
  }
}
