/*
 * Finds the four views of an album row in the inflated item view and stores them in the holder.
 * Taps on the row root are sent to the holder's onItemClick. unbind clears those fields and
 * removes the click listener, and it can run only once per binding.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class AlbumAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.AlbumViewHolder target;

  /**
   * Keeps the row root so unbind can remove the listener that was set on it.
   */
  private View view7f0a0297;

  public AlbumAdapter$AlbumViewHolder_ViewBinding(final AlbumAdapter.AlbumViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mSong = Utils.findRequiredViewAsType(source, R.id.song, "field 'mSong'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mPart = Utils.findRequiredViewAsType(source, R.id.part, "field 'mPart'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    view7f0a0297 = view;
    // The debouncing listener ignores a click that arrives too soon after the one before it, which
    // stops a quick double tap from opening the tab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumAdapter.AlbumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSong = null;
    target.mType = null;
    target.mPart = null;
    target.mRatingBar = null;

    // Removing the listener drops its reference to the holder, which was captured as target in the
    // constructor.
    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;
  }
}
