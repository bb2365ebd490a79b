/*
 * Shows the user's history of viewed tabs. The tabs come from the server when the network is up
 * and the user is logged in, and otherwise from the local HistoryTabs box. setupData opens the box
 * and calls onRefresh, which picks the source. Both paths refill the one mTabsList the adapter was
 * built with, then updateUi shows the list or the empty view and stops the spinner. Removing a row
 * also deletes its record from the box.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.TabsAdapter;
import com.zalnenor.ukuleletabs2.db.Database;
import com.zalnenor.ukuleletabs2.db.HistoryTabs;
import com.zalnenor.ukuleletabs2.db.HistoryTabs_;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.experimental.UTXCallback;
import com.zalnenor.ukuleletabs2.network.pojo.history.HistoryInfoRequest;
import com.zalnenor.ukuleletabs2.network.pojo.history.HistoryInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class FragmentHistory extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener{

	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;
	@BindView(R.id.empty_view) EmptyView mEmptyView;
	@BindView(R.id.swipe_history) SwipeRefreshLayout mSwipe;
	TabsAdapter mAdapter;
	List<Tab> mTabsList;

	HistoryInfoResponse mHistoryInfo;
	BoxStore mBoxStore;
	Box<HistoryTabs> mHistoryBox;
	List<HistoryTabs> mHistoryTabList;
	Call<HistoryInfoResponse> mHistoryGetRequest;

	public static FragmentHistory newInstance() {
		Bundle args = new Bundle();

		FragmentHistory fragment = new FragmentHistory();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setScreenName() {

	}

	@Override
	public int provideLayoutResourceId() {
		return R.layout.fragment_history;
	}

	@Override
	public String provideToolbarTitle() {
		return findString(R.string.history);
	}

	@Override
	public void setViewBehaviour() {
		mSwipe.setOnRefreshListener(this);
		Helper.themeSwipeRefreshLayout(mSwipe);

		mHistoryTabList = new ArrayList<>();
		mTabsList = new ArrayList<>();
		mAdapter = new TabsAdapter(mTabsList, Glide.with(fragmentContext));
		// The list entry is removed before notifyItemRemoved so the adapter's count matches. Then
		// the stored record is deleted by id. The range change makes rows after the removed one
		// rebind with their shifted positions. The empty view appears once the last row is gone.
		mAdapter.setTabRemovedCommunicator((tabId, position) -> {
			mTabsList.remove(position);
			mAdapter.notifyItemRemoved(position);
			removeTabFromHistory(tabId);
			mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
			mEmptyView.setVisibility(mTabsList.isEmpty() ? View.VISIBLE : View.GONE);
		});

		mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void setupData(Bundle savedInstanceState) {
		super.setupData(savedInstanceState);

		mBoxStore = App.get().getBoxStore();
		mHistoryBox = mBoxStore.boxFor(HistoryTabs.class);
		onRefresh();
	}

	/**
	 * clear/addAll is used rather than a new list because the adapter holds this exact list
	 * instance. A nationality of "US" gives the drawable name "flag_us". Tabs with no valid
	 * nationality keep whatever flag value they had.
	 */
	private void prepareDataSource() {

		mTabsList.clear();
		mTabsList.addAll(mHistoryInfo.getTabs());

		for (int i = 0; i < mTabsList.size(); i++) {
			mTabsList.get(i).setViewtype(4);
			mTabsList.get(i).setViewedDate(DateUtil.formatDateFromString(mTabsList.get(i).getAddedDate()));
			if (Helper.checkIfStringIsValid(mTabsList.get(i).getArtist().getNat()))
				mTabsList.get(i).getArtist().setFlagResId(Helper.getDrawableResourceIdByName(fragmentContext, "flag_" + mTabsList.get(i).getArtist().getNat().toLowerCase(Locale.ROOT)));
		}
	}

	private void updateUi() {
		mAdapter.notifyDataSetChanged();

		// In the empty case the recycler view stays hidden, because every loading path sets it to
		// GONE before calling here.
		if (!mTabsList.isEmpty()) {
			mRecyclerView.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.GONE);
		} else {
			mEmptyView.setVisibility(View.VISIBLE);
		}

		mSwipe.setRefreshing(false);
	}

	private void fetchHistory() {
		prepareDataSource();
	}

	/**
	 * The list is hidden while loading, and onFinally runs updateUi to show it again. A reported
	 * count above zero uses the server tabs. A count of "0" falls back to the local box, so stored
	 * history still appears when the server has none. A non-numeric count makes parseInt throw.
	 */
	private void callTabsHistory() {
		createTabsHistoryCall();
		mRecyclerView.setVisibility(View.GONE);
		mHistoryGetRequest.enqueue(new UTXCallback<HistoryInfoResponse>() {
			@Override
			public void onSuccess(HistoryInfoResponse response) {
				mHistoryInfo = response;
				if(Integer.parseInt(mHistoryInfo.getInfos().getNumSongs())>0) {
					fetchHistory();
				}else{
					getTabsFromDatabase();
				}
			}

			@Override
			public void onBefore() {
				mRecyclerView.setVisibility(View.GONE);
			}

			@Override
			public void onFinally() {
				updateUi();
			}

			@Override
			public Context provideContext() {
				return fragmentContext;
			}

			@Override
			public Call<HistoryInfoResponse> provideCall() {
				return mHistoryGetRequest;
			}
		});
	}

	private void createTabsHistoryCall() {
		// The numeric uid is turned into a string by appending "". A stored login is required,
		// which onRefresh checks before this path is taken.
		mHistoryGetRequest = ProxyService.history(HistoryInfoRequest.newBuilder()
				.uid(SessionPrefs.get().getUserLogin().getUid()+"")
				.token(SessionPrefs.get().getUserLogin().getToken())
				.action(HistoryInfoRequest.ACTION_GET)
				.build());
	}

	@Override
	public void onRefresh() {
		mSwipe.setRefreshing(true);

		// The server is used only when both hold. Offline or logged-out users see only the locally
		// stored history.
		if(App.get().isNetworkAvailable()&&SessionPrefs.get().isLoggedIn()) {
			callTabsHistory();
		}else {
			fetchHistoryFromDatabase();
		}
	}

	/**
	 * The database read is synchronous, so updateUi is called directly rather than from a
	 * callback.
	 */
	private void fetchHistoryFromDatabase() {
		mRecyclerView.setVisibility(View.GONE);
		getTabsFromDatabase();
		updateUi();
	}

	/**
	 * mTabsList is cleared and refilled, not replaced, because the adapter keeps a reference to
	 * it.
	 */
	private void getTabsFromDatabase() {
		mHistoryTabList.clear();
		mTabsList.clear();
		mHistoryTabList = mHistoryBox.getAll();
		// Reversed so that the entries last in getAll order are listed first.
		Collections.reverse(mHistoryTabList);
		mHistoryInfo = Database.getHistory(mHistoryTabList);
		mTabsList.addAll(mHistoryInfo.getTabs());
		// Tab i is paired with stored record i. Database.getHistory must therefore return its tabs
		// in the same order and count as mHistoryTabList. The type and part strings must be
		// numeric, or parseInt throws.
		for (int i = 0; i < mTabsList.size(); i++) {
			mTabsList.get(i).setViewtype(4);
			mTabsList.get(i).setViewedDate(mHistoryTabList.get(i).getAddedDate());
			mTabsList.get(i).setType(Integer.parseInt(mHistoryTabList.get(i).getType()));
			mTabsList.get(i).setPart(Integer.parseInt(mHistoryTabList.get(i).getPart()));
			if (Helper.checkIfStringIsValid(mTabsList.get(i).getArtist().getNat()))
				mTabsList.get(i).getArtist().setFlagResId(
						Helper.getDrawableResourceIdByName(fragmentContext, "flag_" + mTabsList.get(i).getArtist().getNat().toLowerCase(Locale.ROOT)));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Stops any history request still in flight when the fragment is destroyed.
		if (mHistoryGetRequest != null)
			mHistoryGetRequest.cancel();
		super.onDestroy();
	}

	/**
	 * Only the first record with this tabId is removed, and none when there is no match. The id
	 * string must be numeric, or parseLong throws.
	 */
	private void removeTabFromHistory(String tabId) {
		long tabIdLong = Long.parseLong(tabId);
		HistoryTabs tabInDatabase = mHistoryBox.query()
				.equal(HistoryTabs_.tabId, tabIdLong).build().findFirst();
		if (tabInDatabase != null)
			mHistoryBox.remove(tabInDatabase);
	}

	public interface TabRemoved {
		void onTabRemoved(String tabId, int position);
	}
}
