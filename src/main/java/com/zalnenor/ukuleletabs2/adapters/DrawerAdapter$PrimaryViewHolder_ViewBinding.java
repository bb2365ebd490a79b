/*
 * Binds a primary drawer row. After the parent sets the shared title text view, this binding adds
 * the icon and a click listener on the root view that calls clickRoot on the holder. unbind
 * removes the listener, clears the icon and then lets the parent clear the title.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class DrawerAdapter$PrimaryViewHolder_ViewBinding extends DrawerAdapter$ParentViewHolder_ViewBinding {

  private DrawerAdapter.PrimaryViewHolder target;
  private View rootView;

  public DrawerAdapter$PrimaryViewHolder_ViewBinding(DrawerAdapter.PrimaryViewHolder target,
      View source) {
    super(target, source);
    this.target = target;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    // Stored in a field so that unbind can detach the listener later.
    rootView = Utils.findRequiredView(source, R.id.root, "method 'clickRoot'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawerAdapter.PrimaryViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIcon = null;

    rootView.setOnClickListener(null);
    rootView = null;

    super.unbind();
  }
}
