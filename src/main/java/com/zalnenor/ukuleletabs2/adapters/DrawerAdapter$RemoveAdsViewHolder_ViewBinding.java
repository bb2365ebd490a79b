/*
 * Binds the remove-ads drawer row. The parent binding fills its text field first; this binding
 * then binds mImage from the icon id and mText from the text id, and wires the remove_ads_root
 * view to onRootClick. unbind clears both fields and the listener before the parent clears its own
 * text field.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class DrawerAdapter$RemoveAdsViewHolder_ViewBinding extends
    DrawerAdapter$ParentViewHolder_ViewBinding {

  private DrawerAdapter.RemoveAdsViewHolder target;
  private View removeAdsRootView;

  public DrawerAdapter$RemoveAdsViewHolder_ViewBinding(DrawerAdapter.RemoveAdsViewHolder target,
      View source) {
    super(target, source);
    this.target = target;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImage'", ImageView.class);
    // Through the RemoveAdsViewHolder type, this assignment reaches the holder's own mText, which
    // hides the parent's field of the same name. Both fields end up pointing at the same view.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    removeAdsRootView = Utils.findRequiredView(source, R.id.remove_ads_root, "method 'onRootClick'");
    removeAdsRootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawerAdapter.RemoveAdsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImage = null;
    target.mText = null;

    removeAdsRootView.setOnClickListener(null);
    removeAdsRootView = null;

    super.unbind();
  }
}
