/*
 * Butter Knife binding for TabChordsAdapter.ViewHolder: the constructor finds the required chord
 * ImageView in the row view and stores it in the holder, and unbind clears it.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class TabChordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TabChordsAdapter.ViewHolder target;

  public TabChordsAdapter$ViewHolder_ViewBinding(TabChordsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mChordImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mChordImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabChordsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChordImage = null;
  }
}
