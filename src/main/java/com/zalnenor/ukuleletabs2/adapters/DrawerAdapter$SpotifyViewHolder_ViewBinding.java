/*
 * Binds the Spotify drawer row. The parent fills its own text field, and this binding fills the
 * holder's separately declared mText from the same view. It also routes taps on item_spotify to
 * onRootClick. unbind detaches and clears these before calling the parent's unbind.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class DrawerAdapter$SpotifyViewHolder_ViewBinding extends DrawerAdapter$ParentViewHolder_ViewBinding {

  private DrawerAdapter.SpotifyViewHolder target;
  private View itemView;

  public DrawerAdapter$SpotifyViewHolder_ViewBinding(DrawerAdapter.SpotifyViewHolder target,
      View source) {
    super(target, source);
    this.target = target;
    // SpotifyViewHolder declares its own mText, so this reaches that field rather than the
    // parent's one set by super.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    itemView = Utils.findRequiredView(source, R.id.item_spotify, "method 'onRootClick'");
    itemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawerAdapter.SpotifyViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mText = null;

    itemView.setOnClickListener(null);
    itemView = null;

    super.unbind();
  }
}
