/*
 * Loads the logged-in user's feed of tabs and shows it as a list under a header with the song
 * count, or shows an empty view. setupData and a swipe refresh both run fetchMyFeed, which builds
 * a fresh call and enqueues it. The success callback refills the shared mTabList, and onFinally
 * stops the spinner and calls updateUi. onDestroy cancels the most recent call.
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
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.experimental.UTXCallback;
import com.zalnenor.ukuleletabs2.network.pojo.my_feed.MyFeedRequest;
import com.zalnenor.ukuleletabs2.network.pojo.my_feed.MyFeedResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.CustomHeader;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class FragmentMyFeed extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener{

	@BindView(R.id.header)
	CustomHeader mHeader;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.empty_view)
	EmptyView mEmptyView;
	@BindView(R.id.swipe)
	SwipeRefreshLayout mSwipeRefreshLayout;

	private TabsAdapter mAdapter;
	/**
	 * Replaced on each fetch, so onDestroy can cancel only the latest request.
	 */
	private Call<MyFeedResponse> mMyFeedCall;
	private MyFeedResponse mResponse;

	private List<Tab> mTabList;

	@Override
	public void setScreenName() {

	}

	@Override
	public String provideToolbarTitle() {
		return findString(R.string.my_feed);
	}

	@Override
	public int provideLayoutResourceId() {
		return R.layout.fragment_my_feed;
	}

	@Override
	public void setViewBehaviour() {
		mTabList = new ArrayList<>();
		mAdapter = new TabsAdapter(mTabList, Glide.with(fragmentContext));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
		mRecyclerView.setAdapter(mAdapter);

		mSwipeRefreshLayout.setOnRefreshListener(this);
		Helper.themeSwipeRefreshLayout(mSwipeRefreshLayout);
	}

	@Override
	public void setupData(Bundle savedInstanceState) {
		super.setupData(savedInstanceState);

		fetchMyFeed();
	}

	@Override
	public void onDestroy() {
		if(mMyFeedCall != null)
			mMyFeedCall.cancel();
		super.onDestroy();
	}

	private void createMyFeedCall() {
		// Reads the stored user login without checking it first, so a login must already be saved.
		mMyFeedCall = ProxyService.myFeed(MyFeedRequest.newBuilder()
				.withUid(SessionPrefs.get().getUserLogin().getUid()+"")
				.withToken(SessionPrefs.get().getUserLogin().getToken())
				.build());
	}

	private void fetchMyFeed() {
		createMyFeedCall();

		mMyFeedCall.enqueue(new UTXCallback<MyFeedResponse>() {
			@Override
			public void onSuccess(MyFeedResponse response) {
				mResponse = response;
				// The list is cleared before the count check, so a response with zero songs
				// empties the list.
				mTabList.clear();

				// The count is compared as the text "0", so any other string counts as non-empty.
				// A nationality of "FR" becomes the drawable name "flag_fr", and every tab gets
				// view type 1.
				if(!response.getInfos().getNumSongs().equals("0")) {
					mTabList.addAll(mResponse.getTabs());
					for (int i = 0; i < mTabList.size(); i++) {
						if (Helper.checkIfStringIsValid(mTabList.get(i).getArtist().getNat()))
							mTabList.get(i).getArtist().setFlagResId(findDrawableId("flag_" + mTabList.get(i).getArtist().getNat().toLowerCase(Locale.ROOT)));
						mTabList.get(i).setViewtype(1);
					}
				}
			}

			@Override
			public void onBefore() {
				mSwipeRefreshLayout.setRefreshing(true);
			}

			@Override
			public void onFinally() {
				mSwipeRefreshLayout.setRefreshing(false);
				updateUi();
			}

			@Override
			public Context provideContext() {
				return fragmentContext;
			}

			@Override
			public Call<MyFeedResponse> provideCall() {
				return mMyFeedCall;
			}
		});
	}

	private void updateUi() {
		// Returns early when fragmentContext is null, for example when the callback arrives after
		// it is gone.
		if(fragmentContext == null)
			return;
		// mResponse is set whenever the list has items, because only onSuccess fills the list.
		if(!mTabList.isEmpty()) {
			mHeader.setVisibility(View.VISIBLE);
			mHeader.updateUi(Integer.parseInt(mResponse.getInfos().getNumSongs()));
		}
		mAdapter.notifyDataSetChanged();
		mEmptyView.setDescription(findString(R.string.no_new_tabs));
		mEmptyView.setVisibility((mTabList.isEmpty())? View.VISIBLE: View.GONE);
		mRecyclerView.setVisibility((mTabList.isEmpty())? View.GONE: View.VISIBLE);
	}

	@Override
	public void onRefresh() {
		fetchMyFeed();
	}
}
