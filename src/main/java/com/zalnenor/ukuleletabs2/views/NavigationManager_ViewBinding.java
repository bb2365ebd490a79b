/*
 * Looks up the main toolbar, drawer layout and drawer recycler view inside a given source view and
 * stores them on a NavigationManager; unbind clears the three fields and can run only once before
 * throwing IllegalStateException.
 */
package com.zalnenor.ukuleletabs2.views;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class NavigationManager_ViewBinding implements Unbinder {
  private NavigationManager target;

  /**
   * There is no one-argument form here, so the caller must pass the view hierarchy that holds
   * these ids.
   */
  public NavigationManager_ViewBinding(NavigationManager target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerRecyclerView = Utils.findRequiredViewAsType(source, R.id.drawer_recycler_view, "field 'mDrawerRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NavigationManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mDrawerRecyclerView = null;
  }
}
