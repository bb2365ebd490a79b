/*
 * Binds RandomTabsViewHolder's avatar, song and artist views by id and routes clicks on the
 * details button and on the card to onOptionsClick and onItemClick. Each view found for a click is
 * kept in a field so unbind can remove its listener. Unbind then nulls the holder's fields and
 * drops the target, and a second call throws.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class RandomTabsAdapter$RandomTabsViewHolder_ViewBinding implements Unbinder {
  private RandomTabsAdapter.RandomTabsViewHolder target;

  private View view7f0a0100;

  private View view7f0a00ab;

  public RandomTabsAdapter$RandomTabsViewHolder_ViewBinding(RandomTabsAdapter.RandomTabsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mSong = Utils.findRequiredViewAsType(source, R.id.song, "field 'mSong'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details, "method 'onOptionsClick'");
    view7f0a0100 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks across all its listeners into one,
    // so a double tap opens only one popup or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view, "method 'onItemClick'");
    view7f0a00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RandomTabsAdapter.RandomTabsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mSong = null;
    target.mArtist = null;

    // Removing the listeners releases the closures that hold target.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a00ab.setOnClickListener(null);
    view7f0a00ab = null;
  }
}
