/*
 * Looks up each view of the user profile screen by its resource id and stores it in the matching
 * field of the activity, then sets those fields back to null in unbind. The one-argument
 * constructor uses the window's decor view as the search root and hands off to the two-argument
 * constructor. Every lookup except the collapsing toolbar is required, so a missing id or a wrong
 * view type makes the constructor throw. unbind works once: it clears target first, so a second
 * call fails the null check.
 */
package com.zalnenor.ukuleletabs2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is set to null in unbind, which marks this binding as
   * already cleared.
   */
  private UserProfileActivity target;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // The decor view is the root of the whole window, so it can reach any view in the content
    // layout. The layout must already be set when this runs, or the required lookups find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.htab_maincontent, "field 'mRoot'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.htab_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    // This is the only optional lookup. If the layout has no view with this id, the field stays
    // null instead of throwing, so any code that uses mCollapsingToolbarLayout has to handle null.
    target.mCollapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.htab_collapse_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", ImageView.class);
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'mAvatarImage'", ImageView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", TextView.class);
    target.mBadge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'mBadge'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated unbind call fails the check above rather
    // than running a second time.
    this.target = null;

    target.mRoot = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCoverImage = null;
    target.mAvatarImage = null;
    target.mAge = null;
    target.mFlag = null;
    target.mUsername = null;
    target.mRank = null;
    target.mBadge = null;
    target.mProgress = null;
  }
}
