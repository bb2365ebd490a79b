/*
 * Builds the rows of a user profile list for a RecyclerView from a UserInfoDetailResponse. The
 * constructor copies the response into four typed lists (headers, stats, pending tab counts,
 * ratings). It then records in mViewTypes one ViewType per row in display order, pairing a row
 * type with an index into the matching list. getItemCount and getItemViewType read that table by
 * position, and onCreateViewHolder inflates one layout per type. onBindViewHolder uses the stored
 * index to pick the item a holder shows. Ad rows write their banner into the shared mBanner field,
 * and resume, pause and destroy forward to that field.
 */
package com.zalnenor.ukuleletabs2.adapters.user_profile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.data.user_info.Pending;
import com.zalnenor.ukuleletabs2.network.pojo.data.user_info.Rating;
import com.zalnenor.ukuleletabs2.network.pojo.data.user_info.UserInfoDetailResponse;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.util.DateUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class UserProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "UserProfileAdapter";

    /**
     * Row kinds stored in each ViewType and returned by getItemViewType; onCreateViewHolder and
     * onBindViewHolder switch on the same five values.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_STAT = 2;
    private static final int TYPE_TABS = 3;
    private static final int TYPE_RATING = 4;
    private static final int TYPE_AD = 5;

    /**
     * Color applied to every stat icon and to the filled layer of the rating bar on each bind.
     */
    private final int mTintColor;
    private final List<Header> mHeaderList = new ArrayList<>();
    private final List<Stat> mStatList = new ArrayList<>();
    private final List<Pending> mTabInfo = new ArrayList<>();
    private final List<Rating> mRatingInfo = new ArrayList<>();

    /**
     * Row table keyed by adapter position. Every put uses the current size as its key, so keys run
     * 0, 1, 2 without gaps and the array is read like a list.
     */
    private final SparseArray<ViewType> mViewTypes;

    /**
     * Banner of the most recently created ad holder, or null until one exists; the lifecycle
     * methods below act on it.
     */
    AdView mBanner;

    public UserProfileAdapter(UserInfoDetailResponse userInfoDetailResponse, int tintColor, Context context) {
        this.mTintColor = tintColor;

        // A missing response, infos block or stats block falls back to just the two header rows,
        // with no stat, tab or rating rows.
        if(userInfoDetailResponse == null ||
                userInfoDetailResponse.getInfos() == null ||
                userInfoDetailResponse.getStats() == null){

            mHeaderList.add(new Header(R.string.about));
            mHeaderList.add(new Header(R.string.stats));

            mViewTypes = new SparseArray<>(mHeaderList.size());
            mViewTypes.put(mViewTypes.size(), new ViewType(0, TYPE_HEADER));
            mViewTypes.put(mViewTypes.size(), new ViewType(1, TYPE_HEADER));

            notifyDataSetChanged();
            return;
        }

        mHeaderList.add(new Header(R.string.about));
        mHeaderList.add(new Header(R.string.stats));

        // Order matters here: the ViewType indexes below point into this list, 0 to 3 for personal
        // details and 4 to 9 for activity counts.
        mStatList.add(new Stat(R.drawable.ic_history, R.string.member_since, DateUtil.formatDate(userInfoDetailResponse.getInfos().getJoinDate())));
        mStatList.add(new Stat(R.drawable.ic_location, R.string.from, userInfoDetailResponse.getInfos().getFrom().getCityAndCountry()));
        // Age becomes text through string concatenation. The gender value is a string resource id
        // resolved through the context.
        mStatList.add(new Stat(R.drawable.ic_gift, R.string.age, "" + userInfoDetailResponse.getInfos().getAge()));
        mStatList.add(new Stat(R.drawable.ic_genders, R.string.gender, context.getResources().getString(userInfoDetailResponse.getInfos().getGenderDisplay())));
        mStatList.add(new Stat(R.drawable.ic_acoustic_guitar, R.string.tabs, userInfoDetailResponse.getStats().getTabs()));
        mStatList.add(new Stat(R.drawable.ic_school, R.string.lessons, userInfoDetailResponse.getStats().getLessons()));
        mStatList.add(new Stat(R.drawable.ic_camcorder, R.string.covers, userInfoDetailResponse.getStats().getCovers()));
        mStatList.add(new Stat(R.drawable.ic_comment, R.string.comments, userInfoDetailResponse.getStats().getComments()));
        mStatList.add(new Stat(R.drawable.ic_favorite, R.string.friends, userInfoDetailResponse.getStats().getFriends()));
        mStatList.add(new Stat(R.drawable.ic_stars_white_24px, R.string.favorite_artists, userInfoDetailResponse.getStats().getFav()));

        // Each of these two lists holds exactly one element, reached with data index 0.
        mTabInfo.add(userInfoDetailResponse.getStats().getPending());

        mRatingInfo.add(userInfoDetailResponse.getStats().getRatings());

        // Capacity is only a size hint. The 14 list items yield 15 rows below, because the ad row
        // has no list item.
        mViewTypes = new SparseArray<>(mHeaderList.size() + mStatList.size() + mTabInfo.size() + mRatingInfo.size());

        // Display order: About header, stats 0 to 3, an ad row, Stats header, stats 4 to 9, then
        // the tab moderation and rating rows.
        mViewTypes.put(mViewTypes.size(), new ViewType(0, TYPE_HEADER));
        mViewTypes.put(mViewTypes.size(), new ViewType(0, TYPE_STAT));

        mViewTypes.put(mViewTypes.size(), new ViewType(1, TYPE_STAT));
        mViewTypes.put(mViewTypes.size(), new ViewType(2, TYPE_STAT));

        mViewTypes.put(mViewTypes.size(), new ViewType(3, TYPE_STAT));
        // The ad row's data index is never read, because AdViewHolder.bindData takes no item.
        mViewTypes.put(mViewTypes.size(), new ViewType(4, TYPE_AD));
        mViewTypes.put(mViewTypes.size(), new ViewType(1, TYPE_HEADER));

        mViewTypes.put(mViewTypes.size(), new ViewType(4, TYPE_STAT));
        mViewTypes.put(mViewTypes.size(), new ViewType(5, TYPE_STAT));
        mViewTypes.put(mViewTypes.size(), new ViewType(6, TYPE_STAT));
        mViewTypes.put(mViewTypes.size(), new ViewType(7, TYPE_STAT));
        mViewTypes.put(mViewTypes.size(), new ViewType(8, TYPE_STAT));
        mViewTypes.put(mViewTypes.size(), new ViewType(9, TYPE_STAT));

        // Show tab moderation info
        mViewTypes.put(mViewTypes.size(), new ViewType(0, TYPE_TABS));

        // Show rating info
        mViewTypes.put(mViewTypes.size(), new ViewType(0, TYPE_RATING));

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type inflates its own layout without attaching it to parent; RecyclerView attaches
        // the view itself.
        switch (viewType) {
            case TYPE_HEADER:
                final View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_header, parent, false);
                return new HeaderViewHolder(view1);
            case TYPE_STAT:
                final View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_stat, parent, false);
                return new StatViewHolder(view2);
            case TYPE_TABS:
                final View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_tabs, parent, false);
                return new TabInfoViewHolder(view3);
            case TYPE_RATING:
                final View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_rating, parent, false);
                return new RatingInfoViewHolder(view4);
            case TYPE_AD:
                final View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_ad, parent, false);
                return new AdViewHolder(view5);
        }

        // mViewTypes holds only the five constants above, so no row type reaches this line.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row type picks the holder cast and the list, and the stored data index picks the
        // item. For example, position 7 is ViewType(4, TYPE_STAT), so it binds mStatList.get(4),
        // the tabs count.
        final int type = getItemViewType(position);
        final ViewType viewType = mViewTypes.get(position);

        switch (type) {
            case TYPE_HEADER:
                ((HeaderViewHolder)holder).bindData(mHeaderList.get(viewType.getDataIndex()));
                break;
            case TYPE_STAT:
                ((StatViewHolder)holder).bindData(mStatList.get(viewType.getDataIndex()));
                break;
            case TYPE_TABS:
                ((TabInfoViewHolder)holder).bindData(mTabInfo.get(viewType.getDataIndex()));
                break;
            case TYPE_RATING:
                ((RatingInfoViewHolder)holder).bindData(mRatingInfo.get(viewType.getDataIndex()));
                break;
            case TYPE_AD:
                ((AdViewHolder)holder).bindData();
                break;
        }
    }

    /**
     * Counts rows in mViewTypes rather than list items, so the ad row is included.
     */
    @Override
    public int getItemCount() {
        // return number of rows
        return mViewTypes.size();
    }

    /**
     * RecyclerView passes this type to onCreateViewHolder and only reuses a holder for rows of the
     * same type.
     */
    @Override
    public int getItemViewType(int position) {
        // return the view type of the row at this position
        return mViewTypes.get(position).getType();
    }



    /**
     * resume, pause and destroy reach the banner only after an ad row's holder has been created;
     * before that they do nothing.
     */
    public void resume(){
        if(mBanner != null){
            mBanner.resume();
        }
    }

    public void pause(){
        if(mBanner != null){
            mBanner.pause();
        }
    }

    public void destroy(){
        if(mBanner != null){
            mBanner.destroy();
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView mText;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The header holds a string resource id, so setText(int) resolves it to text.
         */
        void bindData(Header header) {
            mText.setText(header.textResourceId());
        }
    }

    class StatViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.label)
        TextView mLabel;
        @BindView(R.id.value)
        TextView mValue;

        StatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The tint is reapplied on every bind because a recycled holder may come from another row.
         * setColorFilter with a plain color uses SRC_ATOP.
         */
        void bindData(Stat stat) {
            mIcon.setColorFilter(mTintColor);
            mIcon.setImageResource(stat.iconResourceId());
            mLabel.setText(stat.labelResourceId());
            mValue.setText(stat.value());
        }
    }


    class TabInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pending_tabs)
        TextView mPendingTabs;
        @BindView(R.id.progress_bar)
        ProgressBar mProgressBar;
        @BindView(R.id.approved_value)
        TextView mApproved;
        @BindView(R.id.rejected_value)
        TextView mRejected;

        TabInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The total sizes the bar and fills the summary text. Approved and rejected arrive as
         * strings and are parsed, so a non-numeric value throws NumberFormatException.
         */
        void bindData(Pending pending) {

            mPendingTabs.setText(mPendingTabs.getResources().getString(R.string.pending_tabs_checked, pending.getTotal()));

            mProgressBar.setMax(pending.getTotal());
            // Both counts are measured against the total. For example, with total 10, approved 6
            // and rejected 2, the progress is 6 and the secondary progress is 8, so the rejected
            // part is stacked after the approved part.
            mProgressBar.setProgress(Integer.parseInt(pending.getApproved()));
            mProgressBar.setSecondaryProgress(Integer.parseInt(pending.getApproved()) + Integer.parseInt(pending.getRejected()));

            // The text views show the received strings as they are, without the parsing used for
            // the bar.
            mApproved.setText(String.valueOf(pending.getApproved()));
            mRejected.setText(String.valueOf(pending.getRejected()));
        }
    }

    class RatingInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tabs_rated)
        TextView mTabsRated;
        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;
        @BindView(R.id.rating)
        TextView mRating;

        RatingInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(Rating rating) {

            mTabsRated.setText(mTabsRated.getResources().getString(R.string.tabs_rated, rating.getTotal()));

            // The average arrives as a string and is halved. An average of "8.5" becomes 4.25, and
            // the bar and the text both show that value.
            final float ratingFloat = (Float.parseFloat(rating.getAvg()) / 2f);

            // The format uses the default locale and fixed two decimal places, so 4 shows as
            // "4.00" and some locales print "4,25".
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setMaximumFractionDigits(2);
            String val = numberFormat.format(ratingFloat);

            mRatingBar.setRating(ratingFloat);
            mRating.setText(val);

            // Assumes the progress drawable is a LayerDrawable with at least three layers. In the
            // standard rating bar layer list, index 0 is the background, 1 the secondary progress
            // and 2 the progress. The filled stars therefore take the tint, and the rest are light
            // gray.
            LayerDrawable stars = (LayerDrawable) mRatingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(mTintColor, PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View view) {
            super(view);

            // Each new ad holder overwrites the adapter's mBanner, so the lifecycle methods reach
            // only the latest banner.
            mBanner = view.findViewById(R.id.banner);
        }

        void bindData() {
            // Requests a banner load on every bind, including when a recycled holder is bound
            // again.
            Fomento.get().loadBannerAd(mBanner);
        }
    }

    /**
     * Row descriptor: type selects the holder and the list, and dataIndex selects the element
     * within that list.
     */
    public class ViewType {

        private final int dataIndex;
        private final int type;

        public ViewType(int index, int type){
            this.dataIndex = index;
            this.type = type;
        }

        public int getDataIndex() {
            return dataIndex;
        }

        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            // Formats as "(dataIndex, type)", for example "(4, 2)" for the tabs-count stat row.
            return "("+dataIndex+", "+type+")";
        }
    }
}
