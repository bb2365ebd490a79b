/*
 * Connects a GenresAdapter.ViewHolder to its row, where one view serves as both the genre label
 * field and the click target. The constructor finds that view by id, casts it to TextView into
 * mGenre, and attaches a debounced click that calls onGenreClick. unbind nulls the field, detaches
 * the listener and throws on a repeat call.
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

public class GenresAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GenresAdapter.ViewHolder target;

  private View genreView;

  @UiThread
  public GenresAdapter$ViewHolder_ViewBinding(final GenresAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_view_genre, "field 'mGenre' and method 'onGenreClick'");
    // Cast in a separate step because the same view was already looked up for the click handler.
    target.mGenre = Utils.castView(view, R.id.text_view_genre, "field 'mGenre'", TextView.class);
    genreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenreClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenresAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGenre = null;

    genreView.setOnClickListener(null);
    genreView = null;
  }
}
