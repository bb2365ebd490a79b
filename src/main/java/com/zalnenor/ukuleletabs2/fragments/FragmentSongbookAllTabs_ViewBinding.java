/*
 * Connects FragmentSongbookAllTabs to its inflated layout. The constructor finds each required
 * view under source, casts it, and stores it in the fragment's fields. It also wires three
 * listeners to the fragment's handlers: clicks on search_layout and search_close go through
 * DebouncingOnClickListener to searchLayoutClick and searchCloseClick, and editor actions on
 * search_text go to searchEditorAction. unbind clears those fields and listeners and may run only
 * once.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentSongbookAllTabs_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private FragmentSongbookAllTabs target;

  /**
   * Kept, along with the next two view fields, so unbind can remove the listeners set on these
   * views.
   */
  private View view2131362495;

  private View view2131362499;

  private View view2131362488;

  public FragmentSongbookAllTabs_ViewBinding(final FragmentSongbookAllTabs target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts this description string into the error it raises if the view is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'searchLayoutClick'");
    target.mSearchLayout = Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    view2131362495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchLayoutClick();
      }
    });
    target.mSearchAvatar = Utils.findRequiredViewAsType(source, R.id.search_avatar, "field 'mSearchAvatar'", ImageView.class);
    target.mSearchHolder = Utils.findRequiredViewAsType(source, R.id.search_holder, "field 'mSearchHolder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_text, "field 'mSearchText' and method 'searchEditorAction'");
    target.mSearchText = Utils.castView(view, R.id.search_text, "field 'mSearchText'", EditText.class);
    view2131362499 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Passes on only actionId. The handler's result, always true, marks the action as handled.
        return target.searchEditorAction(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "field 'mSearchClose' and method 'searchCloseClick'");
    target.mSearchClose = Utils.castView(view, R.id.search_close, "field 'mSearchClose'", ImageView.class);
    view2131362488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchCloseClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    FragmentSongbookAllTabs target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mSearchAvatar = null;
    target.mSearchHolder = null;
    target.mSearchText = null;
    target.mSearchClose = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    // The listeners capture target, so detaching them leaves the views with no reference back to
    // the fragment.
    view2131362495.setOnClickListener(null);
    view2131362495 = null;
    ((TextView) view2131362499).setOnEditorActionListener(null);
    view2131362499 = null;
    view2131362488.setOnClickListener(null);
    view2131362488 = null;
  }
}
