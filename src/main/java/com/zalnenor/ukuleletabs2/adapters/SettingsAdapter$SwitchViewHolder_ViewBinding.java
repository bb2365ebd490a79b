/*
 * Binds a switch settings row. After the parent binding fills the title, this one finds the switch
 * and the description text, and sends debounced taps on the root to clickRoot. Unlike the standard
 * row, the root is looked up only to hold its listener and is never stored on the holder.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class SettingsAdapter$SwitchViewHolder_ViewBinding extends SettingsAdapter$ParentViewHolder_ViewBinding {
  private SettingsAdapter.SwitchViewHolder target;

  private View view7f0a0297;

  public SettingsAdapter$SwitchViewHolder_ViewBinding(
      final SettingsAdapter.SwitchViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'mSwitch'", SwitchCompat.class);
    target.mSettingsSelected = Utils.findRequiredViewAsType(source, R.id.settings_selected, "field 'mSettingsSelected'", TextView.class);
    // The root is fetched without a cast because only setOnClickListener is called on it.
    view = Utils.findRequiredView(source, R.id.root, "method 'clickRoot'");
    view7f0a0297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsAdapter.SwitchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitch = null;
    target.mSettingsSelected = null;

    // The listener is removed before super.unbind, which then clears the title field set up by the
    // parent binding.
    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;

    super.unbind();
  }
}
