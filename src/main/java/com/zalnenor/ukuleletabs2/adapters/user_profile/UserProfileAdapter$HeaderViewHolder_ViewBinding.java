/*
 * Assigns the TextView with id text in a HeaderViewHolder's item view to its mText field, and
 * nulls that field again on unbind. It works together with ButterKnife.bind(this, view) in the
 * holder's constructor, which leads to this constructor.
 */
package com.zalnenor.ukuleletabs2.adapters.user_profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class UserProfileAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UserProfileAdapter.HeaderViewHolder target;

  @UiThread
  public UserProfileAdapter$HeaderViewHolder_ViewBinding(UserProfileAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
