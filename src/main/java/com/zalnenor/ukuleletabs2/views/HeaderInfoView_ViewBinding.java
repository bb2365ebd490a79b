/*
 * Binds HeaderInfoView's root layout, icon, primary and secondary text views by id and clears them
 * on unbind. Each lookup fails if the id is absent or the view has another type; unbind throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.zalnenor.ukuleletabs2.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class HeaderInfoView_ViewBinding implements Unbinder {
  private HeaderInfoView target;

  public HeaderInfoView_ViewBinding(HeaderInfoView target) {
    // Uses the view as its own source, matching the bind call in HeaderInfoView.init.
    this(target, target);
  }

  public HeaderInfoView_ViewBinding(HeaderInfoView target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mPrimary = Utils.findRequiredViewAsType(source, R.id.primary, "field 'mPrimary'", TextView.class);
    target.mSecondary = Utils.findRequiredViewAsType(source, R.id.secondary, "field 'mSecondary'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mIcon = null;
    target.mPrimary = null;
    target.mSecondary = null;
  }
}
