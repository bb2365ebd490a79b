/*
 * Binds FragmentFeedbackAndSupport's title and message fields to views found by id, and routes
 * clicks on the send button through a ButterKnife DebouncingOnClickListener to onSendClick. The
 * button is kept in sendView only so unbind can detach its listener. unbind clears the fields and
 * the listener, and throws if it is called a second time.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class FragmentFeedbackAndSupport_ViewBinding implements Unbinder {
  private FragmentFeedbackAndSupport target;

  private View sendView;

  public FragmentFeedbackAndSupport_ViewBinding(final FragmentFeedbackAndSupport target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", EditText.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send, "method 'onSendClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentFeedbackAndSupport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMessage = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
