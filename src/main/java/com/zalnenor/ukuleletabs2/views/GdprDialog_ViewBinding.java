/*
 * Wires the privacy-policy dialog's decline container and accept button to GdprDialog's
 * onNegativeClick and onPositiveClick through debouncing click listeners. Both views are kept so
 * unbind can detach their listeners; unbind works once and throws IllegalStateException after
 * that.
 */
package com.zalnenor.ukuleletabs2.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class GdprDialog_ViewBinding implements Unbinder {
  private GdprDialog target;

  private View view7f0a0269;

  private View view7f0a0267;

  /**
   * GdprDialog is not a View, so the source must be passed in; GdprDialog passes its dialog's
   * custom view.
   */
  public GdprDialog_ViewBinding(final GdprDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.privacy_policy_decline_container, "method 'onNegativeClick'");
    view7f0a0269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_accept, "method 'onPositiveClick'");
    view7f0a0267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0269.setOnClickListener(null);
    view7f0a0269 = null;
    view7f0a0267.setOnClickListener(null);
    view7f0a0267 = null;
  }
}
