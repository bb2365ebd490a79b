/*
 * Displays one song tab and its related content, loading song info from the server or, offline,
 * from the ObjectBox boxes of saved tabs and recent history. setupData applies display settings,
 * opens both boxes and chooses between fetchTabInfo and getTabFromDatabase. Both paths merge local
 * state into mTabResponse, refresh the history, and end in updateUi, which picks the edited or
 * original text and transposes it on a worker thread that posts view updates back through
 * postTransposedTab. mTabResponse is the shared state that transposition, rating, saving and edit
 * removal all rewrite in place. Auto-scroll moves the page one pixel per Timer tick, the settings
 * and edit screens report back through activity result launchers, and onDestroy cancels the four
 * Retrofit calls, whose callbacks check for cancellation.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.danimahardhika.cafebar.CafeBar;
import com.google.android.gms.ads.AdView;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.zalnenor.ukuleletabs2.CommentsActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.TabActivity;
import com.zalnenor.ukuleletabs2.adapters.MoreSongsAdapter;
import com.zalnenor.ukuleletabs2.adapters.SimilarSongsAdapter;
import com.zalnenor.ukuleletabs2.adapters.TabChordsAdapter;
import com.zalnenor.ukuleletabs2.db.Database;
import com.zalnenor.ukuleletabs2.db.HistoryTabs;
import com.zalnenor.ukuleletabs2.db.HistoryTabs_;
import com.zalnenor.ukuleletabs2.db.Tabs;
import com.zalnenor.ukuleletabs2.db.Tabs_;
import com.zalnenor.ukuleletabs2.events.EventDeleteTabFromDB;
import com.zalnenor.ukuleletabs2.events.EventManageTabToolbarIcons;
import com.zalnenor.ukuleletabs2.events.EventSocketTimeout;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.SimpleResponse;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.TabUiSettings;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.Animations;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.util.Transposer;
import com.zalnenor.ukuleletabs2.views.LoadingView;
import com.zalnenor.ukuleletabs2.views.TabPropertiesHeaderView;
import com.zallanex.expandablelayout.ExpandableLayout;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Overrides ParentFragment hooks (layout id, argument extraction, setupData, view behaviour) and
 * needs a host that implements TabActivityCommunicator. Almost every UI method reads mTabResponse,
 * so it must be loaded before any click handler that uses it runs.
 */
public class FragmentTab extends ParentFragment {
  /**
   * Songbook action last sent, "add" or "remove"; the songbook callback reads it to decide whether
   * to mark the local row synced or delete it.
   */
  String mAction;
  /**
   * Set in onAttach from the host context; receives each loaded SongInfoResponse, whether it came
   * from the network or the database.
   */
  private TabActivityCommunicator mActivityCommunicator;

  @BindView(R.id.loading_view)
  LoadingView mLoadingView;
  @BindView(R.id.song)
  TextView mTabText;
  @BindView(R.id.song_scrollable)
  TextView mTabTextScrollable;
  @BindView(R.id.tab_properties_header_view)
  TabPropertiesHeaderView mTabPropertiesHeaderView;
  @BindView(R.id.tab_chords_recyclerview)
  RecyclerView mTabChordsRecyclerView;
  @BindView(R.id.tab_chords_recyclerview_pinned)
  RecyclerView mTabChordsRecyclerViewPinned;
  @BindView(R.id.more_songs_list)
  RecyclerView mMoreSongsRecyclerView;
  @BindView(R.id.similar_songs_list)
  RecyclerView mSimilarSongRecyclerView;

  @BindView(R.id.rate_tab)
  RatingBar mTabRatingBar;
  @BindView(R.id.autoscroll_layout)
  LinearLayout mAutoScrollButton;
  @BindView(R.id.save_tab_layout)
  LinearLayout mSaveTabButton;
  @BindView(R.id.transpose_layout)
  LinearLayout mTransposeButton;
  @BindView(R.id.banner_bottom)
  AdView mMrecBottom;
  @BindView(R.id.footer_autoscroll_layout)
  RelativeLayout mAutoScrollLayout;
  @BindView(R.id.scroll_controller_button_play_pause)
  ImageView mAutoScrollPlayPause;
  @BindView(R.id.scroll_slider)
  Slider mAutoScrollSlider;
  @BindView(R.id.footer_transpose_layout)
  RelativeLayout mTransposeLayout;
  @BindView(R.id.transpose_controller_chords)
  TextView mTransposeChordsText;
  @BindView(R.id.personal_edit_header)
  RelativeLayout mPersonalEditHeader;
  @BindView(R.id.tab_layout)
  RelativeLayout mTabLayout;
  @BindView(R.id.root)
  RelativeLayout mRoot;
  @BindView(R.id.divider)
  View mDivider;
  @BindView(R.id.scroll_footer_transpose_title)
  TextView mTransposeTitle;
  @BindView(R.id.scroll_footer_auto_scroll_title)
  TextView mAutoScrollTitle;
  @BindView(R.id.scroll_footer_save_tab_title)
  TextView mSaveTabTitle;
  @BindView(R.id.rating_layout)
  RelativeLayout mRatingLayout;
  @BindView(R.id.chord_layout)
  RelativeLayout mChordLayout;
  @BindView(R.id.bottom_view)
  RelativeLayout mBottomView;
  @BindView(R.id.chord_scroll_layout)
  NestedScrollView mScrollView;
  @BindView(R.id.banner_uke_apps)
  ImageView mBanner;
  @BindView(R.id.banner_uke_apps_pinned)
  ImageView mBannerPinned;
  @BindView(R.id.more_songs_label)
  TextView mMoreSongsLabel;
  @BindView(R.id.more_songs_expandable)
  ExpandableLayout mMoreSongsExpandableLayout;
  @BindView(R.id.more_songs_chevron)
  ImageView mMoreSongsChevron;
  @BindView(R.id.similar_songs_expandable)
  ExpandableLayout mSimilarSongsExpandableLayout;
  @BindView(R.id.similar_songs_label)
  TextView mSimilarSongsLabel;
  @BindView(R.id.similar_songs_chevron)
  ImageView mSimilarSongsChevron;
  @BindView(R.id.text_view_comments)
  TextView mCommentsNumber;

  /**
   * True while auto-scroll runs or waits out its start delay; updateSeekBarTimer schedules nothing
   * when it is false, and the scroll listener uses it to tell manual scrolling from automatic
   * scrolling.
   */
  boolean mIsPlaying = false;
  /**
   * Whether an edited personal copy is on screen; it is sent with the favourite flag in the
   * toolbar icon event.
   */
  boolean isLocalCopyAvailable = false;
  /**
   * Song text as loaded, before any local override or transposition, and stored with history and
   * new saved rows. It stays null until a load completes, and while it is null insertTabInDatabase
   * uses the response-only insert.
   */
  String mOriginalSongText = null;
  /**
   * Replaced each time auto-scroll restarts, because a cancelled Timer cannot schedule further
   * tasks.
   */
  private Timer mScrollTimer;
  /**
   * Chord list as loaded; it is paired with mOriginalSongText when history and saved rows are
   * written.
   */
  List<String> mOriginalChords;
  Box<Tabs> mTabBox;
  /**
   * Saved-tab row for this id, cached by the existence check, the database read and
   * insertTabInDatabase; the edited flag, the synced flag and the stored chords are all read
   * through it.
   */
  Tabs mTabFromDatabase;
  /**
   * Whether this id is in the saved-tabs box; flipped by addRemoveTab and set after a server-side
   * favourite is auto-inserted.
   */
  boolean mTabExists;
  SongInfoResponse mTabResponse;
  /**
   * Text that normalPreview and the forced-original path write back into the response.
   */
  String mSongOriginalVersion;
  /**
   * Single-pixel scroll step that the timer task posts to the scroll view; it is kept so pending
   * posts can be removed on restart or stop.
   */
  private Runnable mScrollViewRunnable;
  BoxStore mBoxStore;
  private Call<SongInfoResponse> mSongInfoCall;
  private boolean mForceOriginal;
  private String mTabId;
  SongInfoResponse.SongMore mSongMore;
  Call<SimpleResponse> mRateSongRequest;
  /**
   * Always null; passing it to setOnScrollChangeListener detaches the hide-on-scroll listener.
   */
  NestedScrollView.OnScrollChangeListener mNullScrollListener = null;
  Call<SongbookEditResponse> mSongbookRequest;
  Call<SongEditResponse> mSongEditRemoveRequest;
  /**
   * Whether this id has a history entry; together with mTabExists it decides whether an offline
   * load is possible.
   */
  boolean mHistoryExists;
  Box<HistoryTabs> mHistoryBox;
  HistoryTabs mHistoryFromDatabase;
  HistoryTabs mHistory;
  List<SongInfoResponse.SongSimilar> mSimilarSongs;
  /**
   * When true, loadChordViews skips the random top banner.
   */
  private boolean mIsInterstitialAd;

