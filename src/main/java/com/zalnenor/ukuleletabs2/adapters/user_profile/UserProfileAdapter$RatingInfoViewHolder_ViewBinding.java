/*
 * Looks up the three views of a rating row by id (tabs_rated, rating_bar, rating) and assigns them
 * to a RatingInfoViewHolder's fields. unbind nulls those fields and the stored target.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has the wrong type, and
 * names the field in its message.
 */
package com.zalnenor.ukuleletabs2.adapters.user_profile;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class UserProfileAdapter$RatingInfoViewHolder_ViewBinding implements Unbinder {
  private UserProfileAdapter.RatingInfoViewHolder target;

  @UiThread
  public UserProfileAdapter$RatingInfoViewHolder_ViewBinding(
      UserProfileAdapter.RatingInfoViewHolder target, View source) {
    this.target = target;

    target.mTabsRated = Utils.findRequiredViewAsType(source, R.id.tabs_rated, "field 'mTabsRated'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileAdapter.RatingInfoViewHolder target = this.target;
    // Calling unbind twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabsRated = null;
    target.mRatingBar = null;
    target.mRating = null;
  }
}
