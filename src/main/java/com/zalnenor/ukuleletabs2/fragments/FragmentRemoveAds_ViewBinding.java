/*
 * Connects the sixteen view fields of FragmentRemoveAds to views in its layout and routes clicks
 * on the subscribe, watch-video and remove-ads buttons to the fragment's handler methods. The
 * constructor must receive the inflated root as source, and every id is required, so a missing or
 * mistyped view throws with the field name in the message. unbind clears the fields and detaches
 * the three click listeners, and it may be called only once.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.AdDecorView;

public class FragmentRemoveAds_ViewBinding implements Unbinder {
  private FragmentRemoveAds target;

  /**
   * Each of the three clickable views is kept so that unbind can remove its listener.
   */
  private View subscribeView;

  private View watchVideoView;

  private View removeAdsView;

  @UiThread
  public FragmentRemoveAds_ViewBinding(FragmentRemoveAds target, View source) {
    this.target = target;

    View view;
    target.mHeaderRoot = Utils.findRequiredViewAsType(source, R.id.subscribe_header, "field 'mHeaderRoot'", RelativeLayout.class);
    target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderIcon'", ImageView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderMessage = Utils.findRequiredViewAsType(source, R.id.header_message, "field 'mHeaderMessage'", TextView.class);
    target.mSubscriptionPurchased = Utils.findRequiredViewAsType(source, R.id.subscription_purchased, "field 'mSubscriptionPurchased'", ImageView.class);
    target.mSubscribeText = Utils.findRequiredViewAsType(source, R.id.subscribe_text, "field 'mSubscribeText'", TextView.class);
    // The button is first fetched as a plain View and then cast separately, because the same
    // object serves as both the field and the listener host.
    view = Utils.findRequiredView(source, R.id.subscribe_button, "field 'mSubscribe' and method 'onSubscribeClick'");
    target.mSubscribe = Utils.castView(view, R.id.subscribe_button, "field 'mSubscribe'", Button.class);
    subscribeView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick();
      }
    });
    target.mOrText = Utils.findRequiredViewAsType(source, R.id.or, "field 'mOrText'", TextView.class);
    target.mOrLeft = Utils.findRequiredViewAsType(source, R.id.arrow_left, "field 'mOrLeft'", ImageView.class);
    target.mOrRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'mOrRight'", ImageView.class);
    target.mWatchAdHeader = Utils.findRequiredViewAsType(source, R.id.watch_ad_header, "field 'mWatchAdHeader'", RelativeLayout.class);
    target.mWatchAdText = Utils.findRequiredViewAsType(source, R.id.watch_ad_text, "field 'mWatchAdText'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.watch_video, "field 'mWatchAd' and method 'onWatchVideo'");
    target.mWatchAd = Utils.castView(view, R.id.watch_video, "field 'mWatchAd'", Button.class);
    watchVideoView = view;
    // The watch-video button is wired the same way, calling onWatchVideo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_ads, "field 'mRemoveAds' and method 'onRemoveAds'");
    target.mRemoveAds = Utils.castView(view, R.id.remove_ads, "field 'mRemoveAds'", Button.class);
    removeAdsView = view;
    // The remove-ads button is wired the same way, calling onRemoveAds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveAds();
      }
    });
    target.mDecorView = Utils.findRequiredViewAsType(source, R.id.decor, "field 'mDecorView'", AdDecorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRemoveAds target = this.target;
    // Fails if the bindings were already cleared, so a double unbind is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderRoot = null;
    target.mHeaderIcon = null;
    target.mHeaderTitle = null;
    target.mHeaderMessage = null;
    target.mSubscriptionPurchased = null;
    target.mSubscribeText = null;
    target.mSubscribe = null;
    target.mOrText = null;
    target.mOrLeft = null;
    target.mOrRight = null;
    target.mWatchAdHeader = null;
    target.mWatchAdText = null;
    target.mCount = null;
    target.mWatchAd = null;
    target.mRemoveAds = null;
    target.mDecorView = null;

    // Removing the listeners stops the views from keeping the fragment reachable, since each
    // anonymous listener captures target.
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    watchVideoView.setOnClickListener(null);
    watchVideoView = null;
    removeAdsView.setOnClickListener(null);
    removeAdsView = null;
  }
}