  /**
   * Extra keys under which the settings screen returns the settings from before and after editing;
   * settingsActivityResultLauncher compares the two.
   */
  public static final String ARGS_TAB_UI_SETTINGS_INITIAL = "ARGS_TAB_UI_SETTINGS_INITIAL";
  public static final String ARGS_TAB_UI_SETTINGS_CHANGED = "ARGS_TAB_UI_SETTINGS_CHANGED";

  /**
   * Copied from user settings by applyHideBottomNavigation; the bottom bar auto-hides only when
   * this is set and the device is in landscape.
   */
  private boolean mIsHideBottomNavEnabled = false;
  /**
   * Banner variant picked by loadTopBanner, 8 or 9, which is also passed to the banner click
   * handler.
   */
  private int banner = 0;

  /**
   * Tracks the bottom bar's slide state so the scroll listener animates only when the direction
   * changes, not on every scroll event.
   */
  private boolean mBottomViewVisible = true;

  /**
   * Stores the three values in a Bundle so they survive fragment recreation; the keys must match
   * extractArguments. The id must be a decimal integer string, because it is later parsed with
   * Integer.parseInt and Long.parseLong.
   */
  public static FragmentTab newInstance(final String id,
                                        final boolean forceOriginal,
                                        final boolean isInterstitialAd) {
    Bundle args = new Bundle();
    args.putString("ARGS_TAB_ID", id);
    args.putBoolean("ARGS_TAB_FORCE_ORIGINAL", forceOriginal);
    args.putBoolean("ARGS_TAB_IS_INTERSTITIAL_AD", isInterstitialAd);
    FragmentTab fragment = new FragmentTab();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Casting the context ties the fragment to hosts that implement TabActivityCommunicator; any
   * other host throws ClassCastException here.
   */
  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // initialize communicator
    mActivityCommunicator = (TabActivityCommunicator) context;
  }

  @Override
  public int provideLayoutResourceId() {
    return R.layout.fragment_tab_v2;
  }

  @Override
  public String provideToolbarTitle() {
    return null;
  }

  /**
   * Only logged-in users get a rating listener; updateUi also hides the rating layout for
   * logged-out users.
   */
  @Override
  public void setViewBehaviour() {
    if (SessionPrefs.get().isLoggedIn()) {
      setRatingBarListener();
    }
  }

  @Override
  public void setScreenName() {

  }

  /**
   * Swaps the chevron to match the expand state; it is attached only when there are more songs to
   * list.
   */
  private void setMoreSongsExpandListener() {
    mMoreSongsExpandableLayout.setOnExpandListener(expanded -> {
      if (expanded) {
        mMoreSongsChevron.setImageResource(R.drawable.ic_chevron_up);
      } else {
        mMoreSongsChevron.setImageResource(R.drawable.ic_chevron_down);
      }
    });
  }

  /**
   * Same chevron handling for the similar-songs section, attached only when that list is valid.
   */
  private void setSimilarSongsExpandListener() {
    mSimilarSongsExpandableLayout.setOnExpandListener(expanded -> {
      if (expanded) {
        mSimilarSongsChevron.setImageResource(R.drawable.ic_chevron_up);
      } else {
        mSimilarSongsChevron.setImageResource(R.drawable.ic_chevron_down);
      }
    });
  }

