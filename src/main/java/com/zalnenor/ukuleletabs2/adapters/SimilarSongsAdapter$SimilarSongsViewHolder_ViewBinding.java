/*
 * Binds a similar-song row holder. It finds the avatar image and the title and artist texts in the
 * row view, and sends debounced taps on the root to onItemClick along with the tapped view. unbind
 * clears those fields and removes the root's listener; there is no parent binding to chain to.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class SimilarSongsAdapter$SimilarSongsViewHolder_ViewBinding implements Unbinder {
  private SimilarSongsAdapter.SimilarSongsViewHolder target;

  /**
   * Held only so unbind can detach the listener from the root view.
   */
  private View view7f0a0297;

  public SimilarSongsAdapter$SimilarSongsViewHolder_ViewBinding(
      final SimilarSongsAdapter.SimilarSongsViewHolder target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mSongTitle = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'mSongTitle'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    view7f0a0297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded so the holder can use its context to start an activity.
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SimilarSongsAdapter.SimilarSongsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mSongTitle = null;
    target.mArtist = null;

    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;
  }
}
