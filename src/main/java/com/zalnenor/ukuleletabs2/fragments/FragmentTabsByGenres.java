/*
 * Shows the genres fetched from the proxy service in a grid-like list, with an inline search box
 * that filters genres by name. setupData shows the progress layout, creates both lists and the
 * layout manager, then starts the request. A successful response keeps only genres that have
 * bands, fills the displayed list and a full copy, and attaches the adapter. A search filters the
 * full copy on a worker thread and swaps the results into the displayed list on the UI thread;
 * closing the search restores the full list. The banner ad follows the fragment's lifecycle, and
 * the request is cancelled on destroy.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import zalvanex.ZalvaNex;

import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.GenresAdapter;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.genres.Genres;
import com.zalnenor.ukuleletabs2.network.pojo.genres.GenresRequest;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.BlankItemDecoration;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTabsByGenres extends ParentFragment {

  /**
   * Every genre with at least one band, the source for each filter. It is a separate list, so
   * clearing the displayed list never loses the full set.
   */
  List<Genres> mOriginalList;
  /**
   * The list instance handed to the adapter. Filters and the close button change it in place and
   * call notifyDataSetChanged, so the same instance must be kept.
   */
  List<Genres> mFilteredList;
  boolean mSearchClicked;

  InputMethodManager inputMethodManager;
  @BindView(R.id.search_layout) RelativeLayout mSearchLayout;
  @BindView(R.id.search_avatar) ImageView mSearchAvatar;
  @BindView(R.id.search_holder) TextView mSearchHolder;
  @BindView(R.id.search_text) EditText mSearchText;
  @BindView(R.id.search_close) ImageView mSearchClose;
  @BindView(R.id.recycler_view_genres) RecyclerView mRecyclerView;
  @BindView(R.id.banner) AdView mBanner;
  @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;

  ZalvaNex mLayoutManager;
  GenresAdapter mAdapter;

  /**
   * Kept so that the callbacks can detect cancellation and onDestroy can cancel the call.
   */
  Call<List<Genres>> mGenresRequest;

  public FragmentTabsByGenres() {
  }

  public static FragmentTabsByGenres newInstance() {
    Bundle b = new Bundle();
    FragmentTabsByGenres fragment = new FragmentTabsByGenres();
    fragment.setArguments(b);
    return fragment;
  }

  @Override public int provideLayoutResourceId() {
    return R.layout.fragment_tabs_by_genres;
  }

  @Override public void setScreenName() {

  }

  @Override public void setViewBehaviour() {

  }

  /**
   * Both lists and the layout manager must exist before callGenres, because the response handler
   * adds to the lists and updateUi installs mLayoutManager.
   */
  @Override public void setupData(Bundle savedInstanceState) {
    super.setupData(savedInstanceState);

    mProgressLayout.show();
    mOriginalList = new ArrayList<>();
    mFilteredList = new ArrayList<>();
    inputMethodManager =
        (InputMethodManager) fragmentContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    mSearchClicked = false;

    configureLayoutManager();
    callGenres();

    searchFocusListener();

    Fomento.get().loadBannerAd(mBanner);
  }

  private void callGenres() {
    mGenresRequest = ProxyService.getGenres(GenresRequest.newBuilder().withType("genre").build());
    mGenresRequest.enqueue(new Callback<List<Genres>>() {
      @Override public void onResponse(Call<List<Genres>> call, Response<List<Genres>> response) {

        // onDestroy cancels the call, so a late result returns here without touching toasts or
        // views.
        if (call.isCanceled() || (mGenresRequest != null && mGenresRequest.isCanceled())) {
          return;
        }

        if (response.isSuccessful()) {
          List<Genres> list = response.body();
          /*
           * Remove the genres that are not mapped to any artist
           */
          for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNumBands() <= 0) {
              continue;
            }
            mFilteredList.add(list.get(i));
          }
          mOriginalList.addAll(mFilteredList);
          updateUi();
        } else {
          // The error body is read as a JSON object with an "error" string, which is shown as a
          // toast; any body that cannot be read or parsed is only logged.
          try {
            JSONObject jObjError = new JSONObject(response.errorBody().string());
            String errorMsg = jObjError.getString("error");
            Toast.makeText(fragmentContext, errorMsg, Toast.LENGTH_SHORT).show();
          } catch (IOException | JSONException e) {
            SLog.d("FragmentTabsByGenres",  "getGenres error: " +
                e.getMessage());
          }
        }
      }

      @Override public void onFailure(Call<List<Genres>> call, Throwable t) {

        if (call.isCanceled() || (mGenresRequest != null && mGenresRequest.isCanceled())) {
          return;
        }

        String errorMsg = ErrorUtils.parseError(t, fragmentContext);
        Toast.makeText(fragmentContext, errorMsg, Toast.LENGTH_SHORT).show();
      }
    });
  }

  private void updateUi() {
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.addItemDecoration(
        new BlankItemDecoration(fragmentContext, LinearLayoutManager.VERTICAL,
            R.drawable.vertical_divider));
    mAdapter = new GenresAdapter(mFilteredList);
    mRecyclerView.setAdapter(mAdapter);
    mSearchLayout.setVisibility(View.VISIBLE);
    mRecyclerView.setVisibility(View.VISIBLE);
    mProgressLayout.hide();
  }

  /**
   * Up to three views per row, with children aligned to the top, and every item's gravity resolved
   * to center. The numeric orientation and row strategy are passed to the builder as they stand.
   */
  private void configureLayoutManager() {
    mLayoutManager = ZalvaNex.newBuilder(fragmentContext).setChildGravity(Gravity.TOP)
        .setScrollingEnabled(true)
        .setMaxViewsInRow(3)
        .setGravityResolver(i -> Gravity.CENTER)
        .setOrientation(1)
        .setRowStrategy(6)
        .withLastRow(true)
        .build();
  }

  /**
   * Any editor action runs the search; the action id p is ignored and true consumes the event. The
   * query is trimmed and lowercased, and an empty query leaves the list as it is. Scrolling stops
   * and the recycled view pool is cleared before the list changes under the RecyclerView.
   */
  @OnEditorAction(R.id.search_text) protected boolean searchEditorAction(int p) {
    Helper.hideKeyboard(mSearchLayout, fragmentContext);
    mLayoutManager.scrollToPosition(0);
    mRecyclerView.stopScroll();
    mRecyclerView.getRecycledViewPool().clear();

    String query = mSearchText.getText().toString().trim().toLowerCase();
    if (!query.isEmpty()) {
      filterGenres(query);
    }
    return true;
  }

  /**
   * Matching is a case-insensitive substring test: the query "rock" matches "Punk Rock" because
   * the name is lowercased to "punk rock" first.
   */
  private void filterGenres(final String query) {

    // The matches are collected on a new thread. The adapter's list is only changed and notified
    // through post, which runs on the UI thread.
    new Thread(() -> {
      List<Genres> result = new ArrayList<>();

      for (int i = 0; i < mOriginalList.size(); i++) {
        if (mOriginalList.get(i).getName().toLowerCase().contains(query)) {
          result.add(mOriginalList.get(i));
        }
      }

      mRecyclerView.post(() -> {
        int tmpSize = mFilteredList.size();
        mFilteredList.clear();
        mFilteredList.addAll(result);
        // Jumps back to the top only when the list shrank, for example from 20 items to 4, so the
        // old scroll offset does not point past the new end.
        if (mFilteredList.size() < tmpSize) {
          mLayoutManager.scrollToPosition(0);
          mRecyclerView.scrollTo(0, 0);
        }
        mAdapter.notifyDataSetChanged();
      });
    }).start();
  }

  /**
   * Shows the soft keyboard when the search text gains focus and hides it when focus is lost.
   * searchLayoutClick and searchCloseClick drive this listener through requestFocus and
   * clearFocus.
   */
  private void searchFocusListener() {
    mSearchText.setOnFocusChangeListener(
        (view, hasFocus) -> {
          if (hasFocus) {
            inputMethodManager.showSoftInput(mSearchText, 0);
          } else {
            inputMethodManager.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
          }
        });
  }

  /**
   * Switches the search bar into edit mode, swapping the placeholder and avatar for the text field
   * and close button. The field is sized to the layout's current width, and focusing it opens the
   * keyboard through the focus listener.
   */
  @OnClick({ R.id.search_layout, R.id.search_holder, R.id.search_avatar }) public void searchLayoutClick() {
    mSearchClicked = true;
    mSearchLayout.setBackground(findDrawable(R.color.white));
    mSearchAvatar.setVisibility(View.GONE);
    mSearchClose.setVisibility(View.VISIBLE);
    mSearchHolder.setVisibility(View.GONE);
    mSearchText.setVisibility(View.VISIBLE);
    mSearchText.setWidth(mSearchLayout.getWidth());
    mSearchText.requestFocus();
  }

  /**
   * Restores the idle search bar, empties the text and drops focus, which hides the keyboard. It
   * then refills the displayed list from mOriginalList, undoing any filter.
   */
  @OnClick(R.id.search_close) public void searchCloseClick() {
    mSearchLayout.setBackground(findDrawable(R.color.search_layout_background));
    mSearchAvatar.setVisibility(View.VISIBLE);
    mSearchClose.setVisibility(View.INVISIBLE);
    mSearchText.setVisibility(View.GONE);
    mSearchHolder.setVisibility(View.VISIBLE);
    mSearchText.setText("");
    mSearchText.clearFocus();
    mSearchClicked = false;

    mFilteredList.clear();
    mFilteredList.addAll(mOriginalList);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * The AdView is resumed and paused together with the fragment.
   */
  @Override public void onResume() {
    super.onResume();
    if (mBanner != null) {
      mBanner.resume();
    }
  }

  @Override public void onPause() {
    if (mBanner != null) {
      mBanner.pause();
    }
    super.onPause();
  }

  /**
   * Cancelling the request makes both callbacks return early if they run after this point.
   */
  @Override public void onDestroy() {

    if (mGenresRequest != null) {
      mGenresRequest.cancel();
    }

    if (mBanner != null) {
      mBanner.destroy();
    }
    super.onDestroy();
  }

  @Override public String provideToolbarTitle() {
    return null;
  }
}
