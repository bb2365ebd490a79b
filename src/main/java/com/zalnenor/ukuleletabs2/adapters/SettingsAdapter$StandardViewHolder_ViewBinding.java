/*
 * Binds a standard settings row. The parent binding fills the title first; this one then finds the
 * root layout and the selected-value text, and sends debounced taps on the root to the holder's
 * clickRoot. unbind clears these fields and removes the root's listener, then hands off to the
 * parent, which clears the title.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class SettingsAdapter$StandardViewHolder_ViewBinding extends SettingsAdapter$ParentViewHolder_ViewBinding {
  private SettingsAdapter.StandardViewHolder target;

  /**
   * Keeps the root view so unbind can remove the click listener installed on it.
   */
  private View view7f0a0297;

  public SettingsAdapter$StandardViewHolder_ViewBinding(
      final SettingsAdapter.StandardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "field 'mRoot' and method 'clickRoot'");
    target.mRoot = Utils.castView(view, R.id.root, "field 'mRoot'", RelativeLayout.class);
    // The same root view serves as both the mRoot field and the click target, so a single
    // reference is enough to detach it later.
    view7f0a0297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot();
      }
    });
    target.mSettingsSelected = Utils.findRequiredViewAsType(source, R.id.settings_selected, "field 'mSettingsSelected'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsAdapter.StandardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mSettingsSelected = null;

    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;

    super.unbind();
  }
}
