/*
 * Fills the view fields of a TabsAdapter.HistoryTabViewHolder from its item view and routes taps
 * on the country flag, the card root and the details icon to the holder. All lookups and listeners
 * are set up once in the constructor on the UI thread. unbind clears the holder's fields and the
 * listeners, and a second unbind throws.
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

public class TabsAdapter$HistoryTabViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; nulled by unbind to mark the binding as cleared.
   */
  private TabsAdapter.HistoryTabViewHolder target;

  /**
   * Flag view, held so unbind can remove its listener, as are the card root and details views
   * below.
   */
  private View view7f0a00e1;

  private View view7f0a00ac;

  private View view7f0a0100;

  @UiThread
  public TabsAdapter$HistoryTabViewHolder_ViewBinding(
      final TabsAdapter.HistoryTabViewHolder target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws when the layout lacks the id or the view has the wrong type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mSongTitle = Utils.findRequiredViewAsType(source, R.id.song, "field 'mSongTitle'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    target.mAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.additional_info, "field 'mAdditionalInfo'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    // The flag is stored in the holder's mFlag and also gets the click handler.
    view = Utils.findRequiredView(source, R.id.country_flag, "field 'mFlag' and method 'onCountryFlagClick'");
    target.mFlag = Utils.castView(view, R.id.country_flag, "field 'mFlag'", ImageView.class);
    view7f0a00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryFlagClick(p0);
      }
    });
    // Card root taps open the tab; no holder field is set for it.
    view = Utils.findRequiredView(source, R.id.card_view_root, "method 'onItemClick'");
    view7f0a00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Unlike the other three binders here, the details icon gets only a click handler and no
    // holder field.
    view = Utils.findRequiredView(source, R.id.details, "method 'onDetailsClick'");
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsAdapter.HistoryTabViewHolder target = this.target;
    // Calling unbind after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mSongTitle = null;
    target.mArtist = null;
    target.mAdditionalInfo = null;
    target.mDate = null;
    target.mFlag = null;

    // Listeners are removed so the recycled item views no longer reach the holder.
    view7f0a00e1.setOnClickListener(null);
    view7f0a00e1 = null;
    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
  }
}
