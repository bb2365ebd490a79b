/*
 * Binds LoadingView's progress bar by id, failing if it is missing or not a ProgressBar, and
 * clears it on unbind, which throws IllegalStateException on a second call.
 */
package com.zalnenor.ukuleletabs2.views;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class LoadingView_ViewBinding implements Unbinder {
  private LoadingView target;

  public LoadingView_ViewBinding(LoadingView target) {
    // The view serves as its own lookup source.
    this(target, target);
  }

  public LoadingView_ViewBinding(LoadingView target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
  }
}
