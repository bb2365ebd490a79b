/*
 * Wraps another RecyclerView adapter and inserts native ads between its items when premium mode is
 * off. Loaded ads sit in a sparse array keyed by their position in the combined list. The item
 * count, the view type of each row and the mapping back to the wrapped adapter's positions all
 * derive from which keys are filled. The target count starts at -1, so updateNumberOfAds must run
 * before fillListWithAd or loadAdsIfNeeded requests anything. A data observer on the wrapped
 * adapter refreshes this list and tops up or trims the ads.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.preferences.Fomento;

public class NativeWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static String TAG = NativeWrapperAdapter.class.getSimpleName();
	/**
	 * Distance between consecutive ad positions; the constructor sets it to step + 1, so each ad
	 * follows step wrapped items.
	 */
	private int mNativeStep = DEFAULT_NATIVE_STEP;
	/**
	 * Target number of ads; while it is -1, the size checks in both load methods are false.
	 */
	private int mNumberOfAds = -1;

	/**
	 * Loaded ads keyed by their position in the combined list; keys ascend, so the key at the last
	 * index belongs to the latest ad.
	 */
	private final SparseArray<UnifiedNativeAd> mNativeAdList = new SparseArray<>();
	private final RecyclerView.Adapter<RecyclerView.ViewHolder> mUserAdapter;

	private Context mContext;
	private int mViewType;
	/**
	 * Read once in the constructor, so a later switch to premium mode does not affect this
	 * adapter.
	 */
	private boolean mIsFreeUser;

	/**
	 * View type of the native ad items.
	 */
	private static final int VIEW_HOLDER_NATIVE_AD_TYPE = 10;

	private static final int DEFAULT_NATIVE_STEP = 5;

	public NativeWrapperAdapter(Context context, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int step, int viewType) {
		mContext = context;
		mUserAdapter = adapter;
		mNativeStep = step + 1;
		mViewType = viewType;
		mIsFreeUser = !Fomento.get().isPremiumMode();

		// Inserts and full changes refresh the whole list and then try to load more ads; removals
		// may first drop an ad left past the end.
		mUserAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				notifyDataSetChanged();
				fillListWithAd();
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				super.onItemRangeInserted(positionStart, itemCount);
				notifyDataSetChanged();
				fillListWithAd();
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				super.onItemRangeRemoved(positionStart, itemCount);
				// findNextAdPosition minus the step is the key of the last ad. Example with
				// mNativeStep 5: one ad at 4 and a list shrunk to 3 items give a count of 4, equal
				// to the key, so that trailing ad is destroyed.
				final int lastAdPosition = findNextAdPosition() - mNativeStep;
				if (lastAdPosition == getItemCount() && mNativeAdList.get(lastAdPosition) != null) {
					mNativeAdList.get(lastAdPosition).destroy();
					mNativeAdList.remove(lastAdPosition);
				}
				notifyDataSetChanged();
			}
		});
	}

	public void updateNumberOfAds(int tabsCount) {
		final int oldNumberOfAds = mNumberOfAds;
		// Integer division by the step, so with step 4, 10 tabs allow 2 ads and 3 tabs allow none.
		// Until the first call the value is -1, so no ad loads start.
		mNumberOfAds = tabsCount / (mNativeStep - 1);
		final int newNumberOfAds = mNumberOfAds;

		// Drop the ads that exceed the new number of ads.
		if (newNumberOfAds < oldNumberOfAds) {
			// Removes ads from the end, because each pass recomputes the last key. With no ads the
			// key is -1, the lookup finds nothing and the pass does nothing.
			int count = oldNumberOfAds - newNumberOfAds;
			int positionInArray;
			for (int i = 0; i < count; i++) {
				positionInArray = findNextAdPosition() - mNativeStep;
				if (mNativeAdList.get(positionInArray) != null) {
					mNativeAdList.get(positionInArray).destroy();
					mNativeAdList.remove(positionInArray);
				}
			}
		}
	}

	/**
	 * Requests a single ad; its callback stores it and calls this method again, so ads arrive one
	 * after another until the array reaches mNumberOfAds.
	 */
	private void fillListWithAd() {
		if (mIsFreeUser) {
			if (mNativeAdList.size() < mNumberOfAds) {
				final String unitId = getUnitId();
				final NativeAdOptions adOptions = getNativeAdOptions(getVideoOptions());
				AdLoader.Builder adBuilder = getAdBuilder(unitId, adOptions);

				AdRequest adRequest = new AdRequest.Builder().build();

				adBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
						// The target may have dropped while the request was in flight, so a
						// surplus ad is destroyed instead of stored.
						if (mNativeAdList.size() >= mNumberOfAds) {
							unifiedNativeAd.destroy();
							return;
						}
						// The ad takes the next free slot after the last stored ad, whatever the
						// list looked like when the request began.
						final int nextAdPosition = findNextAdPosition();
						mNativeAdList.put(nextAdPosition, unifiedNativeAd);
						notifyItemInserted(nextAdPosition);
						fillListWithAd();
					}
				});
				adBuilder.build().loadAd(adRequest);
			}
		}
	}

	/**
	 * Starts all missing requests at once from a single builder rather than chaining them; each
	 * callback places its ad at the next free slot.
	 */
	public void loadAdsIfNeeded() {
		if (mIsFreeUser) {
			if (mNativeAdList.size() < mNumberOfAds) {
				final String unitId = getUnitId();
				final NativeAdOptions adOptions = getNativeAdOptions(getVideoOptions());
				AdLoader.Builder adBuilder = getAdBuilder(unitId, adOptions);

				AdRequest adRequest = new AdRequest.Builder().build();

				// Counts requests sent, not ads received, so the loop runs once for each ad
				// missing from the target.
				int totalAdsCount = mNativeAdList.size();
				while (totalAdsCount < mNumberOfAds) {
					adBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
						@Override
						public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
							if (mNativeAdList.size() >= mNumberOfAds) {
								unifiedNativeAd.destroy();
								return;
							}
							int nextAdPosition = findNextAdPosition();
							mNativeAdList.put(nextAdPosition, unifiedNativeAd);
							notifyItemInserted(nextAdPosition);
						}
					});
					adBuilder.build().loadAd(adRequest);
					totalAdsCount++;
				}
			}
		}
	}

	private String getUnitId() {
		return mContext.getString(R.string.ad_mob_native);
	}

	private VideoOptions getVideoOptions() {
		return new VideoOptions.Builder()
				.setStartMuted(true)
				.build();
	}

	private NativeAdOptions getNativeAdOptions(final VideoOptions videoOptions) {
		return new NativeAdOptions.Builder()
				.setVideoOptions(videoOptions)
				.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
				.build();
	}

	private AdLoader.Builder getAdBuilder(final String unitId, final NativeAdOptions adOptions) {
		return new AdLoader.Builder(mContext, unitId).withNativeAdOptions(adOptions);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Wrapped-adapter rows are always created with the view type given to the constructor, not
		// the requested one; ad rows are only created when premium mode is off.
		if (mIsFreeUser) {
			if (viewType == VIEW_HOLDER_NATIVE_AD_TYPE) {
				View nativeAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_ad_mob, parent, false);
				return new AdMobNativeViewHolder(nativeAdView);
			} else {
				return mUserAdapter.onCreateViewHolder(parent, mViewType);
			}
		} else {
			return mUserAdapter.onCreateViewHolder(parent, mViewType);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// An ad holder is bound to the ad stored under this exact position.
		if (holder instanceof AdMobNativeViewHolder) {
			((AdMobNativeViewHolder) holder).fillNative(mNativeAdList.get(position));
		} else {
			mUserAdapter.onBindViewHolder(holder, getPositionInUserAdapter(position));
		}
	}

	@Override
	public int getItemCount() {
		return getNativeAdsCount() + 0
				+ getUserAdapterItemCount();
	}

	@Override
	public int getItemViewType(int pos) {
		if (isNativeAdPosition(pos)) {
			return VIEW_HOLDER_NATIVE_AD_TYPE;
		} else {
			return mUserAdapter.getItemViewType(getPositionInUserAdapter(pos));
		}
	}

	private boolean isNativeAdPosition(int position) {
		return mNativeAdList.get(position) != null;
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
		// Detaches the ad view from its card when the row is recycled; fillNative adds it back on
		// the next bind.
		if (holder instanceof NativeAdViewHolder) {
			((NativeAdViewHolder) holder).unregisterViewForInteraction();
		}
	}

	public void destroyNativeAds() {
		for (int i = 0; i < mNativeAdList.size(); i++) {
			mNativeAdList.valueAt(i).destroy();
		}
		mNativeAdList.clear();
	}

	private int getNativeAdsCount() {
		return mNativeAdList.size();
	}

	private int getUserAdapterItemCount() {
		return mUserAdapter != null ? mUserAdapter.getItemCount() : 0;
	}

	private int getPositionInUserAdapter(int position) {
		// Subtracts the ads before this position, capped at the stored count. With mNativeStep 5
		// and ads at 4 and 9, position 12 gives 12 - 2 = 10; with only the ad at 4 it gives 12 - 1
		// = 11.
		return position - Math.min(mNativeAdList.size(), (position) / mNativeStep);
	}

	/**
	 * With no ads the first slot is mNativeStep - 1, later ones are the last key plus mNativeStep;
	 * with mNativeStep 5 this gives 4, 9, 14, leaving four wrapped items before each ad.
	 */
	private int findNextAdPosition() {
		int previousAdPosition;
		if (mNativeAdList.size() > 0) {
			final int lastAdPosition = mNativeAdList.keyAt(mNativeAdList.size() - 1);
			previousAdPosition = lastAdPosition + mNativeStep;
		} else {
			previousAdPosition = mNativeStep - 1;
		}
		return previousAdPosition;
	}

	abstract static class NativeAdViewHolder extends RecyclerView.ViewHolder {

		public NativeAdViewHolder(View itemView) {
			super(itemView);
		}

		abstract void fillNative(UnifiedNativeAd nativeAd);

		abstract void unregisterViewForInteraction();
	}

	static class AdMobNativeViewHolder extends NativeAdViewHolder {
		@BindView(R.id.native_root)
		CardView mRoot;
		@BindView(R.id.ad_view)
		UnifiedNativeAdView mAdView;

		@BindView(R.id.ad_media)
		MediaView mMediaView;
		@BindView(R.id.ad_attribution)
		TextView mAdAttribution;
		@BindView(R.id.ad_title)
		TextView mTitle;
		@BindView(R.id.ad_body)
		TextView mBody;

		@BindView(R.id.ad_choices)
		AdChoicesView mAdChoices;

		@BindView(R.id.ad_call_to_action)
		Button mAdAction;

		public AdMobNativeViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@Override
		void fillNative(UnifiedNativeAd nativeAd) {
			mTitle.setText(nativeAd.getHeadline());
			mBody.setText(nativeAd.getBody());
			mAdAction.setText(nativeAd.getCallToAction());

			// Assign native ad object to the native view.
			mAdView.setHeadlineView(mTitle);
			mAdView.setBodyView(mBody);
			mAdView.setCallToActionView(mAdAction);
			mAdView.setMediaView(mMediaView);

			// The AdChoices view is only attached when the ad carries AdChoices info.
			if (nativeAd.getAdChoicesInfo() != null) {
				mAdView.setAdChoicesView(mAdChoices);
			}

			// setNativeAd comes after every asset view is assigned. The ad view is then freed from
			// its current parent by clearing that parent, because addView throws for a child that
			// already has one.
			mAdView.setNativeAd(nativeAd);
			if (mAdView.getParent() != null) {
				((ViewGroup)mAdView.getParent()).removeAllViews();
			}
			mRoot.addView(mAdView);
		}

		@Override
		void unregisterViewForInteraction() {
			// Clears the card, which detaches the ad view until the next fillNative.
			mRoot.removeAllViews();
		}
	}
}
