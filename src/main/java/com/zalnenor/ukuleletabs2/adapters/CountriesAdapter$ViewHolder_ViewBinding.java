/*
 * Connects a CountriesAdapter.ViewHolder to its inflated row. The constructor looks up the avatar,
 * name and artists views by id into the holder's fields, and wires a debounced click on the root
 * view to the holder's onItemClick. unbind releases those references and the listener, and it can
 * run only once; afterwards the holder's view fields are null.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class CountriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private CountriesAdapter.ViewHolder target;

  private View rootView;

  @UiThread
  public CountriesAdapter$ViewHolder_ViewBinding(final CountriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mArtists = Utils.findRequiredViewAsType(source, R.id.artists, "field 'mArtists'", TextView.class);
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
    CountriesAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mArtists = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
