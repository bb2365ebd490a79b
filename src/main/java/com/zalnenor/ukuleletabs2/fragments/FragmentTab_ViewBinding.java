/*
 * Connects a FragmentTab to its inflated layout. The constructor looks up each required view by
 * id, casts it into one of the fragment's fields, and attaches click listeners that forward to the
 * fragment's handler methods. unbind reverses both steps. Views with a click handler are also kept
 * in private fields here, because several of them have no fragment field and unbind needs them to
 * detach the listeners. Between construction and unbind, every bound fragment field is non-null,
 * since a missing view throws during construction.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.slider.Slider;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.LoadingView;
import com.zalnenor.ukuleletabs2.views.TabPropertiesHeaderView;
import com.zallanex.expandablelayout.ExpandableLayout;

public class FragmentTab_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FragmentTab target;

  /**
   * The edit header, kept here only so unbind can remove the listener that calls
   * onEditHeaderClick.
   */
  private View personalEditHeaderView;

  private View autoScrollButtonView;

  private View transposeButtonView;

  private View saveTabButtonView;

  private View autoScrollPlayPauseView;

  /**
   * The views from here down are click targets that the fragment never receives as fields, so
   * these references are the only handle unbind has for clearing their listeners.
   */
  private View settingsLayoutView;

  private View autoScrollCloseView;

  private View transposePlusView;

  private View transposeMinusView;

  private View transposeRevertView;

  private View transposeCloseView;

  private View commentScreenLayoutView;

  private View usernameView;

  private View closeView;

  /**
   * Every lookup uses the required variants of ButterKnife's Utils. A missing id, or a view of the
   * wrong class, throws IllegalStateException quoting the description string. A layout lacking any
   * of these ids therefore fails here, not later at a null field.
   */
  public FragmentTab_ViewBinding(final FragmentTab target, View source) {
    this.target = target;

    // mRoot and mTabLayout are both typed as RelativeLayout, so the views under root and
    // tab_layout must be RelativeLayouts or the cast fails.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", RelativeLayout.class);
    // Reused for each clickable view. It is fetched untyped once, so the same instance can be cast
    // into a field, remembered for unbind, and given a listener.
    View view;
    // The description names both the field and the handler, so a lookup failure for this id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.personal_edit_header, "field 'mPersonalEditHeader' and method 'onEditHeaderClick'");
    target.mPersonalEditHeader = Utils.castView(view, R.id.personal_edit_header, "field 'mPersonalEditHeader'", RelativeLayout.class);
    personalEditHeaderView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its re-enable
    // runnable, posted to the view, has run. A quick double tap therefore calls onEditHeaderClick
    // once. Its enabled flag is shared by all such listeners, so a fast tap on another bound
    // control can also be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditHeaderClick();
      }
    });
    target.mTabPropertiesHeaderView = Utils.findRequiredViewAsType(source, R.id.tab_properties_header_view, "field 'mTabPropertiesHeaderView'", TabPropertiesHeaderView.class);
    target.mTabChordsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_chords_recyclerview, "field 'mTabChordsRecyclerView'", RecyclerView.class);
    // The pinned chord list and pinned banner are separate views with their own ids. The fragment
    // gets both copies, and neither is optional.
    target.mTabChordsRecyclerViewPinned = Utils.findRequiredViewAsType(source, R.id.tab_chords_recyclerview_pinned, "field 'mTabChordsRecyclerViewPinned'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_uke_apps, "field 'mBanner'", ImageView.class);
    target.mBannerPinned = Utils.findRequiredViewAsType(source, R.id.banner_uke_apps_pinned, "field 'mBannerPinned'", ImageView.class);
    target.mTabText = Utils.findRequiredViewAsType(source, R.id.song, "field 'mTabText'", TextView.class);
    target.mTabTextScrollable = Utils.findRequiredViewAsType(source, R.id.song_scrollable, "field 'mTabTextScrollable'", TextView.class);
    target.mCommentsNumber = Utils.findRequiredViewAsType(source, R.id.text_view_comments, "field 'mCommentsNumber'", TextView.class);
    target.mTabRatingBar = Utils.findRequiredViewAsType(source, R.id.rate_tab, "field 'mTabRatingBar'", RatingBar.class);
    // The similar-songs and more-songs sections each bind four views: an ExpandableLayout, a
    // chevron ImageView, a RecyclerView and a label. All eight ids must be present.
    target.mSimilarSongsExpandableLayout = Utils.findRequiredViewAsType(source, R.id.similar_songs_expandable, "field 'mSimilarSongsExpandableLayout'", ExpandableLayout.class);
    target.mSimilarSongsChevron = Utils.findRequiredViewAsType(source, R.id.similar_songs_chevron, "field 'mSimilarSongsChevron'", ImageView.class);
    target.mSimilarSongRecyclerView = Utils.findRequiredViewAsType(source, R.id.similar_songs_list, "field 'mSimilarSongRecyclerView'", RecyclerView.class);
    target.mSimilarSongsLabel = Utils.findRequiredViewAsType(source, R.id.similar_songs_label, "field 'mSimilarSongsLabel'", TextView.class);
    target.mMoreSongsExpandableLayout = Utils.findRequiredViewAsType(source, R.id.more_songs_expandable, "field 'mMoreSongsExpandableLayout'", ExpandableLayout.class);
    target.mMoreSongsChevron = Utils.findRequiredViewAsType(source, R.id.more_songs_chevron, "field 'mMoreSongsChevron'", ImageView.class);
    target.mMoreSongsRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_songs_list, "field 'mMoreSongsRecyclerView'", RecyclerView.class);
    target.mMoreSongsLabel = Utils.findRequiredViewAsType(source, R.id.more_songs_label, "field 'mMoreSongsLabel'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.chord_scroll_layout, "field 'mScrollView'", NestedScrollView.class);
    target.mRatingLayout = Utils.findRequiredViewAsType(source, R.id.rating_layout, "field 'mRatingLayout'", RelativeLayout.class);
    target.mChordLayout = Utils.findRequiredViewAsType(source, R.id.chord_layout, "field 'mChordLayout'", RelativeLayout.class);
    target.mAutoScrollLayout = Utils.findRequiredViewAsType(source, R.id.footer_autoscroll_layout, "field 'mAutoScrollLayout'", RelativeLayout.class);
    target.mTransposeLayout = Utils.findRequiredViewAsType(source, R.id.footer_transpose_layout, "field 'mTransposeLayout'", RelativeLayout.class);
    // The whole autoscroll footer row, a LinearLayout, is both the mAutoScrollButton field and the
    // target that calls onAutoScrollClick. The transpose and save-tab rows below follow the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.autoscroll_layout, "field 'mAutoScrollButton' and method 'onAutoScrollClick'");
    target.mAutoScrollButton = Utils.castView(view, R.id.autoscroll_layout, "field 'mAutoScrollButton'", LinearLayout.class);
    autoScrollButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoScrollClick();
      }
    });
    target.mAutoScrollTitle = Utils.findRequiredViewAsType(source, R.id.scroll_footer_auto_scroll_title, "field 'mAutoScrollTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transpose_layout, "field 'mTransposeButton' and method 'onTransposeClick'");
    target.mTransposeButton = Utils.castView(view, R.id.transpose_layout, "field 'mTransposeButton'", LinearLayout.class);
    transposeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransposeClick();
      }
    });
    target.mTransposeTitle = Utils.findRequiredViewAsType(source, R.id.scroll_footer_transpose_title, "field 'mTransposeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_tab_layout, "field 'mSaveTabButton' and method 'onSaveTabClick'");
    target.mSaveTabButton = Utils.castView(view, R.id.save_tab_layout, "field 'mSaveTabButton'", LinearLayout.class);
    saveTabButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveTabClick();
      }
    });
    target.mSaveTabTitle = Utils.findRequiredViewAsType(source, R.id.scroll_footer_save_tab_title, "field 'mSaveTabTitle'", TextView.class);
    // The autoscroll speed control must be a Material Slider. Any other class under scroll_slider
    // fails the cast.
    target.mAutoScrollSlider = Utils.findRequiredViewAsType(source, R.id.scroll_slider, "field 'mAutoScrollSlider'", Slider.class);
    target.mTransposeChordsText = Utils.findRequiredViewAsType(source, R.id.transpose_controller_chords, "field 'mTransposeChordsText'", TextView.class);
    // mDivider is taken as a plain View with no type check, so any widget class under this id is
    // accepted.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    view = Utils.findRequiredView(source, R.id.scroll_controller_button_play_pause, "field 'mAutoScrollPlayPause' and method 'onAutoScrollPlayClick'");
    target.mAutoScrollPlayPause = Utils.castView(view, R.id.scroll_controller_button_play_pause, "field 'mAutoScrollPlayPause'", ImageView.class);
    autoScrollPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoScrollPlayClick();
      }
    });
    // mMrecBottom must be an AdView from the Google Mobile Ads library, or the cast fails.
    target.mMrecBottom = Utils.findRequiredViewAsType(source, R.id.banner_bottom, "field 'mMrecBottom'", AdView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    // From here on, the description names only a method. The view is looked up for its listener
    // alone, and the private field set next is the only reference kept.
    view = Utils.findRequiredView(source, R.id.settings_layout, "method 'onSettingsClick'");
    settingsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scroll_controller_button_close, "method 'onAutScrollCloseClick'");
    autoScrollCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutScrollCloseClick();
      }
    });
    // The plus, minus, revert and close buttons of the transpose controller each forward to their
    // own handler. None of them is given to the fragment as a field.
    view = Utils.findRequiredView(source, R.id.transpose_controller_button_plus, "method 'onTransposePlusClick'");
    transposePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransposePlusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.transpose_controller_button_minus, "method 'onTransposeMinusClick'");
    transposeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransposeMinusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.transpose_controller_button_revert, "method 'onTransposeRevertClick'");
    transposeRevertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransposeRevertClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.transpose_controller_button_close, "method 'onTransposeCloseClick'");
    transposeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransposeCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_screen_layout, "method 'onCommentsClick'");
    commentScreenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.username, "method 'onUserClick'");
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseHeaderClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseHeaderClick();
      }
    });
  }

  /**
   * Clears the fragment's view fields so they no longer point into the old view tree, then removes
   * every listener set by the constructor. Each anonymous listener captures target, so a listener
   * left attached would keep the fragment reachable from its view.
   */
  @Override
  public void unbind() {
    // target is copied to a local and the field nulled before any clearing, so a second call hits
    // the check below and throws instead of clearing twice.
    FragmentTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mTabLayout = null;
    target.mPersonalEditHeader = null;
    target.mTabPropertiesHeaderView = null;
    target.mTabChordsRecyclerView = null;
    target.mTabChordsRecyclerViewPinned = null;
    target.mBanner = null;
    target.mBannerPinned = null;
    target.mTabText = null;
    target.mTabTextScrollable = null;
    target.mCommentsNumber = null;
    target.mTabRatingBar = null;
    target.mSimilarSongsExpandableLayout = null;
    target.mSimilarSongsChevron = null;
    target.mSimilarSongRecyclerView = null;
    target.mSimilarSongsLabel = null;
    target.mMoreSongsExpandableLayout = null;
    target.mMoreSongsChevron = null;
    target.mMoreSongsRecyclerView = null;
    target.mMoreSongsLabel = null;
    target.mScrollView = null;
    target.mRatingLayout = null;
    target.mChordLayout = null;
    target.mAutoScrollLayout = null;
    target.mTransposeLayout = null;
    target.mAutoScrollButton = null;
    target.mAutoScrollTitle = null;
    target.mTransposeButton = null;
    target.mTransposeTitle = null;
    target.mSaveTabButton = null;
    target.mSaveTabTitle = null;
    target.mAutoScrollSlider = null;
    target.mTransposeChordsText = null;
    target.mDivider = null;
    target.mAutoScrollPlayPause = null;
    target.mMrecBottom = null;
    target.mBottomView = null;
    target.mLoadingView = null;

    // Listeners are removed through the references kept by the constructor. Without this, a click
    // after unbind would still call a handler on a fragment whose view fields are now null.
    personalEditHeaderView.setOnClickListener(null);
    personalEditHeaderView = null;
    autoScrollButtonView.setOnClickListener(null);
    autoScrollButtonView = null;
    transposeButtonView.setOnClickListener(null);
    transposeButtonView = null;
    saveTabButtonView.setOnClickListener(null);
    saveTabButtonView = null;
    autoScrollPlayPauseView.setOnClickListener(null);
    autoScrollPlayPauseView = null;
    settingsLayoutView.setOnClickListener(null);
    settingsLayoutView = null;
    autoScrollCloseView.setOnClickListener(null);
    autoScrollCloseView = null;
    transposePlusView.setOnClickListener(null);
    transposePlusView = null;
    transposeMinusView.setOnClickListener(null);
    transposeMinusView = null;
    transposeRevertView.setOnClickListener(null);
    transposeRevertView = null;
    transposeCloseView.setOnClickListener(null);
    transposeCloseView = null;
    commentScreenLayoutView.setOnClickListener(null);
    commentScreenLayoutView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
