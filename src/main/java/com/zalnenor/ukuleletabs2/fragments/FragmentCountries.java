/*
 * Shows a searchable list of countries fetched from the network, each with a flag image when one
 * can be found. setViewBehaviour creates the two lists and the adapter, and setupData shows the
 * progress view, starts fetchCountries, looks up the input method service and loads the banner ad.
 * A successful fetch fills mOriginalList, attaches flag drawable ids, copies everything into
 * mFilteredList and reveals the list. Tapping the search bar expands it, an editor action filters
 * mOriginalList into mFilteredList on a worker thread, and closing the search restores the full
 * list. Lifecycle methods forward pause, resume and destroy to the banner and cancel the pending
 * request.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.CountriesAdapter;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.filters.Country;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCountries extends ParentFragment {
    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.search_avatar)
    ImageView mSearchAvatar;
    @BindView(R.id.search_close)
    ImageView mSearchClose;
    @BindView(R.id.search_holder)
    TextView mSearchHolder;
    @BindView(R.id.search_text)
    EditText mSearchText;

    @BindView(R.id.recycler_view_countries)
    RecyclerView mRecyclerView;
    /**
     * Bound to mFilteredList itself, so every update changes that list in place and then calls
     * notifyDataSetChanged; assigning a new list to the field would leave the adapter showing the
     * old one.
     */
    CountriesAdapter mAdapter;
    /**
     * Full result of the fetch, kept unchanged so each search filters from the complete set and
     * closing the search can restore it.
     */
    List<Country> mOriginalList;
    List<Country> mFilteredList;
    @BindView(R.id.banner)
    AdView mBanner;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    /**
     * True while the search bar is expanded, so a tap on the text field does not run the expand
     * steps again.
     */
    boolean mSearchClicked;
    /**
     * Held so onDestroy can cancel it and both callbacks can see that cancellation.
     */
    Call<List<Country>> mCountryRequest;
    /**
     * Assigned in setupData; the focus listener reads it whenever the search text gains or loses
     * focus.
     */
    InputMethodManager inputMethodManager;

    public FragmentCountries() {
        // Required empty public constructor
    }

    public static FragmentCountries newInstance() {

        Bundle args = new Bundle();

        FragmentCountries fragment = new FragmentCountries();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public String provideToolbarTitle() {
        return null;
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_countries;
    }

    @Override
    public void setViewBehaviour() {
        mOriginalList = new ArrayList<>();
        mFilteredList = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(fragmentContext, DividerItemDecoration.VERTICAL));
        // With no item animator, the notifyDataSetChanged calls after filtering redraw the rows
        // without change animations.
        mRecyclerView.setItemAnimator(null);
        // mFilteredList is still empty here; the fetch callback and the filter fill it later.
        mAdapter = new CountriesAdapter(mFilteredList);
        mRecyclerView.setAdapter(mAdapter);

        mSearchClicked = false;
        searchFocusListener();
    }

    private void searchFocusListener() {
        // requestFocus in searchLayoutClick shows the keyboard through this listener, and
        // clearFocus in searchCloseClick hides it.
        mSearchText.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                inputMethodManager.showSoftInput(mSearchText, 0);
            } else {
                inputMethodManager.hideSoftInputFromWindow(mSearchText.getWindowToken(),
                        InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        });
    }

    @Override
    public void setScreenName() {

    }

    @Override
    public void setupData(final Bundle savedInstance) {
        super.setupData(savedInstance);
        // The progress view stays up until updateUi hides it after a successful response.
        mProgressLayout.show();
        fetchCountries();
        inputMethodManager =
                (InputMethodManager)fragmentContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        Fomento.get().loadBannerAd(mBanner);
    }

    @OnClick({R.id.search_holder, R.id.search_avatar, R.id.search_layout})
    public void searchLayoutClick() {
        // Stops any fling so the list is still while the search bar changes its layout.
        mRecyclerView.stopScroll();
        mSearchClicked = true;

        mSearchLayout.setBackground(findDrawable(R.color.white));

        mSearchAvatar.setVisibility(View.GONE);
        mSearchClose.setVisibility(View.VISIBLE);
        mSearchHolder.setVisibility(View.GONE);

        mSearchText.setVisibility(View.VISIBLE);
        // Gives the text field the full width of the search layout before it takes focus.
        mSearchText.setWidth(mSearchLayout.getWidth());
        mSearchText.requestFocus();
    }

    @OnClick(R.id.search_text)
    public void searchTextClick() {
        // Only a tap made while the bar is collapsed expands it; once expanded, taps go straight
        // to the text field.
        if (!mSearchClicked) {
            searchLayoutClick();
        }
    }

    @OnClick(R.id.search_close)
    public void searchCloseClick() {
        mSearchLayout.setBackground(findDrawable(R.color.search_layout_background));

        mSearchAvatar.setVisibility(View.VISIBLE);
        mSearchClose.setVisibility(View.INVISIBLE);
        mSearchText.setVisibility(View.GONE);
        mSearchHolder.setVisibility(View.VISIBLE);
        // Clearing the text, then refilling mFilteredList from mOriginalList, undoes any filter:
        // after a search that left 3 rows, all fetched countries show again.
        mSearchText.setText("");

        mSearchText.clearFocus();
        mSearchClicked = false;
        mFilteredList.clear();
        mFilteredList.addAll(mOriginalList);
        mAdapter.notifyDataSetChanged();
    }

    private void fetchCountries() {
        //Fetch all countries
        mCountryRequest = ProxyService.getCountries();
        mCountryRequest.enqueue(new Callback<List<Country>>() {
            @Override
            public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                // The call passed in and the stored mCountryRequest are both checked, so a
                // response that arrives after onDestroy cancelled the request changes nothing.
                if(call.isCanceled()) {
                    return;
                }
                if(mCountryRequest != null && mCountryRequest.isCanceled()) {
                    return;
                }
                if(response.isSuccessful()) {
                    mOriginalList.addAll(response.body());
                    //Add drawable resource id
                    for(int i=0; i< mOriginalList.size(); i++) {
                        if(Helper.checkIfStringIsValid(mOriginalList.get(i).getIsoCode())) {
                            mOriginalList.get(i).setFlagResId(findDrawableId("flag_" + mOriginalList.get(i).getIsoCode().toLowerCase(Locale.ROOT)));
                        }
                    }
                    // The filtered list starts as the same Country objects as the full list, so
                    // every country shows until a search is made.
                    mFilteredList.addAll(mOriginalList);
                    updateUi();
                } else {
                    // On a non-2xx response the error body is turned into a message and shown as a
                    // short toast.
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(),
                            fragmentContext), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Country>> call, Throwable t) {
                if(call.isCanceled()) {
                    return;
                }
                if(mCountryRequest != null && mCountryRequest.isCanceled()) {
                    return;
                }
                // Network or conversion failures also end in a toast, unless the request was
                // cancelled.
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t,
                        fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Runs only after a successful fetch; it shows the search bar and list and hides the progress
     * view.
     */
    private void updateUi() {
        mAdapter.notifyDataSetChanged();
        mSearchLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressLayout.hide();
    }

    @OnEditorAction(R.id.search_text)
    protected boolean searchEditorAction(int id) {
        Helper.hideKeyboard(mSearchLayout, fragmentContext);
        mRecyclerView.stopScroll();
        // Drops cached row views so the rows for the new results are created afresh.
        mRecyclerView.getRecycledViewPool().clear();
        // "  Land " becomes "land"; a blank entry leaves the list as it is and does no filtering.
        String searchString = mSearchText.getText().toString().trim().toLowerCase();
        if(!searchString.isEmpty()) {
            filterCountries(searchString);
        }
        // Returning true tells the text view that the editor action was handled.
        return true;
    }

    /**
     * Filters on a worker thread and updates the list and adapter on the UI thread through post. Matching
     * is case-insensitive substring, so "land" matches both "Finland" and "Ireland".
     */
    private void filterCountries(String searchString) {
        new Thread(() -> {
            final List<Country> result = new ArrayList<>();
            for (int i = 0; i < mOriginalList.size(); i++) {
                // Both sides are lowercased, so "LAND" typed into the field still matches
                // "Finland".
                if (mOriginalList.get(i).getCountry().toLowerCase().contains(searchString)) {
                    result.add(mOriginalList.get(i));
                }
            }
            mRecyclerView.post(() -> {
                // The size is taken before clearing so the list scrolls to the top only when it
                // shrank, such as from 200 rows to 3, and keeps its position otherwise.
                final int listSize = mFilteredList.size();
                mFilteredList.clear();
                mFilteredList.addAll(result);
                if (mFilteredList.size() < listSize) {
                    mRecyclerView.scrollToPosition(0);
                }
                mAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mBanner is null before the views are bound and after unbind clears it, so every banner
        // call checks for null first.
        if(mBanner != null) {
            mBanner.resume();
        }
    }

    @Override
    public void onPause() {
        if(mBanner != null) {
            // The banner is paused before super.onPause.
            mBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(mCountryRequest != null) {
            // Cancelling the request makes both callbacks return early through their isCanceled
            // checks.
            mCountryRequest.cancel();
        }
        if(mBanner != null) {
            mBanner.destroy();
        }
        super.onDestroy();
    }
}
