/*
 * Connects a genre chip's text view and root click to its GenreChipAdapter.ViewHolder, debouncing
 * the click and forwarding it to onItemClick. unbind clears the text reference, removes the
 * listener and drops the stored root view.
 */
package com.zalnenor.ukuleletabs2.adapters.artist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class GenreChipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GenreChipAdapter.ViewHolder target;

  /**
   * Held so that unbind can remove the listener from the same view.
   */
  private View rootView;

  public GenreChipAdapter$ViewHolder_ViewBinding(final GenreChipAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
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
    GenreChipAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
