/*
 * Attaches the logged-in drawer header holder to its layout. Six views for the avatar, name, rank
 * and counts are looked up and typed. The details icon is both stored and given a click listener,
 * and the root view forwards taps to onRootClick. unbind clears all seven fields and both
 * listeners, and throws if it is called again.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawerAdapter$LoggedInHeaderViewHolder_ViewBinding implements Unbinder {

  private DrawerAdapter.LoggedInHeaderViewHolder target;
  private View detailsView, rootView;

  public DrawerAdapter$LoggedInHeaderViewHolder_ViewBinding(
      DrawerAdapter.LoggedInHeaderViewHolder target, View source) {
    this.target = target;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TextView.class);
    target.mRatings = Utils.findRequiredViewAsType(source, R.id.ratings, "field 'mRatings'", TextView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", TextView.class);
    // One lookup serves two roles: the same view becomes the typed mDetails field and also
    // receives the details click listener, which is why the description names both the field and
    // the method.
    detailsView = Utils.findRequiredView(source, R.id.details, "field 'mDetails' and method 'onDetailsClick'");
    // castView throws, naming mDetails, if the view at this id is not an ImageView.
    target.mDetails = Utils.castView(detailsView, R.id.details, "field 'mDetails'", ImageView.class);
    detailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClick(p0);
      }
    });
    rootView = Utils.findRequiredView(source, R.id.root, "method 'onRootClick'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawerAdapter.LoggedInHeaderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAvatar = null;
    target.mUsername = null;
    target.mRank = null;
    target.mTabs = null;
    target.mRatings = null;
    target.mComments = null;
    target.mDetails = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released holder.
    detailsView.setOnClickListener(null);
    detailsView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
