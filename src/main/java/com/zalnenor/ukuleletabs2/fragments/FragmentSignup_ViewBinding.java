/*
 * Connects a FragmentSignup to the views under a given root view. Each required view is looked up
 * by id, cast to its field's type and stored on the fragment, and six views get click listeners
 * that forward to fragment methods. The constructor does all of this wiring in one pass, and
 * unbind reverses it by nulling the fragment's fields and detaching the listeners. unbind works
 * once per binding, because it clears target first and any later call then throws
 * IllegalStateException.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

public class FragmentSignup_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which is how a later call
   * detects that the binding was already cleared.
   */
  private FragmentSignup target;

  /**
   * Keeps the avatar-upload view so unbind can remove its click listener. The next five view
   * fields do the same for the other clickable views.
   */
  private View view7f0a019c;

  private View view7f0a019d;

  private View view7f0a00e2;

  private View view7f0a033c;

  private View view7f0a037e;

  private View view7f0a008d;

  /**
   * Construction fails if any required id is missing under source or a view has the wrong type.
   * The quoted text passed with each lookup names the field or method in that error.
   */
  public FragmentSignup_ViewBinding(final FragmentSignup target, View source) {
    this.target = target;

    // Scratch reference reused for each view that must be both stored in a field and given a
    // listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.signup_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // A view that is both a field and a click target is first found as a plain View and then cast.
    // This keeps the same reference for the cast, the listener and the stored field that unbind
    // uses.
    view = Utils.findRequiredView(source, R.id.layout_avatar_upload, "field 'mLayoutAvatarUpload' and method 'onAvatarUploadClick'");
    target.mLayoutAvatarUpload = Utils.castView(view, R.id.layout_avatar_upload, "field 'mLayoutAvatarUpload'", RelativeLayout.class);
    view7f0a019c = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled. A
    // quick double tap therefore calls onAvatarUploadClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarUploadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_avatar_uploaded, "field 'mLayoutAvatarUploaded' and method 'onAvatarUploadedClick'");
    target.mLayoutAvatarUploaded = Utils.castView(view, R.id.layout_avatar_uploaded, "field 'mLayoutAvatarUploaded'", RelativeLayout.class);
    view7f0a019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarUploadedClick();
      }
    });
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mUsernameLayout = Utils.findRequiredViewAsType(source, R.id.text_input_username, "field 'mUsernameLayout'", TextInputLayout.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.text_input_password, "field 'mPasswordLayout'", TextInputLayout.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.text_input_email, "field 'mEmailLayout'", TextInputLayout.class);
    target.mCountryAvatar = Utils.findRequiredViewAsType(source, R.id.country_avatar, "field 'mCountryAvatar'", ImageView.class);
    target.mCountryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'mCountryName'", TextView.class);
    target.mCountryPick = Utils.findRequiredViewAsType(source, R.id.country_pick, "field 'mCountryPick'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'mCountryLayout' and method 'countryPickClick'");
    target.mCountryLayout = Utils.castView(view, R.id.country_layout, "field 'mCountryLayout'", LinearLayout.class);
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryPickClick();
      }
    });
    target.mBirthdate = Utils.findRequiredViewAsType(source, R.id.birthdate, "field 'mBirthdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms_of_service, "field 'mTermsOfService' and method 'launchTosDoc'");
    target.mTermsOfService = Utils.castView(view, R.id.terms_of_service, "field 'mTermsOfService'", TextView.class);
    view7f0a033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchTosDoc();
      }
    });
    // mGender is bound as a RadioGroup, while the two buttons inside it are bound separately as
    // mMale and mFemale.
    target.mGender = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mGender'", RadioGroup.class);
    target.mMale = Utils.findRequiredViewAsType(source, R.id.male, "field 'mMale'", RadioButton.class);
    target.mFemale = Utils.findRequiredViewAsType(source, R.id.female, "field 'mFemale'", RadioButton.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressLayout'", ProgressLayout.class);
    // The continue view and the birthdate_layout view are not stored on the fragment. Only their
    // listeners are attached, so these references are kept just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'continueClick'");
    view7f0a037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClick();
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
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the fragment's fields can still
    // be cleared through the copy.
    FragmentSignup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the fragment stops holding the views once they are
    // unbound.
    target.mToolbar = null;
    target.mScrollView = null;
    target.mLayoutAvatarUpload = null;
    target.mLayoutAvatarUploaded = null;
    target.mUsername = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mUsernameLayout = null;
    target.mPasswordLayout = null;
    target.mEmailLayout = null;
    target.mCountryAvatar = null;
    target.mCountryName = null;
    target.mCountryPick = null;
    target.mCountryLayout = null;
    target.mBirthdate = null;
    target.mTermsOfService = null;
    target.mGender = null;
    target.mMale = null;
    target.mFemale = null;
    target.mProgressLayout = null;

    // Each anonymous listener captures target. Detaching the listeners stops the views from
    // keeping the fragment reachable and stops clicks reaching a fragment whose fields are now
    // null.
    view7f0a019c.setOnClickListener(null);
    view7f0a019c = null;
    view7f0a019d.setOnClickListener(null);
    view7f0a019d = null;
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a033c.setOnClickListener(null);
    view7f0a033c = null;
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
  }
}
