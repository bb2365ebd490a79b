/*
 * Binds the version drawer row. Beyond the parent's text field, it attaches a click listener to
 * that same text view, which calls onVersionTextClick. unbind detaches the listener and then lets
 * the parent clear mText.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class DrawerAdapter$VersionViewHolder_ViewBinding extends DrawerAdapter$ParentViewHolder_ViewBinding {

  private DrawerAdapter.VersionViewHolder target;
  private View textView;

  public DrawerAdapter$VersionViewHolder_ViewBinding(DrawerAdapter.VersionViewHolder target,
      View source) {
    super(target, source);
    this.target = target;
    // The parent binding also reads R.id.text, so one view is both the title field and this click
    // target.
    textView =
        Utils.findRequiredView(source, R.id.text, "method 'onVersionTextClick'");
    textView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionTextClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    textView.setOnClickListener(null);
    textView = null;

    super.unbind();
  }
}
