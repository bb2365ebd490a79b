/*
 * Binds the four views of the tab moderation row to a TabInfoViewHolder: the pending-tabs text,
 * the progress bar, and the approved and rejected value texts. It resolves them from the item view
 * by id, and unbind nulls them along with the target. A missing or mistyped view makes
 * findRequiredViewAsType throw, with the field name in the message.
 */
package com.zalnenor.ukuleletabs2.adapters.user_profile;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class UserProfileAdapter$TabInfoViewHolder_ViewBinding implements Unbinder {
  private UserProfileAdapter.TabInfoViewHolder target;

  @UiThread
  public UserProfileAdapter$TabInfoViewHolder_ViewBinding(
      UserProfileAdapter.TabInfoViewHolder target, View source) {
    this.target = target;

    target.mPendingTabs = Utils.findRequiredViewAsType(source, R.id.pending_tabs, "field 'mPendingTabs'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mApproved = Utils.findRequiredViewAsType(source, R.id.approved_value, "field 'mApproved'", TextView.class);
    target.mRejected = Utils.findRequiredViewAsType(source, R.id.rejected_value, "field 'mRejected'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileAdapter.TabInfoViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPendingTabs = null;
    target.mProgressBar = null;
    target.mApproved = null;
    target.mRejected = null;
  }
}
