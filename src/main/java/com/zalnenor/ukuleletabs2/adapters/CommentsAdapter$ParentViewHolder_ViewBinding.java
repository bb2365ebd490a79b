/*
 * Finds the comment row's avatar, username, date, text and separator views and stores them in the
 * holder. It attaches two debouncing click listeners: the report icon calls onReportClick and the
 * row root calls onCommentClick. Each listener's view is kept in a field so unbind can detach it.
 * unbind also clears the stored fields and throws if the binding has already been cleared.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class CommentsAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.ParentViewHolder target;

  /**
   * Report icon view, kept so its listener can be removed in unbind.
   */
  private View view7f0a0290;

  /**
   * Row root view, kept for the same reason as the report icon.
   */
  private View view7f0a0297;

  public CommentsAdapter$ParentViewHolder_ViewBinding(
      final CommentsAdapter.ParentViewHolder target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mPost = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mPost'", TextView.class);
    // This lookup has no type argument, so any kind of view with this id is accepted as the
    // separator.
    target.mSeparator = Utils.findRequiredView(source, R.id.separator, "field 'mSeparator'");
    view = Utils.findRequiredView(source, R.id.report_icon, "method 'onReportClick'");
    view7f0a0290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReportClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onCommentClick'");
    view7f0a0297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommentClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommentsAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUsername = null;
    target.mDate = null;
    target.mPost = null;
    target.mSeparator = null;

    // Both listeners are removed, because each one holds a reference to the holder.
    view7f0a0290.setOnClickListener(null);
    view7f0a0290 = null;
    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;
  }
}
