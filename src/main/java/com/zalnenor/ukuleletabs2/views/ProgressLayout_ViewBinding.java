/*
 * Binds ProgressLayout's container and material progress bar by id, failing when either is missing
 * or of another type, and clears both on unbind. A second unbind throws IllegalStateException
 * because the target is nulled on the first.
 */
package com.zalnenor.ukuleletabs2.views;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ProgressLayout_ViewBinding implements Unbinder {
  private ProgressLayout target;

  public ProgressLayout_ViewBinding(ProgressLayout target) {
    // The layout is its own source, so only its inflated children are searched.
    this(target, target);
  }

  public ProgressLayout_ViewBinding(ProgressLayout target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.app_progress_container, "field 'mContainer'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.app_progressbar, "field 'mProgressBar'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgressLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mProgressBar = null;
  }
}
