/*
 * Base binding for every drawer row holder that extends ParentViewHolder: it binds the shared text
 * view. Subclass bindings call this constructor first and this unbind last.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class DrawerAdapter$ParentViewHolder_ViewBinding implements Unbinder {

  private DrawerAdapter.ParentViewHolder target;

  public DrawerAdapter$ParentViewHolder_ViewBinding(DrawerAdapter.ParentViewHolder target,
      View source) {
    this.target = target;
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerAdapter.ParentViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target here makes any repeated unbind fail at the check above.
    this.target = null;

    target.mText = null;
  }
}
