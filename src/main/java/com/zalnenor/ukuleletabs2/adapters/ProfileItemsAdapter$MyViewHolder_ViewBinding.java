/*
 * Binds the three views of ProfileItemsAdapter.MyViewHolder by id, looking each up as a required
 * view of the expected type, and nulls those fields again on unbind.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class ProfileItemsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProfileItemsAdapter.MyViewHolder target;

  public ProfileItemsAdapter$MyViewHolder_ViewBinding(ProfileItemsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.item_value, "field 'mValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileItemsAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mValue = null;
  }
}
