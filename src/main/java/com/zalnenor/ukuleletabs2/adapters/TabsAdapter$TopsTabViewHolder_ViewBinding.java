/*
 * Fills the view fields of a TabsAdapter.TopsTabViewHolder, including its rating bar and index
 * text, and routes taps on the details icon and the card root to the holder. Its lookups match
 * those for the by-difficulty holder, since both holders inflate the same item layout. The
 * constructor wires everything once on the UI thread, and unbind reverses it a single time.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class TabsAdapter$TopsTabViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind nulls it to mark the binding as cleared.
   */
  private TabsAdapter.TopsTabViewHolder target;

  /**
   * Details icon, kept so unbind can detach its listener, as is the card root below.
   */
  private View view7f0a0100;

  private View view7f0a00ac;

  @UiThread
  public TabsAdapter$TopsTabViewHolder_ViewBinding(final TabsAdapter.TopsTabViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has the wrong type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mSongTitle = Utils.findRequiredViewAsType(source, R.id.song, "field 'mSongTitle'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    target.mAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.additional_info, "field 'mAdditionalInfo'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
    // One lookup serves both mDetails and the onDetailsClick handler.
    view = Utils.findRequiredView(source, R.id.details, "field 'mDetails' and method 'onDetailsClick'");
    target.mDetails = Utils.castView(view, R.id.details, "field 'mDetails'", ImageView.class);
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClick(p0);
      }
    });
    // The card root only carries the item click handler.
    view = Utils.findRequiredView(source, R.id.card_view_root, "method 'onItemClick'");
    view7f0a00ac = view;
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
    TabsAdapter.TopsTabViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mSongTitle = null;
    target.mArtist = null;
    target.mAdditionalInfo = null;
    target.mRatingBar = null;
    target.mIndex = null;
    target.mDetails = null;

    // Removing the listeners stops the views from keeping the holder reachable.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
  }
}
