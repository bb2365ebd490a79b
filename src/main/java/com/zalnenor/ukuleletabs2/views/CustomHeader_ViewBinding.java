/*
 * Connects a CustomHeader to its child views: the constructor looks up the root layout, icon,
 * title and close button by id, stores them in the header's fields and routes close-button clicks
 * to onCloseClick. unbind clears those fields and the click listener and may be called only once;
 * a second call throws IllegalStateException.
 */
package com.zalnenor.ukuleletabs2.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class CustomHeader_ViewBinding implements Unbinder {
  private CustomHeader target;

  /**
   * Kept so unbind can remove the click listener from the close button.
   */
  private View view7f0a0160;

  public CustomHeader_ViewBinding(CustomHeader target) {
    this(target, target);
  }

  public CustomHeader_ViewBinding(final CustomHeader target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_close, "field 'mClose' and method 'onCloseClick'");
    target.mClose = Utils.castView(view, R.id.header_close, "field 'mClose'", ImageView.class);
    view7f0a0160 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so quick repeat taps do not run onCloseClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mClose = null;

    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
  }
}
