/*
 * Fills a SectionHeaderViewHolder's name and icon fields from views found under source; no click
 * is wired here because the holder sets its own listener. unbind clears both fields and throws if
 * the binding was already cleared.
 */
package com.zalnenor.ukuleletabs2.adapters.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class SearchResultAdapter$SectionHeaderViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.SectionHeaderViewHolder target;

  public SearchResultAdapter$SectionHeaderViewHolder_ViewBinding(
      SearchResultAdapter.SectionHeaderViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.SectionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIcon = null;
  }
}
