/*
 * Binds a FragmentTabsByGenres to the views inside a given root view and routes their events to
 * its handlers. The search layout, avatar and placeholder all call searchLayoutClick, the close
 * icon calls searchCloseClick, and editor actions on the search text go to searchEditorAction.
 * Every view referenced here must exist in the layout with the matching type, or the lookup
 * throws. unbind may run only once; it clears every field and detaches every listener.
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

import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

public class FragmentTabsByGenres_ViewBinding implements Unbinder {
  private FragmentTabsByGenres target;

  /**
   * The five view fields hold the views that carry listeners, so unbind can detach them. They are,
   * in order, the search layout, avatar, placeholder, search text and close icon.
   */
  private View view7f0a02bf;

  private View view7f0a02b4;

  private View view7f0a02be;

  private View view7f0a02c3;

  private View view7f0a02b8;

  public FragmentTabsByGenres_ViewBinding(final FragmentTabsByGenres target, View source) {
    this.target = target;

    View view;
    // Three separate views share one handler, so a click anywhere on the collapsed search bar
    // opens edit mode.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'searchLayoutClick'");
    target.mSearchLayout = Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    view7f0a02bf = view;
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
    view = Utils.findRequiredView(source, R.id.search_text, "field 'mSearchText' and method 'searchEditorAction'");
    target.mSearchText = Utils.castView(view, R.id.search_text, "field 'mSearchText'", EditText.class);
    view7f0a02c3 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.searchEditorAction(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "field 'mSearchClose' and method 'searchCloseClick'");
    target.mSearchClose = Utils.castView(view, R.id.search_close, "field 'mSearchClose'", ImageView.class);
    view7f0a02b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCloseClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_genres, "field 'mRecyclerView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AdView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    FragmentTabsByGenres target = this.target;
    // A second unbind throws, because the target reference is the only record that the bindings
    // are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    view7f0a02c3 = null;
    view7f0a02b8.setOnClickListener(null);
    view7f0a02b8 = null;
  }
}
