/*
 * Connects FragmentCountries to its inflated layout. The constructor finds each required view by
 * id, casts it, stores it in the fragment's field and attaches listeners that call back into the
 * fragment: the search layout, avatar and holder call searchLayoutClick, the search text calls
 * searchTextClick and searchEditorAction, and the close icon calls searchCloseClick. Views that
 * carry listeners are also kept in private fields so that unbind can detach them. unbind clears
 * the fragment's view fields and all listeners, and can run only once.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

public class FragmentCountries_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and so marks whether the bindings are still active.
   */
  private FragmentCountries target;

  private View view7f0a02bf;

  private View view7f0a02b4;

  private View view7f0a02be;

  private View view7f0a02c3;

  /**
   * Kept so unbind can detach the same editor action listener from the search text.
   */
  private TextView.OnEditorActionListener view7f0a02c3__editorActionListener;

  private View view7f0a02b8;

  @UiThread
  public FragmentCountries_ViewBinding(final FragmentCountries target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the methods, for the error that is raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'searchLayoutClick'");
    target.mSearchLayout = Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    view7f0a02bf = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_avatar, "field 'mSearchAvatar' and method 'searchLayoutClick'");
    target.mSearchAvatar = Utils.castView(view, R.id.search_avatar, "field 'mSearchAvatar'", ImageView.class);
    view7f0a02b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_holder, "field 'mSearchHolder' and method 'searchLayoutClick'");
    target.mSearchHolder = Utils.castView(view, R.id.search_holder, "field 'mSearchHolder'", TextView.class);
    view7f0a02be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLayoutClick();
      }
    });
    // This one view feeds a field and two methods, a click handler and an editor action handler.
    view = Utils.findRequiredView(source, R.id.search_text, "field 'mSearchText', method 'searchTextClick', and method 'searchEditorAction'");
    target.mSearchText = Utils.castView(view, R.id.search_text, "field 'mSearchText'", EditText.class);
    view7f0a02c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchTextClick();
      }
    });
    view7f0a02c3__editorActionListener = new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id p1 is passed on, and the fragment's return value decides whether the
        // action counts as handled.
        return target.searchEditorAction(p1);
      }
    };
    ((TextView) view).setOnEditorActionListener(view7f0a02c3__editorActionListener);
    view = Utils.findRequiredView(source, R.id.search_close, "field 'mSearchClose' and method 'searchCloseClick'");
    target.mSearchClose = Utils.castView(view, R.id.search_close, "field 'mSearchClose'", ImageView.class);
    view7f0a02b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCloseClick();
      }
    });
    // These views have no listeners, so no reference to them is kept in this class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_countries, "field 'mRecyclerView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AdView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCountries target = this.target;
    // A second unbind throws instead of failing on the listener fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbind; its banner calls
    // check for this null.
    target.mSearchLayout = null;
    target.mSearchAvatar = null;
    target.mSearchHolder = null;
    target.mSearchText = null;
    target.mSearchClose = null;
    target.mRecyclerView = null;
    target.mBanner = null;
    target.mProgressLayout = null;

    view7f0a02bf.setOnClickListener(null);
    view7f0a02bf = null;
    view7f0a02b4.setOnClickListener(null);
    view7f0a02b4 = null;
    view7f0a02be.setOnClickListener(null);
    view7f0a02be = null;
    ((TextView) view7f0a02c3).setOnEditorActionListener(null);
    view7f0a02c3__editorActionListener = null;
    view7f0a02c3.setOnClickListener(null);
    view7f0a02c3 = null;
    view7f0a02b8.setOnClickListener(null);
    view7f0a02b8 = null;
  }
}
