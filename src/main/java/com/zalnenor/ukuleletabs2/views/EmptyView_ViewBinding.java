/*
 * Binds EmptyView's root layout, icon and text view by id, failing if any is missing or of another
 * type, and clears them on unbind; unbind throws IllegalStateException when called a second time.
 */
package com.zalnenor.ukuleletabs2.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  public EmptyView_ViewBinding(EmptyView target) {
    // The view itself is the source, so lookups search its own inflated children.
    this(target, target);
  }

  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mIcon = null;
    target.mText = null;
  }
}
