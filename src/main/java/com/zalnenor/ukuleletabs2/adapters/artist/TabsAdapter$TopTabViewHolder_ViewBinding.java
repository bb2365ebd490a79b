/*
 * Adds the index view lookup to the shared tab-row bindings for a TabsAdapter.TopTabViewHolder,
 * and clears it before the parent's cleanup runs.
 */
package com.zalnenor.ukuleletabs2.adapters.artist;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class TabsAdapter$TopTabViewHolder_ViewBinding extends TabsAdapter$TabViewHolder_ViewBinding {
  /**
   * The subclass's own typed reference, kept apart from the parent's so that each level checks and
   * clears its own.
   */
  private TabsAdapter.TopTabViewHolder target;

  public TabsAdapter$TopTabViewHolder_ViewBinding(TabsAdapter.TopTabViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    TabsAdapter.TopTabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndex = null;

    // Passes to the parent to clear the shared fields and the root click listener.
    super.unbind();
  }
}
