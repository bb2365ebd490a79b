/*
 * Connects FragmentEditProfile to its inflated layout. The constructor first assigns twelve view
 * fields on the fragment through typed lookups, then finds five more views that exist only to be
 * clicked: save, country_layout, birthdate_layout, header and image. Their listeners call
 * continueClick, countryPickClick, birthDateClick, onHeaderClick and onImageClick. unbind clears
 * the twelve fields, detaches all five listeners and throws if it is called again.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

public class FragmentEditProfile_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and so marks whether the bindings are still active.
   */
  private FragmentEditProfile target;

  private View view7f0a029b;

  private View view7f0a00e2;

  private View view7f0a008d;

  private View view7f0a015f;

  private View view7f0a0181;

  @UiThread
  public FragmentEditProfile_ViewBinding(final FragmentEditProfile target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step; a missing id or a wrong type
    // raises an error that uses the description string.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mAboutLayout = Utils.findRequiredViewAsType(source, R.id.text_input_about, "field 'mAboutLayout'", TextInputLayout.class);
    target.mAbout = Utils.findRequiredViewAsType(source, R.id.about, "field 'mAbout'", EditText.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mGender'", RadioGroup.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'mCountryFlag'", ImageView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'mCountry'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mBirthdate = Utils.findRequiredViewAsType(source, R.id.birthdate, "field 'mBirthdate'", TextView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressLayout'", ProgressLayout.class);
    // Views bound only for a click are stored here and not on the fragment, so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.save, "method 'continueClick'");
    view7f0a029b = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on save calls continueClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.country_layout, "method 'countryPickClick'");
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryPickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdate_layout, "method 'birthDateClick'");
    view7f0a008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header, "method 'onHeaderClick'");
    view7f0a015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Of the five handlers, only onHeaderClick receives the clicked view.
        target.onHeaderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "method 'onImageClick'");
    view7f0a0181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEditProfile target = this.target;
    // A second unbind throws instead of failing on listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding the views of a released layout.
    target.mToolbar = null;
    target.mScrollView = null;
    target.mAvatar = null;
    target.mUsername = null;
    target.mAboutLayout = null;
    target.mAbout = null;
    target.mGender = null;
    target.mCountryFlag = null;
    target.mCountry = null;
    target.mCity = null;
    target.mBirthdate = null;
    target.mProgressLayout = null;

    // Every listener is detached before its view reference is dropped.
    view7f0a029b.setOnClickListener(null);
    view7f0a029b = null;
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
    view7f0a015f.setOnClickListener(null);
    view7f0a015f = null;
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
  }
}
