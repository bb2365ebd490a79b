/*
 * Extends the parent binding to attach an expandable drawer row. The super constructor first binds
 * the shared text field. This binding then adds the icon and three click targets, for country,
 * genre and difficulty, each forwarding to the holder. unbind releases its own listeners and the
 * icon first, then defers to the parent to clear the text field.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class DrawerAdapter$ExpandableViewHolder_ViewBinding extends DrawerAdapter$ParentViewHolder_ViewBinding {

  /**
   * Held separately from the parent's private target field, so each level can null its own copy
   * during unbind.
   */
  private DrawerAdapter.ExpandableViewHolder target;
  private View countryView, genreView, difficultyView;

  public DrawerAdapter$ExpandableViewHolder_ViewBinding(DrawerAdapter.ExpandableViewHolder target,
      View source) {
    super(target, source);
    this.target = target;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    countryView = Utils.findRequiredView(source, R.id.country, "method 'clickCountry'");
    countryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountry(p0);
      }
    });
    genreView = Utils.findRequiredView(source, R.id.genre, "method 'clickGenre'");
    genreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGenre(p0);
      }
    });
    difficultyView = Utils.findRequiredView(source, R.id.difficulty, "method 'clickDifficulty'");
    difficultyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDifficulty(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawerAdapter.ExpandableViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIcon = null;

    countryView.setOnClickListener(null);
    countryView = null;
    genreView.setOnClickListener(null);
    genreView = null;
    difficultyView.setOnClickListener(null);
    difficultyView = null;

    // Called last, so the parent clears mText only after this level's state is gone; the parent
    // then runs its own already-cleared check.
    super.unbind();
  }
}
