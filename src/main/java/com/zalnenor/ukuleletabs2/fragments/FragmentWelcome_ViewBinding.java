/*
 * Connects FragmentWelcome to its layout: the constructor finds the root, login, sign-up and skip
 * views by id and stores them in the fragment's fields. It routes clicks on the three buttons to
 * loginClick, signUpClick and skipClick. It keeps its own references to the clicked views so
 * unbind can remove their listeners as well as clear the fragment's fields.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class FragmentWelcome_ViewBinding implements Unbinder {
  private FragmentWelcome target;

  private View mLoginView;

  private View mSignupView;

  private View mSkipView;

  @UiThread
  public FragmentWelcome_ViewBinding(final FragmentWelcome target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    View view;
    // findRequiredView throws if the id is missing and castView then checks the type, so a layout
    // change fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'loginClick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", Button.class);
    mLoginView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled, so a double tap does not open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signup, "field 'mSignup' and method 'signUpClick'");
    target.mSignup = Utils.castView(view, R.id.signup, "field 'mSignup'", Button.class);
    mSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'skipClick'");
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
    mSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWelcome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mLogin = null;
    target.mSignup = null;
    target.mSkip = null;

    // The anonymous listeners hold the fragment, so detaching them keeps the views from keeping it
    // reachable.
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mSignupView.setOnClickListener(null);
    mSignupView = null;
    mSkipView.setOnClickListener(null);
    mSkipView = null;
  }
}