  /**
   * The bar shows half the server scale, so the chosen star value is doubled before sending: 3.5
   * stars is sent as 7. The fromUser check stops programmatic setRating calls, such as the revert
   * after a failed rate, from sending a new rating.
   */
  private void setRatingBarListener() {
    mTabRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
      if (fromUser) {
        callRate(rating * 2);
      }
    });
  }

  @Override
  public int setActivityType() {
    return TYPE_TAB;
  }

  /**
   * Reads the values stored by newInstance; all three keys must stay in step with it.
   */
  @Override
  public void extractArguments() {
    super.extractArguments();
    mTabId = getArguments().getString("ARGS_TAB_ID");
    mForceOriginal = getArguments().getBoolean("ARGS_TAB_FORCE_ORIGINAL");
    mIsInterstitialAd = getArguments().getBoolean("ARGS_TAB_IS_INTERSTITIAL_AD");
  }

  /**
   * Order matters: settings are applied before data so the text view already has its size, font
   * and colours. The boxes must exist before the two existence checks query them, and those checks
   * also cache the matching rows used later.
   */
  @Override
  public void setupData(final Bundle savedInstanceState) {
    super.setupData(savedInstanceState);
    loadBottomAd();
    applySettings();
    mSongMore = null;
    mScrollTimer = new Timer();
    mBoxStore = App.get().getBoxStore();
    mTabBox = mBoxStore.boxFor(Tabs.class);
    mHistoryBox = mBoxStore.boxFor(HistoryTabs.class);
    mTabExists = checkIfTabExistsInDatabase();
    mHistoryExists = checkTabInHistory();
    // fetch from network if nothing is stored locally or network is available
    if (!mTabExists && !mHistoryExists) {
      // Nothing is stored locally, so the network is the only source; the fetch runs even without
      // connectivity, and its failure path reports the error.
      fetchTabInfo(Integer.parseInt(mTabId));
    } else if (App.get().isNetworkAvailable()) {
      // A stored copy exists and the network is up, so fresh server data is fetched and merged
      // with the saved row in the callback.
      fetchTabInfo(Integer.parseInt(mTabId));
    } else {
      // otherwise read entry from database
      getTabFromDatabase();
    }
  }

  /**
   * Attaches the hide-on-scroll listener only in landscape with hide-bottom-nav on; in every other
   * case the bar is restored and the listener removed. applyHideBottomNavigation also calls this
   * directly with the current configuration.
   */
  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (mIsHideBottomNavEnabled) {
      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        setScrollViewListener(true);
      } else {
        setScrollViewListener(false);
      }
    } else {
      setScrollViewListener(false);
    }
  }

  /**
   * With set true, installs a listener that slides the bottom bar away on a downward scroll and
   * back on an upward one; with false, shows the bar if it is hidden and removes the listener.
   */
  private void setScrollViewListener(boolean set) {
    if (set) {
      mScrollView.setOnScrollChangeListener(new
                                                NestedScrollView.OnScrollChangeListener() {
                                              @Override
                                              public void onScrollChange(@NonNull final NestedScrollView v,
                                                                         final int scrollX,
                                                                         final int scrollY,
                                                                         final int oldScrollX,
                                                                         final int oldScrollY) {
                                                // Manual scrolling: any downward movement hides the
                                                // bar, and anything else shows it.
                                                if (!mIsPlaying) {
                                                  if (scrollY > oldScrollY) {
                                                    if (mBottomViewVisible) {
                                                      hideViews();
                                                    }
                                                  } else {
                                                    if (!mBottomViewVisible) {
                                                      showViews();
                                                    }
                                                  }
                                                } else {
                                                  // While auto-scrolling, the timer's own 1 px steps
                                                  // move downward and so keep the bar hidden. At speed
                                                  // 1 or below neither branch runs, so the bar stays
                                                  // as it is and playback continues.
                                                  if (scrollY > oldScrollY && mAutoScrollSlider.getValue() > 1) {
                                                    if (mBottomViewVisible) {
                                                      hideViews();
                                                    }
                                                  } else if (scrollY <= oldScrollY && mAutoScrollSlider.getValue() > 1) {
                                                    if (!mBottomViewVisible) {
                                                      showViews();
                                                    }
                                                    // An upward or zero-distance scroll during playback
                                                    // counts as user input: since mIsPlaying is true
                                                    // here, the toggle pauses auto-scroll.
                                                    onAutoScrollPlayClick();
                                                  }
                                                }
                                              }
                                            });
    } else {
      // Brings back a bar left hidden by the listener before detaching it, so it cannot stay
      // off-screen.
      if (!mBottomViewVisible) {
        showViews();
      }
      mScrollView.setOnScrollChangeListener(mNullScrollListener);
    }
  }

  /**
   * hideViews and showViews keep mBottomViewVisible equal to the last animation run.
   */
  private void hideViews() {
    Animations.slideDown(mBottomView);
    mBottomViewVisible = false;
  }

  private void showViews() {
    Animations.slideUp(mBottomView);
    mBottomViewVisible = true;
  }

  /**
   * Loads the bottom banner through Fomento; the same view is paused, resumed and destroyed with
   * the fragment's lifecycle.
   */
  private void loadBottomAd() {
    Fomento.get().loadBannerAd(mMrecBottom);
  }

  /**
   * Called from setupData before any content loads; applyHideBottomNavigation runs last and at
   * once attaches or removes the scroll listener.
   */
  private void applySettings() {
    applyScreenBackground();
    applyScrollSpeed();
    applyTextSize();
    applyTextFont();
    applyScreenLock();
    applyAutoFit();
    applyHideBottomNavigation();
  }

  /**
   * Styles the text view chosen by the auto-fit setting, which is the same view that later
   * receives the tab text.
   */
  private void applyScreenBackground() {
    if (!UserSettings.get().getDarkMode()) {
      mRoot.setBackgroundColor(findColor(R.color.tab_background_light));
      getSongTextView().setTextColor(findColor(R.color.tab_text_light));
    } else {
      mRoot.setBackgroundColor(findColor(R.color.tab_background_dark));
      getSongTextView().setTextColor(findColor(R.color.tab_text_dark));
    }
    mTabPropertiesHeaderView.applyTheme();
  }

  /**
   * With auto-fit on, the wrapping text view shows; with it off, the second text view shows inside
   * its HorizontalScrollView so wide lines can scroll. The cast requires that view's parent to be
   * a HorizontalScrollView.
   */
  private void applyAutoFit() {
    if (!UserSettings.get().getAutoFit()) {
      mTabText.setVisibility(View.GONE);
      ((HorizontalScrollView) mTabTextScrollable.getParent()).setVisibility(View.VISIBLE);
    } else {
      mTabText.setVisibility(View.VISIBLE);
      ((HorizontalScrollView) mTabTextScrollable.getParent()).setVisibility(View.GONE);
    }
  }

  /**
   * Keep-screen-on is a window flag, so it needs the activity; without one nothing changes.
   */
  private void applyScreenLock() {
    if (getActivity() != null) {
      if (UserSettings.get().getPreventScreenLock()) {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      } else {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
    }
  }

  /**
   * Restores the saved speed; the label formatter truncates the slider value to an integer, so 4.7
   * shows as 4.
   */
  private void applyScrollSpeed() {
    mAutoScrollSlider.setValue(UserSettings.get().getScrollSpeed());
    mAutoScrollSlider.setLabelFormatter(new LabelFormatter() {
      @Override
      public String getFormattedValue(final float value) {
        return "" + (int) value;
      }
    });
  }

  /**
   * The size is applied in scaled pixels, so it follows the system font scale.
   */
  private void applyTextSize() {
    int fontSize = UserSettings.get().getFontSize();
    getSongTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
  }

  private void applyTextFont() {
    String fontAssetPath = UserSettings.get().getFontAssetPath(fragmentContext);
    CalligraphyUtils.applyFontToTextView(fragmentContext, getSongTextView(), fontAssetPath);
  }

  /**
   * Stores the setting and reruns the orientation logic with the current configuration, so the
   * change takes effect without a rotation.
   */
  private void applyHideBottomNavigation() {
    mIsHideBottomNavEnabled = UserSettings.get().getHideBottomNav();
    onConfigurationChanged(fragmentContext.getResources().getConfiguration());
  }

  /**
   * Requests song info for the id with the logged-in user's uid, or with an empty string when
   * logged out; the response fills every field the UI reads.
   */
  private void fetchTabInfo(final int id) {
    String userId = "";
    if (SessionPrefs.get().isLoggedIn()) {
      userId = "" + SessionPrefs.get().getUserLogin
          ().getUid();
    }
    mSongInfoCall = ProxyService.getSongInfo("" + id, userId);
    mSongInfoCall.enqueue(new Callback<SongInfoResponse>() {
      @Override
      public void onResponse(@NonNull Call<SongInfoResponse
                                               > call,
                             @NonNull Response<SongInfoResponse
                                                   > response) {
        // Drops responses for calls cancelled in onDestroy, so a destroyed fragment's views are
        // not touched.
        if (call.isCanceled() || (mSongInfoCall != null && mSongInfoCall.isCanceled())) {
          return;
        }
        if (response.isSuccessful()) {
          // The host gets the body before the steps below change it for local state.
          mActivityCommunicator.onPassBack(response.body());
          mTabResponse = response.body();
          // save original song text for future reset/compare
          mOriginalSongText = mTabResponse.getInfos().getSong();
          // Captured before the history insert, which writes both originals with the entry.
          mOriginalChords = mTabResponse.getInfos().getChords();
          // insert in history
          insertTabInHistory();
          mTabResponse.getInfos().setOriginalSongText(mTabResponse.getInfos().getSong());
          // For a saved tab the local row wins: the favourite flag and transpose key come from it,
          // the server text is written back as its stored original, and the chords are rebuilt
          // from the saved chord string instead of the server list.
          if (mTabExists) {
            // keep track if user saved tab
            mTabResponse.getUser().setFav(mTabFromDatabase.isFav());
            mTabResponse.getInfos().setTransposeKey(mTabFromDatabase.getTransposeKey());
            mTabFromDatabase.setOriginalSong(mTabResponse.getInfos().getOriginalSongText());
            mTabBox.put(mTabFromDatabase);
            mTabResponse.getInfos().setSong(mTabFromDatabase.getOriginalSong());
            mTabResponse.getInfos().setOriginalSongText(mTabFromDatabase.getOriginalSong());
            mTabResponse.getInfos().setChords(getChords());
          } else {
            // Not saved locally but marked as a favourite by the server: a local row is created,
            // which lets setupData open the tab from the database when offline.
            if (mTabResponse.getUser().isIsfav()) {
              insertTabInDatabase();
              mTabExists = true;
            }
          }
          // Runs after the chord list has its final source, so filtering applies to the list that
          // will be shown.
          validateChords();
          // Fixed after the merge above, so for saved tabs it holds the stored original.
          mSongOriginalVersion = mTabResponse.getInfos().getOriginalSongText();
          updateUi();
        } else {
          // Non-2xx responses only show the parsed error; no UI update runs.
          Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
        }
      }

      // Failures after cancellation are ignored; other failures go to Helper.handleError with
      // request code 1.
      @Override
      public void onFailure(@NonNull Call<SongInfoResponse> call, Throwable t) {
        // if request was not canceled
        if (!call.isCanceled() && (mSongInfoCall == null || !mSongInfoCall.isCanceled())) {
          // show appropriate error message
          Helper.handleError(fragmentContext, t, 1);
        }
      }
    });
  }

  /**
   * Retries the fetch when a socket-timeout event carries request code 1, the same code
   * fetchTabInfo's failure path passes to Helper.handleError.
   */
  @Subscribe
  public void onEvent(EventSocketTimeout event) {
    if (event.getNetworkRequest() == 1) {
      fetchTabInfo(Integer.parseInt(mTabId));
    }
  }

  /**
   * Rebuilds the whole screen from mTabResponse. The tab layout is hidden behind the loading view
   * first, and the transposition posted by doDefaultTranspose shows it again when done, so the
   * remaining calls run while the text is still being prepared.
   */
  private void updateUi() {
    mTabLayout.setVisibility(View.GONE);
    if (!mLoadingView.isVisible()) {
      mLoadingView.show();
    }
    // Must run before the transpose, so that the chosen text, edited or original, is the one
    // transposed.
    checkEditedVersion();
    // this method also calls updateTabText, colorize chords inside
    doDefaultTranspose(mTabResponse.getInfos().getTransposeKey());
    // UI updates
    mTabPropertiesHeaderView.setSongInfoResponse(mTabResponse);
    updateUsersRating();
    loadSimilarSongs();
    loadMoreSongs();
    mRatingLayout.setVisibility(SessionPrefs.get().isLoggedIn() ? View.VISIBLE : View.GONE);
    checkTransposeButton();
    mRoot.setVisibility(View.VISIBLE);
    updateToolbarIcons();
    updateSaveTabLayout();
  }

  /**
   * Only ever disables the button; a tab of any other type leaves the button as it is.
   */
  private void checkTransposeButton() {
    // disable transpose button for tab type "3"
    if ("3".equals(mTabResponse.getInfos().getType())) {
      mTransposeButton.setEnabled(false);
      mTransposeButton.setAlpha(0.3f);
    }
  }

  /**
   * Server ratings use twice the star scale, so 7 shows as 3.5 stars. The tag keeps the displayed
   * value as a Float so that a failed or rejected rate can restore it.
   */
  private void updateUsersRating() {
    float userRating = Float.valueOf(mTabResponse.getUser().getRating()) / 2;
    mTabRatingBar.setRating(userRating);
    // save it in case user cancels rate
    mTabRatingBar.setTag(userRating);
  }

  /**
   * Posts the toolbar event 250 ms later on the current thread's looper; the favourite and
   * local-copy flags are read when it fires, not when it is posted.
   */
  private void updateToolbarIcons() {
    new android.os.Handler().postDelayed(
        () -> App.get().bus().post(new EventManageTabToolbarIcons(mTabResponse.getUser()
            .isIsfav(), isLocalCopyAvailable)), 250);
  }

  /**
   * With mForceOriginal off, a saved copy flagged as edited shows as the personal preview and
   * anything else shows as the original, online or offline. With it on, the headers are left alone
   * and the text is reset to the original only for a saved tab.
   */
  private void checkEditedVersion() {
    if(!mForceOriginal) {
      if (mTabExists && !App.get().isNetworkAvailable()) {
        if (mTabFromDatabase.isEdited()) {
          editPreview();
        } else {
          normalPreview();
        }
      } else {
        if (mTabExists && mTabFromDatabase.isEdited()) {
          editPreview();
        } else {
          normalPreview();
        }
      }
    } else {
      if(mTabExists)mTabResponse.getInfos().setSong(mSongOriginalVersion);
    }
  }

  /**
   * Shows the original text with the properties header enabled and the personal-edit header
   * hidden.
   */
  private void normalPreview() {
    mTabResponse.getInfos().setSong(mSongOriginalVersion);
    mTabPropertiesHeaderView.enable(true);
    mPersonalEditHeader.setVisibility(View.GONE);
    isLocalCopyAvailable = false;
  }

  /**
   * Shows the saved edited text; the properties header stays disabled while the personal version
   * is on screen.
   */
  private void editPreview() {
    mPersonalEditHeader.setVisibility(View.VISIBLE);
    mTabPropertiesHeaderView.enable(false);
    mTabResponse.getInfos().setSong(mTabFromDatabase.getSong());
    isLocalCopyAvailable = true;
  }

  /**
   * Every text update and style call goes through this, so it reaches the view that applyAutoFit
   * made visible.
   */
  private TextView getSongTextView() {
    if (UserSettings.get().getAutoFit()) {
      return mTabText;
    } else {
      return mTabTextScrollable;
    }
  }

  /**
   * Builds a chord adapter from the current, possibly transposed, chords and shows it either in
   * the pinned list or in the list inside the scroll area, hiding the other. Nothing happens when
   * the fragment has no context.
   */
  private void loadChordViews() {
    if (fragmentContext != null) {
      RecyclerView.Adapter adapter = new TabChordsAdapter(mTabResponse.getInfos().getChords(),
          Glide.with(fragmentContext));
      boolean isPinned = UserSettings.get().getPinChords();
      if (isPinned) {
        mTabChordsRecyclerView.setVisibility(View.GONE);
        mTabChordsRecyclerViewPinned.setVisibility(View.VISIBLE);
        mTabChordsRecyclerViewPinned.setLayoutManager(new LinearLayoutManager(fragmentContext, LinearLayoutManager.HORIZONTAL, false));
        mTabChordsRecyclerViewPinned.setAdapter(adapter);
      } else {
        mTabChordsRecyclerViewPinned.setVisibility(View.GONE);
        mTabChordsRecyclerView.setVisibility(View.VISIBLE);
        mTabChordsRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext, LinearLayoutManager.HORIZONTAL, false));
        mTabChordsRecyclerView.setAdapter(adapter);
      }
      if (!mIsInterstitialAd) {
        loadTopBanner(isPinned);
      }
    }
  }

  /**
   * nextInt excludes its upper bound, so banner is always 8 or 9. Both image views get the same
   * picture and click target, and the pinned setting decides which one is visible.
   */
  private void loadTopBanner(boolean isPinned) {
    // 8=crd, 9=app
    banner = ThreadLocalRandom.current().nextInt(8, 10);
    if (isPinned) {
      mBanner.setVisibility(View.GONE);
      mBannerPinned.setVisibility(View.VISIBLE);
    } else {
      mBanner.setVisibility(View.VISIBLE);
      mBannerPinned.setVisibility(View.GONE);
    }
    switch (banner) {
      //crd
      case 8:
        mBanner.setImageResource(R.drawable.banner_320x50_crd);
        mBannerPinned.setImageResource(R.drawable.banner_320x50_crd);
        break;
      //app
      case 9:
        mBanner.setImageResource(R.drawable.banner_320x50);
        mBannerPinned.setImageResource(R.drawable.banner_320x50);
        break;
      default:
        mBanner.setVisibility(View.GONE);
        mBannerPinned.setVisibility(View.GONE);
        break;
    }
    mBanner.setOnClickListener(view -> Helper.openAppOrGoToPlayStore
        (requireActivity(), banner));
    mBannerPinned.setOnClickListener(view -> Helper.openAppOrGoToPlayStore
        (requireActivity(), banner));
  }

  /**
   * The section shows only when the more-songs list passes Helper.checkIfListIsValid; nested
   * scrolling is off so the list scrolls with the page.
   */
  private void loadMoreSongs() {
    if (Helper.checkIfListIsValid(mTabResponse.getMore().getTabs())) {
      setMoreSongsExpandListener();
      mSongMore = mTabResponse.getMore();
      RecyclerView.Adapter adapter = new MoreSongsAdapter(mSongMore);
      mMoreSongsRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
      mMoreSongsRecyclerView.setNestedScrollingEnabled(false);
      mMoreSongsRecyclerView.setAdapter(adapter);
      mMoreSongsExpandableLayout.setVisibility(View.VISIBLE);
    } else {
      mMoreSongsExpandableLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Copies the similar songs into a fresh list for the adapter; the section is hidden when the
   * response list is not valid.
   */
  private void loadSimilarSongs() {
    if (Helper.checkIfListIsValid(mTabResponse.getSimilar())) {
      setSimilarSongsExpandListener();
      mSimilarSongs = new ArrayList<>();
      mSimilarSongs.addAll(mTabResponse.getSimilar());
      RecyclerView.Adapter adapter = new SimilarSongsAdapter(mSimilarSongs, Glide.with
          (fragmentContext));
      mSimilarSongRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
      mSimilarSongRecyclerView.setNestedScrollingEnabled(false);
      mSimilarSongRecyclerView.setAdapter(adapter);
      mSimilarSongsExpandableLayout.setVisibility(View.VISIBLE);
    } else {
      mSimilarSongsExpandableLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Toggles the auto-scroll footer and the button's selected state. The slider touch listener is
   * cleared before it is re-added, so repeated opens leave exactly one listener.
   */
  @OnClick(R.id.autoscroll_layout)
  public void onAutoScrollClick() {
    if (mAutoScrollLayout.getVisibility() == View.VISIBLE) {
      mAutoScrollLayout.setVisibility(View.GONE);
    } else {
      mAutoScrollLayout.setVisibility(View.VISIBLE);
    }

    mAutoScrollButton.setSelected(!mAutoScrollButton.isSelected());
    setScrollSeekBarChangeListener();
  }

  /**
   * When closed, the transpose footer and divider become INVISIBLE rather than GONE, so they keep
   * their layout space.
   */
  @OnClick(R.id.transpose_layout)
  public void onTransposeClick() {
    mTransposeButton.setSelected(!mTransposeButton.isSelected());
    if (mTransposeLayout.getVisibility() == View.VISIBLE) {
      mTransposeLayout.setVisibility(View.INVISIBLE);
      mDivider.setVisibility(View.INVISIBLE);
    } else {
      mTransposeLayout.setVisibility(View.VISIBLE);
      mDivider.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.save_tab_layout)
  public void onSaveTabClick() {
    addRemoveTab();
  }

  /**
   * Opens settings with the current tab UI settings; the result comes back through
   * settingsActivityResultLauncher.
   */
  @OnClick(R.id.settings_layout)
  public void onSettingsClick() {
    Intent intent = IntentUtil.getSettingsActivityIntent(fragmentContext,
        UserSettings.get().getCurrentTabUiSettings());
    settingsActivityResultLauncher.launch(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mMrecBottom != null) {
      mMrecBottom.resume();
    }
  }

  /**
   * Mirrors the favourite flag in the save button's selected state and label.
   */
  private void updateSaveTabLayout() {
    if (mTabResponse.getUser().isIsfav()) {
      mSaveTabButton.setSelected(true);
      mSaveTabTitle.setText(R.string.saved_tab);
    } else {
      mSaveTabButton.setSelected(false);
      mSaveTabTitle.setText(R.string.save_tab);
    }
  }

  /**
   * Toggles playback. Starting waits the user's delay in seconds before the timer starts, so a
   * delay of 3 schedules it after 3000 ms. Pausing cancels the timer at once; if a start delay is
   * still pending, its updateSeekBarTimer call finds mIsPlaying false and returns after
   * cancelling.
   */
  @OnClick(R.id.scroll_controller_button_play_pause)
  public void onAutoScrollPlayClick() {
    if (mIsPlaying) {
      mIsPlaying = false;
      mAutoScrollPlayPause.setImageDrawable(findDrawable(R.drawable.ic_play));
      updateSeekBarTimer();
    } else {
      mIsPlaying = true;
      mAutoScrollPlayPause.setImageDrawable(findDrawable(R.drawable.ic_pause));
      int autoscrollDelay = UserSettings.get().getAutoscrollDelay();
      new Handler().postDelayed(this::updateSeekBarTimer, (autoscrollDelay) * 1000L);
    }
  }

  /**
   * Cancels any running timer and pending step, then, if still playing, scrolls one pixel per
   * period of 1000 ms divided by the slider value: speed 5 gives 200 ms, or 5 px per second. Above
   * 1000 the integer quotient is 0, and Math.max raises it to 1 ms because a Timer rejects a zero
   * period.
   */
  private void updateSeekBarTimer() {
    // cancel all pending jobs
    if (mScrollTimer != null) {
      mScrollTimer.cancel();
      mScrollTimer.purge();
      mScrollView.removeCallbacks(mScrollViewRunnable);
    }

    if (!mIsPlaying) {
      return;
    }
    mScrollViewRunnable = () ->
        mScrollView.setScrollY(mScrollView.getScrollY() + 1);
    final long schedule = Math.max(1L, (1000L / getAutoscrollSeekBarProgress()));
    mScrollTimer = new Timer();
    mScrollTimer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        // The timer thread cannot touch views, so each step is posted to run on the scroll view's
        // UI thread.
        mScrollView.post(mScrollViewRunnable);
      }
    }, 0L, schedule);
  }

  private int getAutoscrollSeekBarProgress() {
    return (int) mAutoScrollSlider.getValue();
  }

  /**
   * When the slider is released, the new speed is saved and the timer rescheduled at once; if
   * playback is paused, updateSeekBarTimer only cancels.
   */
  public void setScrollSeekBarChangeListener() {
    mAutoScrollSlider.clearOnSliderTouchListeners();
    mAutoScrollSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
      @Override
      public void onStartTrackingTouch(@NonNull final Slider slider) {
        SLog.d("FragmentTab", "onStartTrackingTouch");
      }

      @Override
      public void onStopTrackingTouch(@NonNull final Slider slider) {
        SLog.d("FragmentTab", "onStopTrackingTouch");
        UserSettings.get().putScrollSpeed((int) mAutoScrollSlider.getValue());
        updateSeekBarTimer();
      }
    });
  }

  @OnClick(R.id.button_autoscroll_close)
  public void onAutScrollCloseClick() {
    onAutoScrollClick();
  }

  /**
   * Puts an explicit plus on positive keys: 2 shows as +2, 0 as 0, and -3 as -3 from the number's
   * own sign.
   */
  private void changeTransposeChordsText() {
    mTransposeChordsText.setText("");
    String text;
    if (mTabResponse.getInfos().getTransposeKey() > 0) {
      text = "+" + mTabResponse.getInfos().getTransposeKey();
    } else if (mTabResponse.getInfos().getTransposeKey() == 0) {
      text = "" + mTabResponse.getInfos().getTransposeKey();
    } else {
      text = "" + mTabResponse.getInfos().getTransposeKey();
    }
    mTransposeChordsText.setText(text);
  }

  /**
   * Keys are limited to -6 through +6; a press at either limit does nothing.
   */
  @OnClick(R.id.button_transpose_plus)
  public void onTransposePlusClick() {
    if (mTabResponse.getInfos().getTransposeKey() < 6) {
      doTranspose(mTabResponse.getInfos().getTransposeKey() + 1);
    }
  }

  @OnClick(R.id.button_transpose_minus)
  public void onTransposeMinusClick() {
    if (mTabResponse.getInfos().getTransposeKey() > -6) {
      doTranspose(mTabResponse.getInfos().getTransposeKey() - 1);
    }
  }

  @OnClick(R.id.button_transpose_revert)
  public void onTransposeRevertClick() {
    doTranspose(0);
  }

  @OnClick(R.id.button_transpose_close)
  public void onTransposeCloseClick() {
    onTransposeClick();
  }

  /**
   * Callback to the host with each loaded response, whether from the network or the database.
   */
  @SuppressWarnings("WeakerAccess")
  public interface TabActivityCommunicator {
    void onPassBack(SongInfoResponse songInfoResponse);
  }

  /**
   * Sends the rating, already on the server scale, as an integer string. Status 0 restores the
   * previous rating from the tag, and 1 and 2 store the new one; updateUsersRating then redraws
   * and re-tags it. Any other status leaves the stored rating alone and shows an empty message.
   */
  private void callRate(final float rate) {
    mRateSongRequest =
        ProxyService.rateSong(String.valueOf(SessionPrefs.get().getUserLogin().getUid()),
            String.valueOf(mTabId), String.valueOf((int) (rate)), SessionPrefs.get().getUserLogin()
                .getToken());
    mRateSongRequest.enqueue(new Callback<SimpleResponse>() {
                               @Override
                               public void onResponse(@NonNull Call<SimpleResponse> call, @NonNull Response<SimpleResponse> response) {
                                 if (call.isCanceled() || (mRateSongRequest != null && mRateSongRequest.isCanceled())) {
                                   return;
                                 }
                                 if (response.isSuccessful()) {
                                   String message = "";
                                   switch (response.body().getStatus()) {
                                     case 0:
                                       // The tag holds stars, so it is doubled back to the server
                                       // scale: 3.5 becomes 7.
                                       mTabResponse.getUser().setRating((int) ((Float) mTabRatingBar.getTag() * 2));
                                       message = findString(R.string.rate_failed);
                                       break;
                                     case 1:
                                       mTabResponse.getUser().setRating((int) rate);
                                       message = findString(R.string.rate_successful);
                                       break;
                                     case 2:
                                       mTabResponse.getUser().setRating((int) rate);
                                       message = findString(R.string.rate_updated);
                                       break;
                                   }
                                   // update tab
                                   updateUsersRating();
                                   CafeBar.builder(fragmentContext)
                                       .duration(2000)
                                       .content(message)
                                       .icon(findDrawable(R.drawable.ic_star))
                                       .show();
                                 } else {
                                   Toast.makeText(fragmentContext,
                                       ErrorUtils.parseError(response.errorBody(), fragmentContext),
                                       Toast.LENGTH_SHORT).show();
                                   // HTTP errors put the bar back to the tag value; this setRating
                                   // is not from the user, so the listener starts no new request.
                                   mTabRatingBar.setRating((float) mTabRatingBar.getTag());
                                 }
                               }

                               @Override
                               public void onFailure(@NonNull Call<SimpleResponse> call, Throwable t) {
                                 if (call.isCanceled() || (mRateSongRequest != null && mRateSongRequest.isCanceled())) {
                                   return;
                                 }
                                 Toast.makeText(fragmentContext,
                                     ErrorUtils.parseError(t, fragmentContext),
                                     Toast.LENGTH_SHORT).show();
                                 // The failure path restores the displayed rating the same way.
                                 mTabRatingBar.setRating((float) mTabRatingBar.getTag());
                               }
                             }
    );
  }

  /**
   * Transposition runs on a new thread and changes mTabResponse in place; postTransposedTab then
   * moves all view work to the main thread, while the loading view covers the text.
   */
  private void doTranspose(final int transposeKey) {
    try {
      showTransposeDialog();
      new Thread() {
        @Override
        public void run() {
          Transposer.doTranspose(transposeKey, mTabResponse);
          postTransposedTab();
        }
      }.start();
    } catch (Exception ignore) {
    }
  }

  /**
   * The chord list and text are rebuilt from the transposed response before the key label is
   * updated; then the page scrolls to the top and the loading view is removed.
   */
  private void postTransposedTab() {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(() -> {
      loadChordViews();
      updateTabText();
      changeTransposeChordsText();
      mScrollView.scrollTo(0, 0);
      dismissTransposeDialog();
    });
  }

  private void updateTabText() {
    getSongTextView().setText(Transposer.colorizeChords(mTabResponse));
  }

  /**
   * Hides the tab layout only when the loading view was not already up; updateUi hides it itself
   * beforehand.
   */
  private void showTransposeDialog() {
    if (!mLoadingView.isVisible()) {
      mLoadingView.show();
      mTabLayout.setVisibility(View.GONE);
    }
  }

  private void dismissTransposeDialog() {
    mLoadingView.hide();
    mTabLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Opens comments with the id, title and artist name, so mTabResponse must already be loaded.
   */
  @OnClick(R.id.comments_layout)
  public void onCommentsClick() {
    Intent intent = new Intent(fragmentContext, CommentsActivity.class);
    intent.putExtra("ARGS_TAB_ID", mTabId);
    intent.putExtra("ARGS_TAB_TITLE", mTabResponse.getInfos().getTitle());
    intent.putExtra("ARGS_TAB_ARTIST", mTabResponse.getInfos().getArtist().getName());
    fragmentContext.startActivity(intent);
  }

  /**
   * Finishes the host, which must be a TabActivity, and reopens the same tab with IntentUtil's
   * force-original intent, so checkEditedVersion skips the personal preview.
   */
  @OnClick(R.id.header_edit_personal_preview)
  public void onEditHeaderClick() {
    ((TabActivity) fragmentContext).finish();
    startActivity(IntentUtil.getTabActivityIntentForceOriginal(fragmentContext, mTabId, mTabResponse.getInfos().getArtist()
        .getName(), mTabResponse.getInfos().getTitle()));
  }

  /**
   * Opens the author's profile only when the author id passes Helper.checkIfStringIsValid.
   */
  @OnClick(R.id.text_view_tab_user)
  public void onUserClick() {
    if (Helper.checkIfStringIsValid(mTabResponse.getInfos().getAuthor().getId())) {
      startActivity(IntentUtil.getUserProfileActivityIntent(fragmentContext, mTabResponse.getInfos()
          .getAuthor()
          .getId()));
    }
  }

  /**
   * The local box changes at once, and the songbook request runs only when logged in and online.
   * Whatever the remote result, mTabExists and the favourite flag flip right afterwards, so
   * offline toggles stay local.
   */
  private void addRemoveTab() {
    // local database
    if (mTabExists) {
      removeTabFromDatabase();
      mAction = "remove";
    } else {
      insertTabInDatabase();
      mAction = "add";
    }
    // remote database
    if (SessionPrefs.get().isLoggedIn() && App.get().isNetworkAvailable()) {
      List<String> ids = new ArrayList<>();
      ids.add(mTabResponse.getInfos().getId());

      SongbookRequest songbookRequest = SongbookRequest.newBuilder()
          .withUid(String.valueOf(SessionPrefs.get().getUserLogin().getUid()))
          .withToken(SessionPrefs.get().getUserLogin().getToken())
          .withAction(mAction)
          .withId(ids)
          .build();

      mSongbookRequest = ProxyService.songbook(songbookRequest);
      mSongbookRequest.enqueue(new Callback<SongbookEditResponse>() {
                                 @Override
                                 public void onResponse(@NonNull Call<SongbookEditResponse> call, @NonNull Response<SongbookEditResponse> response) {
                                   if (call.isCanceled() || (mSongbookRequest != null && mSongbookRequest.isCanceled())) {
                                     return;
                                   }
                                   if (response.isSuccessful()) {
                                     // A status other than "1" only shows an error; the local
                                     // change already made is kept.
                                     if (response.body().getStatus().equals("1")) {
                                       if (mAction.equals("add")) {
                                         // set bit so we know tab is saved remotely
                                         mTabFromDatabase.setSynced(true);
                                         mTabBox.put(mTabFromDatabase);
                                       } else if (mAction.equals("remove")) {
                                         mTabBox.remove(mTabFromDatabase);
                                       }
                                     } else {
                                       Toast.makeText(fragmentContext,
                                           ErrorUtils.parseError(response.errorBody(), fragmentContext),
                                           Toast.LENGTH_LONG).show();
                                     }
                                   } else {
                                     Toast.makeText(fragmentContext,
                                         ErrorUtils.parseError(response.errorBody(), fragmentContext),
                                         Toast.LENGTH_SHORT).show();
                                   }
                                 }

                                 @Override
                                 public void onFailure(@NonNull Call<SongbookEditResponse> call, Throwable t) {
                                   if (call.isCanceled() || (mSongbookRequest != null && mSongbookRequest.isCanceled())) {
                                     return;
                                   }
                                   Toast.makeText(fragmentContext,
                                       ErrorUtils.parseError(t, fragmentContext),
                                       Toast.LENGTH_SHORT).show();
                                 }
                               }
      );
    }
    // Flipped after both branches, so the next press takes the opposite action.
    mTabExists = !mTabExists;
    applySongbook();
  }

  /**
   * On save and on removal, the current key is applied again to the original text that
   * checkEditedVersion has just switched back to, starting from the stored original chords.
   */
  private void applySongbook() {
    // The favourite flag flips first, so checkEditedVersion, the toolbar, the save button and the
    // toast all read the new value.
    mTabResponse.getUser().toggleFav();
    checkEditedVersion();
    updateToolbarIcons();
    updateSaveTabLayout();
    if (!mTabResponse.getUser().isIsfav()) {
      Toast.makeText(fragmentContext, R.string.tab_removed, Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(fragmentContext, R.string.tab_saved, Toast.LENGTH_SHORT).show();
    }
    mTabResponse.getInfos().setChords(getChords());
    validateChords();
    doDefaultTranspose(mTabResponse.getInfos().getTransposeKey());
  }

  /**
   * Auto-scroll stops before the ad pauses and before the superclass call, so no timer keeps
   * posting steps while the fragment is paused.
   */
  @Override
  public void onPause() {
    stopScrolling();
    if (mMrecBottom != null) {
      mMrecBottom.pause();
    }
    super.onPause();
  }

  /**
   * Forces the paused state whatever the current one: setting mIsPlaying to true makes the toggle
   * take its pause branch, which swaps the icon and cancels the timer.
   */
  private void stopScrolling() {
    mIsPlaying = true;
    onAutoScrollPlayClick();
  }

  /**
   * Cancels every in-flight request; each callback checks isCanceled first, so none of them
   * touches the views afterwards.
   */
  @Override
  public void onDestroy() {
    if (mSongInfoCall != null) {
      mSongInfoCall.cancel();
    }
    if (mSongbookRequest != null) {
      mSongbookRequest.cancel();
    }
    if (mRateSongRequest != null) {
      mRateSongRequest.cancel();
    }
    if (mSongEditRemoveRequest != null) {
      mSongEditRemoveRequest.cancel();
    }
    if (mMrecBottom != null) {
      mMrecBottom.destroy();
    }
    super.onDestroy();
  }

  private void showSettingsChangeset(final List<String> changeset) {
    CafeBar.builder(fragmentContext)
        .content(TextUtils.join(", ", changeset))
        .maxLines(6)
        .duration(-1)
        .autoDismiss(false)
        .onPositive((CafeBar cafeBar) -> {
          cafeBar.dismiss();
        })
        .positiveText(R.string.ok)
        .swipeToDismiss(true)
        .show();
  }

  /**
   * Hides the personal-edit header and re-enables the properties header, but the edited text stays
   * on screen.
   */
  @OnClick(R.id.close_header)
  public void onCloseHeaderClick() {
    mTabPropertiesHeaderView.enable(true);
    mPersonalEditHeader.setVisibility(View.GONE);
  }

  /**
   * Keeps entries that are empty or that match the chord pattern as a whole string: "Am7" and
   * "C#m" pass, "Hello" is dropped. The kept entries replace the response's chord list, and a
   * custom event with the tab id is logged if any were dropped.
   */
  private void validateChords() {
    List<String> chordsFromServer = mTabResponse.getInfos().getChords();
    List<String> chordsValidated = new ArrayList<>();
    for (int i = 0; i < chordsFromServer.size(); i++) {
      if (chordsFromServer.get(i).matches(".*(?<![A-Z\\./])[A-G](b|_)?(m|maj|M|Maj|m|sus|aug|dim|add)?([0-9]{1,2})?(?:/[A-G])?(?:[#+b]m?|maj|M|Maj|m|sus|aug|dim|add|\\b)([0-9]{1,2})?(?![a-z])$")
          || chordsFromServer.get(i).isEmpty()) {
        chordsValidated.add(chordsFromServer.get(i));
      }
    }
    // get only valid chords on client side
    mTabResponse.getInfos().setChords(chordsValidated);
    // statistics
    if (chordsFromServer.size() > chordsValidated.size()) {
      Bundle debug = new Bundle();
      debug.putString("invalid_chord_list", "");
      debug.putString("tab_id", "" + mTabResponse.getInfos().getId());
      App.get().logCustomEvent(debug);
    }
  }

  /**
   * Queries the saved box by tab id and caches the first row found in mTabFromDatabase.
   */
  private boolean checkIfTabExistsInDatabase() {
    long tabId = Long.parseLong(mTabId);
    List<Tabs> tab = mTabBox.query().equal(Tabs_.tabId, tabId).build().find();
    if (!tab.isEmpty()) {
      mTabFromDatabase = tab.get(0);
      return true;
    }
    return false;
  }

  /**
   * Uses the captured originals when a load has set them, and otherwise builds the row from the
   * response alone; the new row becomes mTabFromDatabase for later edits and sync flags.
   */
  private void insertTabInDatabase() {
    Tabs tab;
    if (mOriginalSongText != null) {
      tab = Database.insertNew(mTabResponse, mOriginalSongText, mOriginalChords);
    } else {
      tab = Database.insertNew(mTabResponse);
    }
    mTabBox.put(tab);
    mTabFromDatabase = tab;
  }

  /**
   * Removes the first saved row with this tab id; mTabFromDatabase keeps its own reference.
   */
  private void removeTabFromDatabase() {
    long tabId = Long.parseLong(mTabId);
    Tabs tab = mTabBox.query().equal(Tabs_.tabId, tabId).build().findFirst();
    mTabBox.remove(tab);
  }

  /**
   * Offline path: prefers the saved row and falls back to the history row, and setupData allows
   * this only when one of them exists. It then follows the same steps as a network load: pass
   * back, capture originals, refresh history, filter chords, rebuild the UI. It also runs when the
   * edit screen returns OK.
   */
  private void getTabFromDatabase() {
    long tabId = Long.parseLong(mTabId);
    if (mTabExists) {
      Tabs tab = mTabBox.query().equal(Tabs_.tabId, tabId).build().findFirst();
      mTabFromDatabase = tab;
      mTabResponse = Database.convertFromTabs(mTabFromDatabase);
    } else {
      HistoryTabs tab = mHistoryBox.query().equal(HistoryTabs_.tabId, tabId).build().findFirst();
      mHistoryFromDatabase = tab;
      mTabResponse = Database.getTabFromHistory(mHistoryFromDatabase);
    }
    mActivityCommunicator.onPassBack(mTabResponse);
    mOriginalSongText = mTabResponse.getInfos().getOriginalSongText();
    mOriginalChords = mTabResponse.getInfos().getChords();
    insertTabInHistory();
    mSongOriginalVersion = mTabResponse.getInfos().getOriginalSongText();
    validateChords();
    updateUi();
  }

  /**
   * Turns the saved chord string back into a list by dropping its first and last characters,
   * splitting on commas and trimming each part: "[C, G, Am]" gives C, G and Am. An empty inner
   * part yields one empty entry, which validateChords keeps.
   */
  private List<String> getChords() {
    String chordsString = mTabFromDatabase.getChords();
    List<String> chordsList = Arrays.asList(chordsString.subSequence(1, chordsString.length() - 1).toString().split(","));
    List<String> cleanChordsList = new ArrayList<>();
    for (int i = 0; i < chordsList.size(); i++) {
      cleanChordsList.add(chordsList.get(i).trim());
    }
    return cleanChordsList;
  }

  /**
   * Same threading as doTranspose but calls Transposer.doDefaultTranspose; updateUi and the save
   * toggle call it with the key stored in the response.
   */
  private void doDefaultTranspose(final int transposeKey) {
    try {
      showTransposeDialog();
      new Thread() {
        @Override
        public void run() {
          Transposer.doDefaultTranspose(transposeKey, mTabResponse);
          postTransposedTab();
        }
      }.start();
    } catch (Exception ignore) {
    }
  }

  /**
   * Checks the history box for this id and caches the first match in mHistoryFromDatabase.
   */
  private boolean checkTabInHistory() {
    long tabId = Long.parseLong(mTabId);
    List<HistoryTabs> tab = mHistoryBox.query().equal(HistoryTabs_.tabId, tabId).build().find();
    if (!tab.isEmpty()) {
      mHistoryFromDatabase = tab.get(0);
      return true;
    }
    return false;
  }

  /**
   * Puts this tab at the end of the history: an existing entry is removed and re-added. Otherwise,
   * when the box already holds 50 or more, one entry is dropped before the new one is added, so a
   * box of 50 stays at 50.
   */
  private void insertTabInHistory() {
    if (checkTabInHistory()) {
      removeFromHistory();
    } else if (mHistoryBox.getAll().size() >= 50) {
      removeFirstFromHistory();
    }
    putHistory();
  }

  private void removeFromHistory() {
    long tabId = Long.parseLong(mTabId);
    HistoryTabs tab = mHistoryBox.query().equal(HistoryTabs_.tabId, tabId).build().findFirst();
    mHistoryBox.remove(tab);
  }

  /**
   * Builds the history row from the current response plus the captured original text and chords.
   */
  private void putHistory() {
    mHistory = Database.insertTabInHistory(mTabResponse, mOriginalSongText, mOriginalChords);
    mHistoryBox.put((mHistory));
  }

  /**
   * Removes the entry whose tab id matches the first getAll result; getAll loads the whole box
   * just to find it.
   */
  private void removeFirstFromHistory() {
    long tabId = mHistoryBox.getAll().get(0).getTabId();
    HistoryTabs tab = mHistoryBox.query().equal(HistoryTabs_.tabId, tabId).build().findFirst();
    mHistoryBox.remove(tab);
  }

  /**
   * Deletes the personal edit. When logged in and online, the server removal is requested first
   * and the local copy is reset whatever the reply, including errors and failures; otherwise only
   * the local copy is reset. The loading view stays up until updateUi's transposition finishes.
   */
  @Subscribe
  public void onEvent(final EventDeleteTabFromDB eventDeleteTabFromDB) {
    if (!mLoadingView.isVisible()) {
      mLoadingView.show();
    }
    if (SessionPrefs.get().isLoggedIn() && App.get().isNetworkAvailable()) {
      mSongEditRemoveRequest = ProxyService.removeSongEdit(getSongEditRequest());
      mSongEditRemoveRequest.enqueue(new Callback<SongEditResponse>() {
                                       @Override
                                       public void onResponse(@NonNull Call<SongEditResponse> call,
                                                              @NonNull Response<SongEditResponse> response) {
                                         if (call.isCanceled() || (mSongEditRemoveRequest != null && mSongEditRemoveRequest.isCanceled())) {
                                           return;
                                         }
                                         if (response.isSuccessful()) {
                                           if (response.body().getStatus().equals("1")) {
                                             SLog.d("FragmentTab", "Personal version removed");
                                           } else {
                                             Toast.makeText(fragmentContext, findString
                                                 (R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                                           }
                                         } else {
                                           Toast.makeText(fragmentContext, findString
                                               (R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                                         }
                                         // remove customized tab locally
                                         removeEditedVersion();
                                       }

                                       @Override
                                       public void onFailure(@NonNull Call<SongEditResponse> call, Throwable t) {
                                         if (call.isCanceled() || (mSongEditRemoveRequest != null && mSongEditRemoveRequest.isCanceled())) {
                                           return;
                                         }
                                         Toast.makeText(fragmentContext, findString
                                             (R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                                         removeEditedVersion();
                                       }
                                     }
      );
    } else {
      removeEditedVersion();
    }
  }

  /**
   * Restores the original text and clears the edited flag. updateUi then reruns
   * checkEditedVersion, which now picks the normal preview, and applies the current key to it from
   * the stored original chords.
   */
  private void removeEditedVersion() {
    mTabFromDatabase.setSong(mTabResponse.getInfos().getOriginalSongText());
    mTabFromDatabase.setEdited(false);
    mTabBox.put(mTabFromDatabase);
    mTabResponse.getInfos().setChords(getChords());
    validateChords();
    updateUi();
  }

  /**
   * Builds a remove request for this tab's personal edit from the logged-in uid and token.
   */
  private SongEditRequest getSongEditRequest() {
    return SongEditRequest.newBuilder()
        .withUid("" + SessionPrefs.get().getUserLogin().getUid())
        .withToken(SessionPrefs.get().getUserLogin().getToken())
        .withAction("remove")
        .withId(getSong())
        .build();
  }

  /**
   * Wraps the saved row's tab id in a one-element id list, the form the request builder takes.
   */
  private List<SongEditRequest.Id> getSong() {
    String tabId = String.valueOf(mTabFromDatabase.getTabId());
    SongEditRequest.Id id = new SongEditRequest.Id(tabId);
    List<SongEditRequest.Id> ids = new ArrayList<>();
    ids.add(id);
    return ids;
  }

  /**
   * Registered in a field initializer so it exists before the fragment is created, as the Activity
   * Result API requires. It acts only on RESULT_OK with both settings present and different, and
   * each group of changed keys reapplies just the parts it affects.
   */
  private final ActivityResultLauncher<Intent> settingsActivityResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
          TabUiSettings initialSettings = result.getData().getExtras().getParcelable
              (ARGS_TAB_UI_SETTINGS_INITIAL);
          TabUiSettings changedSettings = result.getData().getExtras().getParcelable
              (ARGS_TAB_UI_SETTINGS_CHANGED);
          if (changedSettings != null && initialSettings != null
              && !initialSettings.equals(changedSettings)) {
            List<String> differences = initialSettings.getDifferences(changedSettings);
            if (differences.contains("ukulele_tuning") || differences.contains
                ("handedness") || differences.contains("pin_chords")) {
              // Tuning, handedness and pinning feed loadChordViews, so the chord views are rebuilt
              // with the new setting.
              loadChordViews();
            }
            if (differences.contains("font_size") || differences.contains
                ("font_family") || differences.contains("chord_highlight")
                || differences.contains("auto_fit") ||
                differences.contains("dark_mode")) {
              // applyAutoFit runs first, so the text, size, font and colours land on the view that
              // is now visible.
              applyAutoFit();
              updateTabText();
              applyTextSize();
              applyTextFont();
              applyScreenBackground();
            }
            if (differences.contains("prevent_lock_screen")) {
              applyScreenLock();
            }
            if (differences.contains("hide_bottom_nav")) {
              applyHideBottomNavigation();
            }
          }
        } else {
          SLog.d("Settings activity result code: " + result.getResultCode());
        }
      }
  );

  /**
   * Public, so it can be reached from outside the fragment; on OK the tab is read again from the
   * database so the saved edit shows.
   */
  public final ActivityResultLauncher<Intent> editTabResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
          getTabFromDatabase();
        } else {
          SLog.d("Edit tab activity result code: " + result.getResultCode());
        }
      }
  );

}
