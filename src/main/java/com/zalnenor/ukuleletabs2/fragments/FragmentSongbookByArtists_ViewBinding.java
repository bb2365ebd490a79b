/*
 * Wires the artist songbook fragment's search bar, expandable list and empty view into its fields,
 * and sends clicks and editor actions to the fragment's handler methods. The constructor looks up
 * each view by id in the given root and fails if a required view is missing or has another type.
 * It then attaches listeners that forward to the target. The three views that carry listeners are
 * kept in fields so unbind can detach them. unbind may run only once, and afterwards the target's
 * view fields are null.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentSongbookByArtists_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; once it is null, the bindings count as cleared.
   */
  private FragmentSongbookByArtists target;

  private View searchLayoutView;

  private View searchTextView;

  private View searchCloseView;

  public FragmentSongbookByArtists_ViewBinding(final FragmentSongbookByArtists target,
      View source) {
    this.target = target;

    View view;
    // The lookup uses only the source and the id; the description string appears only in the error
    // thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'searchLayoutClick'");
    target.mSearchLayout = Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    searchLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach searchLayoutClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on, and the returned boolean tells the EditText whether the
        // action was consumed.
        return target.searchEditorAction(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "field 'mSearchClose' and method 'searchCloseClick'");
    target.mSearchClose = Utils.castView(view, R.id.search_close, "field 'mSearchClose'", ImageView.class);
    searchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCloseClick();
      }
    });
    target.mExpandableList = Utils.findRequiredViewAsType(source, R.id.songbook_list, "field 'mExpandableList'", ExpandableListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    FragmentSongbookByArtists target = this.target;
    // A second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mSearchAvatar = null;
    target.mSearchHolder = null;
    target.mSearchText = null;
    target.mSearchClose = null;
    target.mExpandableList = null;
    target.mEmptyView = null;

    // Listeners are removed so these views stop calling into the fragment after it has released
    // them.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    ((TextView) searchTextView).setOnEditorActionListener(null);
    searchTextView = null;
    searchCloseView.setOnClickListener(null);
    searchCloseView = null;
  }
}
