/*
 * Connects a FavoriteArtistsAdapter.ArtistsViewHolder to its row. The constructor finds the
 * letter, avatar, artist name and tab-count views by id, failing if any one is missing. It also
 * routes debounced clicks on the row container to the holder's onItemClick. unbind clears those
 * fields and the listener, and it may be called only once.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FavoriteArtistsAdapter$ArtistsViewHolder_ViewBinding implements Unbinder {
  private FavoriteArtistsAdapter.ArtistsViewHolder target;

  /**
   * Kept so that unbind can detach the click listener the constructor attached.
   */
  private View rootView;

  @UiThread
  public FavoriteArtistsAdapter$ArtistsViewHolder_ViewBinding(
      final FavoriteArtistsAdapter.ArtistsViewHolder target, View source) {
    this.target = target;

    View view;
    target.mLetter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetter'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mName'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs_number, "field 'mTabs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_favorite_artists, "method 'onItemClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteArtistsAdapter.ArtistsViewHolder target = this.target;
    // target doubles as the bound flag. It is null after the first unbind, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLetter = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTabs = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
