/*
 * Connects FragmentComments to its inflated layout. The constructor finds each required view by id
 * and assigns it to the matching field of the fragment. It adds a text watcher on the comment
 * input that forwards afterTextChanged to afterCommentInput, and sets a debouncing click listener
 * on the send button that calls onSendClick. The input view, the send view and the watcher are
 * kept in fields, so unbind can null the fragment's view fields and then detach exactly the
 * listeners it added.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentComments_ViewBinding implements Unbinder {
  private FragmentComments target;

  /**
   * Kept only so unbind can remove the listeners from the same view objects they were added to.
   */
  private View inputCommentView;

  private View sendView;

  private TextWatcher inputCommentTextWatcher;

  public FragmentComments_ViewBinding(final FragmentComments target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the listener, so the description names both for
    // the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.input_comment, "field 'mComentInput' and method 'afterCommentInput'");
    target.mComentInput = Utils.castView(view, R.id.input_comment, "field 'mComentInput'", EditText.class);
    inputCommentView = view;
    // Only the after-change hook does any work; the other two callbacks are empty.
    inputCommentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterCommentInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(inputCommentTextWatcher);
    view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'onSendClick'");
    target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", ImageView.class);
    sendView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls onSendClick, which
    // limits duplicate posts from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    FragmentComments target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mArtist = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mComentInput = null;
    target.mSend = null;
    target.mEmptyView = null;

    ((TextView) inputCommentView).removeTextChangedListener(inputCommentTextWatcher);
    inputCommentTextWatcher = null;
    inputCommentView = null;
    // Removing the click listener and the watcher lets go of the anonymous objects that hold a
    // reference to the fragment.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
