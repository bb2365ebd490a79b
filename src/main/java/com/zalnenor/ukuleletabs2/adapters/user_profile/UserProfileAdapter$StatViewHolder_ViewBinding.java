/*
 * Fills a StatViewHolder's icon, label and value fields from the views with ids icon, label and
 * value in its item view, and nulls them on unbind. Utils.findRequiredViewAsType fails with an
 * exception that names the field when the layout lacks an id or the view has an unexpected type.
 */
package com.zalnenor.ukuleletabs2.adapters.user_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class UserProfileAdapter$StatViewHolder_ViewBinding implements Unbinder {
  private UserProfileAdapter.StatViewHolder target;

  @UiThread
  public UserProfileAdapter$StatViewHolder_ViewBinding(UserProfileAdapter.StatViewHolder target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileAdapter.StatViewHolder target = this.target;
    // Calling unbind twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mLabel = null;
    target.mValue = null;
  }
}
