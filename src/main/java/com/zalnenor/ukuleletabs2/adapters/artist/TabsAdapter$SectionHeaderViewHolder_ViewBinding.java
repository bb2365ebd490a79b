/*
 * Finds a section header's name and icon views by id and assigns them to the
 * TabsAdapter.SectionHeaderViewHolder; unbind nulls both. No click listener is bound here, because
 * the holder registers its own in its constructor.
 */
package com.zalnenor.ukuleletabs2.adapters.artist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class TabsAdapter$SectionHeaderViewHolder_ViewBinding implements Unbinder {
  private TabsAdapter.SectionHeaderViewHolder target;

  public TabsAdapter$SectionHeaderViewHolder_ViewBinding(
      TabsAdapter.SectionHeaderViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabsAdapter.SectionHeaderViewHolder target = this.target;
    // Throws if unbind has already run, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIcon = null;
  }
}
