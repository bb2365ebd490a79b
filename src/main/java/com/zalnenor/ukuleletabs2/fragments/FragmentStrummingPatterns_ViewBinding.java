/*
 * Binds the strumming patterns fragment's read button, expandable list and banner into its fields.
 * Button clicks go to onReadStrummingPatternsClick through a listener that drops rapid repeat
 * clicks. Lookups fail at once if a view is missing or has another type. The button view is kept
 * so unbind, which may run only once, can remove its listener after nulling the three fields.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;

public class FragmentStrummingPatterns_ViewBinding implements Unbinder {
  private FragmentStrummingPatterns target;

  private View readStrummingView;

  public FragmentStrummingPatterns_ViewBinding(final FragmentStrummingPatterns target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.read_strumming_patterns, "field 'mReadStrummingButton' and method 'onReadStrummingPatternsClick'");
    target.mReadStrummingButton = Utils.castView(view, R.id.read_strumming_patterns, "field 'mReadStrummingButton'", Button.class);
    // Kept separately because unbind nulls the target's field first but still has to detach the
    // listener from this view.
    readStrummingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadStrummingPatternsClick();
      }
    });
    target.mExpandableList = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'mExpandableList'", ExpandableListView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AdView.class);
  }

  @Override
  public void unbind() {
    FragmentStrummingPatterns target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReadStrummingButton = null;
    target.mExpandableList = null;
    target.mBanner = null;

    readStrummingView.setOnClickListener(null);
    readStrummingView = null;
  }
}
