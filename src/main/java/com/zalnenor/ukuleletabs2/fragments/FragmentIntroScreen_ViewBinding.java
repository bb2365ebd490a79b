/*
 * Fills FragmentIntroScreen's image view and its title and subtitle text views with views from the
 * source layout. Each one must exist with the stated type. unbind clears the fields once, and a
 * second call throws.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class FragmentIntroScreen_ViewBinding implements Unbinder {
  private FragmentIntroScreen target;

  public FragmentIntroScreen_ViewBinding(FragmentIntroScreen target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'mSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentIntroScreen target = this.target;
    // target is cleared below, so calling unbind twice is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mSubtitle = null;
  }
}
