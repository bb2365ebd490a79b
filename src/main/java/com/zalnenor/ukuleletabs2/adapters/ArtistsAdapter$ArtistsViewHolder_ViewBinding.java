/*
 * Finds the avatar, name and tab-count views of an artist row and stores them in the holder. Taps
 * on the row root go to onItemClick through a debouncing listener, which ignores repeat clicks
 * that arrive too close together. unbind clears the fields and detaches the listener, and it fails
 * if called a second time.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class ArtistsAdapter$ArtistsViewHolder_ViewBinding implements Unbinder {
  private ArtistsAdapter.ArtistsViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the row root.
   */
  private View view7f0a0297;

  public ArtistsAdapter$ArtistsViewHolder_ViewBinding(
      final ArtistsAdapter.ArtistsViewHolder target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    view7f0a0297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ArtistsAdapter.ArtistsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mTabs = null;

    view7f0a0297.setOnClickListener(null);
    // With the reference cleared, the binding no longer holds on to the row's view tree.
    view7f0a0297 = null;
  }
}
