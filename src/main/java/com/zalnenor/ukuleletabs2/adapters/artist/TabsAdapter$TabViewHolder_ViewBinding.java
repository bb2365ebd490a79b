/*
 * Binds the song, type, part and rating views of a TabsAdapter.TabViewHolder, and sends debounced
 * clicks on the root view to onItemClick. The top-tab binding builds on this class. It runs this
 * constructor before its own lookup and this unbind after its own cleanup, so the shared fields
 * and the listener are handled in one place.
 */
package com.zalnenor.ukuleletabs2.adapters.artist;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class TabsAdapter$TabViewHolder_ViewBinding implements Unbinder {
  private TabsAdapter.TabViewHolder target;

  /**
   * Stored so that unbind can take the click listener back off the root view.
   */
  private View rootView;

  public TabsAdapter$TabViewHolder_ViewBinding(final TabsAdapter.TabViewHolder target, View source) {
    this.target = target;

    View view;
    target.mSong = Utils.findRequiredViewAsType(source, R.id.song, "field 'mSong'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mPart = Utils.findRequiredViewAsType(source, R.id.part, "field 'mPart'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TabsAdapter.TabViewHolder target = this.target;
    // Once target has been cleared, any further unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSong = null;
    target.mType = null;
    target.mPart = null;
    target.mRatingBar = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
