/*
 * Connects a FlagsAdapter.ParentViewHolder to its row by looking up the icon and text views by id
 * into the holder's fields. No click handling is wired. unbind nulls both fields and throws if
 * called a second time.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class FlagsAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private FlagsAdapter.ParentViewHolder target;

  @UiThread
  public FlagsAdapter$ParentViewHolder_ViewBinding(FlagsAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlagsAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mText = null;
  }
}
