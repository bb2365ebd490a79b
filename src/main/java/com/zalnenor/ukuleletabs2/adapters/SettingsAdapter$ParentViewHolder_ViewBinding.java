/*
 * Finds the title TextView of a settings row in the row view and stores it on the holder, then
 * sets it back to null on unbind.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class SettingsAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.ParentViewHolder target;

  public SettingsAdapter$ParentViewHolder_ViewBinding(SettingsAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.settings_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsAdapter.ParentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
