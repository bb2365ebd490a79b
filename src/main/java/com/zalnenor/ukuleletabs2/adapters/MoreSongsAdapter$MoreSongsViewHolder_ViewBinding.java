/*
 * Connects a MoreSongsAdapter.MoreSongsViewHolder to its row. The title, type, part and rating
 * views are found by id into the holder's fields, and a debounced click on the root view calls
 * onItemClick. unbind reverses this once, nulling the four fields and removing the listener.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class MoreSongsAdapter$MoreSongsViewHolder_ViewBinding implements Unbinder {
  private MoreSongsAdapter.MoreSongsViewHolder target;

  /**
   * The root view is kept only so that unbind can remove its click listener.
   */
  private View rootView;

  @UiThread
  public MoreSongsAdapter$MoreSongsViewHolder_ViewBinding(
      final MoreSongsAdapter.MoreSongsViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.song, "field 'mTitle'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mPart = Utils.findRequiredViewAsType(source, R.id.part, "field 'mPart'", TextView.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRating'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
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
    MoreSongsAdapter.MoreSongsViewHolder target = this.target;
    // A second unbind fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mType = null;
    target.mPart = null;
    target.mRating = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
