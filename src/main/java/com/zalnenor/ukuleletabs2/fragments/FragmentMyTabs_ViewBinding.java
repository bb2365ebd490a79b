/*
 * Looks up the swipe, search, list, empty-view and banner views by id into FragmentMyTabs' fields.
 * It also wires three of them to fragment methods: layout and close clicks go to searchLayoutClick
 * and searchCloseClick, and the search field's editor action goes to searchEditorAction. Those
 * three views are kept in fields so unbind can detach their listeners after clearing the
 * fragment's fields. A missing or wrongly typed view throws during construction.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentMyTabs_ViewBinding implements Unbinder {
  private FragmentMyTabs target;

  /**
   * Held only so unbind can remove the listeners set on these views.
   */
  private View searchLayoutView;
  private View searchTextView;
  private View searchCloseView;

  public FragmentMyTabs_ViewBinding(FragmentMyTabs target, View source) {
    this.target = target;

    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_my_tabs, "field 'mSwipe'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'searchLayoutClick'");
    target.mSearchLayout = Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    searchLayoutView = view;
    // The debouncing listener drops a click that arrives right after the previous one, so a double
    // tap opens the search once.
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
    searchTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the action id is forwarded, and the fragment's return value tells the field whether
        // the action was consumed.
        return target.searchEditorAction(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "field 'mSearchClose' and method 'searchCloseClick'");
    target.mSearchClose = Utils.castView(view, R.id.search_close, "field 'mSearchClose'", ImageView.class);
    searchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchCloseClick();
      }
    });
    target.mExpandableList = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'mExpandableList'", ExpandableListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AdView.class);
  }

  @Override
  public void unbind() {
    FragmentMyTabs target = this.target;
    // A repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipe = null;
    target.mSearchLayout = null;
    target.mSearchAvatar = null;
    target.mSearchHolder = null;
    target.mSearchText = null;
    target.mSearchClose = null;
    target.mExpandableList = null;
    target.mEmptyView = null;
    target.mBanner = null;

    // Detaching the listeners stops later clicks or editor actions from reaching a fragment whose
    // view fields are already null.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    ((TextView) searchTextView).setOnEditorActionListener(null);
    searchTextView = null;
    searchCloseView.setOnClickListener(null);
    searchCloseView = null;
  }
}
