/*
 * Connects a TabViewHolder to its row: the song, artist, type and part text views and the rating
 * bar are looked up under source and stored in the holder, and debounced clicks on the root view
 * call onItemClick. unbind nulls target before anything else, so a second call throws; it then
 * clears all five fields and removes the root listener kept in view7f0a0297.
 */
package com.zalnenor.ukuleletabs2.adapters.search;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class SearchResultAdapter$TabViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.TabViewHolder target;

  private View view7f0a0297;

  public SearchResultAdapter$TabViewHolder_ViewBinding(final SearchResultAdapter.TabViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mSong = Utils.findRequiredViewAsType(source, R.id.song, "field 'mSong'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    // rating_bar must be a RatingBar, or the lookup fails with the quoted field name.
    target.mRating = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRating'", RatingBar.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mPart = Utils.findRequiredViewAsType(source, R.id.part, "field 'mPart'", TextView.class);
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
    SearchResultAdapter.TabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSong = null;
    target.mArtist = null;
    target.mRating = null;
    target.mType = null;
    target.mPart = null;

    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;
  }
}
