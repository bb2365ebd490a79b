/*
 * Binds ArtistActivity's views by id into its fields and attaches debounced click listeners to the
 * flag and favorite views. unbind nulls those fields and removes both listeners. Any missing view,
 * or one of the wrong type, fails the constructor.
 */
package com.zalnenor.ukuleletabs2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalnenor.ukuleletabs2.views.SquareImageView;

/**
 * Binds ArtistActivity's views to its fields and its favorite and flag clicks to their handlers;
 * unbind() clears them again and may run only once.
 */
public class ArtistActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the guard against a second unbind.
   */
  private ArtistActivity target;

  /**
   * The favorite button view, kept so unbind can remove its listener.
   */
  private View view7f0a013c;

  /**
   * The flag view, kept so unbind can remove its listener.
   */
  private View view7f0a0148;

  /**
   * Searches the window's decor view, so setContentView must already have run.
   */
  public ArtistActivity_ViewBinding(ArtistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArtistActivity_ViewBinding(final ArtistActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description when the id is missing in the source or the view has a
    // different type.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.artists_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.main_collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverImageView'", SquareImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AdView.class);
    target.mTabsCount = Utils.findRequiredViewAsType(source, R.id.tabs_count, "field 'mTabsCount'", TextView.class);
    // The flag and the FAB serve both a field and a click handler: looked up once, cast for the
    // field and kept so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.flag, "field 'mFlag' and method 'onFlagClick'");
    target.mFlag = Utils.castView(view, R.id.flag, "field 'mFlag'", ImageView.class);
    view7f0a0148 = view;
    // The listener captures target, so the activity stays reachable through this view until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlagClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_artist, "field 'mFavorizeFab' and method 'onFavoriteClick'");
    target.mFavorizeFab = Utils.castView(view, R.id.favorite_artist, "field 'mFavorizeFab'", FloatingActionButton.class);
    view7f0a013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
    // Bound after the click views; the order of these lookups has no effect on the result.
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'mFansCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call fails the check above even if something below
    // throws.
    this.target = null;

    target.mRoot = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mCoverImageView = null;
    target.mBanner = null;
    target.mTabsCount = null;
    target.mFlag = null;
    target.mFavorizeFab = null;
    target.mFansCount = null;

    // Removing the listeners drops the captured activity reference held by each view.
    view7f0a0148.setOnClickListener(null);
    view7f0a0148 = null;
    view7f0a013c.setOnClickListener(null);
    view7f0a013c = null;
  }
}
