/*
 * Connects the anonymous drawer header holder to its inflated views. The constructor looks up the
 * root layout and wires the login and sign-up buttons to the holder's click methods. unbind
 * detaches those listeners and clears the references. A second unbind throws, because the first
 * one has already nulled the target.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class DrawerAdapter$AnonymousHeaderViewHolder_ViewBinding implements Unbinder {

  private DrawerAdapter.AnonymousHeaderViewHolder target;
  /**
   * Kept so that unbind can remove the click listeners this binding installed.
   */
  private View loginView, signUpView;

  public DrawerAdapter$AnonymousHeaderViewHolder_ViewBinding(
      DrawerAdapter.AnonymousHeaderViewHolder target, View source) {
    this.target = target;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    // findRequiredView fails with an exception that quotes "method 'loginClick'" if the layout has
    // no view with this id.
    loginView = Utils.findRequiredView(source, R.id.login, "method 'loginClick'");
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    signUpView = Utils.findRequiredView(source, R.id.signup, "method 'signUpClick'");
    signUpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawerAdapter.AnonymousHeaderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRoot = null;

    loginView.setOnClickListener(null);
    loginView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
