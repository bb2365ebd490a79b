/*
 * Wires an album row's views into its AlbumAdapter.ViewHolder. The constructor finds the avatar,
 * title and count views by id and puts a debounced click listener on the card that forwards to
 * onItemClick. unbind undoes both, so the holder and the card stop referring to each other.
 */
package com.zalnenor.ukuleletabs2.adapters.artist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class AlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can take the click listener back off the card.
   */
  private View cardView;

  public AlbumAdapter$ViewHolder_ViewBinding(final AlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTabsCount = Utils.findRequiredViewAsType(source, R.id.tabs_count, "field 'mTabsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_view, "method 'onItemClick'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTitle = null;
    target.mTabsCount = null;

    cardView.setOnClickListener(null);
    cardView = null;
  }
}
