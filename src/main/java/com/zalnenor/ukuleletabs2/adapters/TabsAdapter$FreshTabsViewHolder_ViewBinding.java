/*
 * Fills the view fields of a TabsAdapter.FreshTabsViewHolder from its item view and routes taps on
 * the details icon, the country flag and the card root to the holder's click methods. The
 * constructor does all lookups and listener wiring at once, on the UI thread. unbind undoes both
 * and may run only once per binding. The view fields below exist so that unbind can detach the
 * listeners it attached.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class TabsAdapter$FreshTabsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private TabsAdapter.FreshTabsViewHolder target;

  /**
   * Details icon, kept only so unbind can remove its listener; the next two fields do the same for
   * the flag and the card root.
   */
  private View view7f0a0100;

  private View view7f0a00e1;

  private View view7f0a00ac;

  @UiThread
  public TabsAdapter$FreshTabsViewHolder_ViewBinding(final TabsAdapter.FreshTabsViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the item layout or the view has
    // another type, so the layout must hold every view listed here.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mSongTitle = Utils.findRequiredViewAsType(source, R.id.song, "field 'mSongTitle'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    target.mAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.additional_info, "field 'mAdditionalInfo'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    // One lookup feeds both the field and the click handler; the description names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.details, "field 'mDetails' and method 'onDetailsClick'");
    target.mDetails = Utils.castView(view, R.id.details, "field 'mDetails'", ImageView.class);
    view7f0a0100 = view;
    // A debouncing listener drops repeat taps that arrive before clicks are re-enabled, so a fast
    // double tap normally gives one onDetailsClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_flag, "field 'mCountry' and method 'onCountryFlagClick'");
    target.mCountry = Utils.castView(view, R.id.country_flag, "field 'mCountry'", ImageView.class);
    view7f0a00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryFlagClick(p0);
      }
    });
    // The card root only gets a click handler; the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.card_view_root, "method 'onItemClick'");
    view7f0a00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsAdapter.FreshTabsViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mSongTitle = null;
    target.mArtist = null;
    target.mAdditionalInfo = null;
    target.mDate = null;
    target.mDetails = null;
    target.mCountry = null;

    // Clearing the listeners stops the item views from holding the holder through the anonymous
    // listeners.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a00e1.setOnClickListener(null);
    view7f0a00e1 = null;
    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
  }
}
