/*
 * Connects FragmentLogin to its layout. The constructor stores the toolbar, header, username and
 * password fields, login button, the two TextInputLayouts and the progress layout in the
 * fragment's fields. The login view is also given a debounced click listener that calls loginClick
 * with the clicked view. unbind clears all eight fields and detaches that listener, and it may run
 * only once.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

public class FragmentLogin_ViewBinding implements Unbinder {
  private FragmentLogin target;

  private View view7f0a01aa;

  public FragmentLogin_ViewBinding(final FragmentLogin target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.entry_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_login, "field 'mHeader'", RelativeLayout.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    // The login view is found once and used both for the mLogin field and for the click listener.
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'loginClick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", Button.class);
    // Kept here so unbind can detach the listener after mLogin has been cleared on the fragment.
    view7f0a01aa = view;
    // The debounced listener drops clicks that follow too closely, so a fast double tap reaches
    // loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    target.mUsernameLayout = Utils.findRequiredViewAsType(source, R.id.text_input_username, "field 'mUsernameLayout'", TextInputLayout.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.text_input_password, "field 'mPasswordLayout'", TextInputLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    FragmentLogin target = this.target;
    // target is cleared below, so a second unbind call throws here instead of touching the
    // fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHeader = null;
    target.mUsername = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mUsernameLayout = null;
    target.mPasswordLayout = null;
    target.mProgressLayout = null;

    view7f0a01aa.setOnClickListener(null);
    view7f0a01aa = null;
  }
}
