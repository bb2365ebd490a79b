/*
 * Shows a list of Tab items in four row styles, picking the style from each tab's own view type
 * value, so one list can mix styles. Each style's view holder is bound with ButterKnife, keeps the
 * Tab it last displayed, and turns taps into screen changes: the tab screen, the artist screen
 * through a popup menu, or the country screen. All holders share the adapter's Glide
 * RequestManager to load artist avatars, and they share its helpers for rating and type and part
 * text. History rows can also ask for removal through a communicator, which must be set before
 * that menu item is chosen.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.fragments.FragmentHistory;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import java.util.List;

public class TabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list, used as given; it may be null, and then the adapter shows no rows.
     */
    private final List<Tab> mItems;

    /**
     * Shared Glide loader passed in by the caller; every holder loads its avatar through it.
     */
    private final RequestManager mGlide;

    /**
     * Receives history removal requests; only the history row popup uses it.
     */
    private FragmentHistory.TabRemoved mTabRemovedCommunicator;

    public TabsAdapter(List<Tab> items, RequestManager glide) {
        mItems = items;
        mGlide = glide;
    }

    public void setTabRemovedCommunicator(FragmentHistory.TabRemoved communicator) {
        mTabRemovedCommunicator = communicator;
    }

    // View types: 1 = fresh, 2 = top, 3 = by difficulty, 4 = history
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates without attaching to the parent, because RecyclerView attaches the
        // row itself.
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fresh_tabs, parent, false);
                return new FreshTabsViewHolder(view);
            // Top rows reuse the by-difficulty layout, because both holders bind the same rating
            // bar and index views.
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tabs_by_difficulty, parent, false);
                return new TopsTabViewHolder(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tabs_by_difficulty, parent, false);
                return new TabsByDifficultyViewHolder(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tabs_history, parent, false);
                return new HistoryTabViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of the list are skipped, leaving the holder as it was.
        if (position < mItems.size()) {

            // The type is read from the item again, so each cast matches the holder that
            // onCreateViewHolder built for the same value.
            int viewType = getItemViewType(position);
            if (viewType == 1)
                ((FreshTabsViewHolder)holder).bindData(mItems.get(position));
            else if (viewType == 2)
                ((TopsTabViewHolder)holder).bindData(mItems.get(position));
            else if (viewType == 3)
                ((TabsByDifficultyViewHolder)holder).bindData(mItems.get(position));
            else if (viewType == 4)
                ((HistoryTabViewHolder)holder).bindData(mItems.get(position), position);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks for a view type or a
        // binding.
        if (mItems != null)
            return mItems.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each Tab carries its own style value, from 1 to 4 as listed above onCreateViewHolder.
        return mItems.get(position).getViewtype();
    }

    /**
     * Opens the tab screen with the tab id, the artist name and the title, started from the
     * context of the tapped view.
     */
    private void goToTabScreen(Tab tab, Context context) {
        Intent intent = IntentUtil.getTabActivityIntent(context,
                tab.getId(),
                tab.getArtist().getName(),
                tab.getTitle());
        context.startActivity(intent);
    }

    /**
     * Popup anchored at the tapped details icon; its only handled item is "more", which opens the
     * given artist's screen, and any other item returns false so the event is not consumed.
     */
    private void showPopupMenu(String artistId, View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_tab_list_details, popup.getMenu());
        popup.setOnMenuItemClickListener((MenuItem item) -> {
            if (item.getItemId() == R.id.more) {
                view.getContext().startActivity(IntentUtil.getArtistActivityIntent(view.getContext(), artistId));
                return true;
            }
            return false;
        });
        popup.show();
    }

    /**
     * History rows' popup: besides "more" it offers "remove", which hands the tab id and the row
     * position to the communicator.
     */
    private void showPopupMenuHistory(String artistId, String tabId, int position, View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_history_list, popup.getMenu());
        // The remove item is made visible only when the session is not logged in; otherwise it
        // keeps the visibility set in the menu resource.
        if (!SessionPrefs.get().isLoggedIn()) {
            popup.getMenu().findItem(R.id.remove).setVisible(true);
        }
        popup.setOnMenuItemClickListener((MenuItem item) -> {
            if (item.getItemId() == R.id.more) {
                view.getContext().startActivity(IntentUtil.getArtistActivityIntent(view.getContext(), artistId));
                return true;
            } else if (item.getItemId() == R.id.remove) {
                // The position is the one stored at the row's last bind, and the communicator must
                // already be set through setTabRemovedCommunicator.
                mTabRemovedCommunicator.onTabRemoved(tabId,position);
                return true;
            }
            return false;
        });
        popup.show();
    }

    /**
     * Shows the tab's rating at half its value: a rating string of "7" shows 3.5 on the bar. A
     * null rating hides the bar with INVISIBLE so the row keeps its height, and a non-numeric
     * string makes parseFloat throw.
     */
    private void setRating(RatingBar ratingBar, Tab tab) {
        if (tab.getRating() != null) {
            float rating = Float.parseFloat(tab.getRating()) / 2f;
            ratingBar.setRating(rating);
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Joins the type text and the part text with " • " and leaves out any piece for which Helper
     * returns the "not available" string. For example, type "A" and part "B" give "A • B". A type
     * with no part leaves the trailing separator, and when both pieces are missing the view is
     * hidden.
     */
    private void setAdditionInfo(TextView additionalInfoTv, Tab tab) {
        String notAvailable = additionalInfoTv.getContext().getString(R.string.not_available);
        StringBuilder infoStringBuilder = new StringBuilder();
        String type = Helper.getTypeText(additionalInfoTv.getContext(), String.valueOf(tab.getType()));
        if (!type.equals(notAvailable)) {
            infoStringBuilder.append(type);
            infoStringBuilder.append(" • ");
        }
        String version = Helper.getPartText(additionalInfoTv.getContext(), String.valueOf(tab.getPart()));
        if (!version.equals(notAvailable))
            infoStringBuilder.append(version);

        // The view is hidden with INVISIBLE rather than GONE, so its space stays in the row.
        if (!infoStringBuilder.toString().isEmpty()) {
            additionalInfoTv.setText(infoStringBuilder.toString());
            additionalInfoTv.setVisibility(View.VISIBLE);
        } else
            additionalInfoTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Row for view type 4. It stores both the tab and its adapter position, so the popup can
     * report which row to remove.
     */
    class HistoryTabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        ImageView mAvatar;

        @BindView(R.id.song)
        TextView mSongTitle;

        @BindView(R.id.artist)
        TextView mArtist;

        @BindView(R.id.date)
        TextView mDate;

        @BindView(R.id.additional_info)
        TextView mAdditionalInfo;

        @BindView(R.id.country_flag)
        ImageView mFlag;

        /**
         * Tab shown by this row, replaced on each bind; the click handlers read it, so a tap
         * before the first bind would find it null.
         */
        Tab mTab;

        /**
         * Adapter position at the time of the last bindData call.
         */
        int mPosition;

        public HistoryTabViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view_root)
        public void onItemClick(View v) {
            goToTabScreen(mTab, v.getContext());
        }

        @OnClick(R.id.details)
        public void onDetailsClick(View v) {
            showPopupMenuHistory(mTab.getArtist().getId(), mTab.getId(), mPosition, v);
        }

        @OnClick(R.id.country_flag)
        public void onCountryFlagClick(View view) {
            // The country screen opens only when Helper accepts the artist's nationality string;
            // otherwise the tap does nothing.
            if (Helper.checkIfStringIsValid(mTab.getArtist().getNat())) {
                view.getContext().startActivity(IntentUtil.getCountryActivityIntent(view.getContext(),
                        mTab.getArtist().getNat(),
                        Helper.getCountryNameByIsoCode(mTab.getArtist().getNat())));
            }
        }

        public void bindData(Tab tab, int position) {
            mTab = tab;
            mPosition = position;
            mSongTitle.setText(mTab.getTitle());
            mArtist.setText(mTab.getArtist().getName());

            setAdditionInfo(mAdditionalInfo, tab);

            // History rows show the date the tab was viewed, while fresh rows show its creation
            // date.
            mDate.setText(mTab.getViewedDate());

            // The avatar URL goes through Helper before Glide loads it, and the same placeholder
            // is used while loading and on error.
            mGlide.load(Helper.getGlideBandwidthSave(mTab.getArtist().getImg())).
                    centerCrop().error(R.drawable.placeholder_tab_avatar).
                    placeholder(R.drawable.placeholder_tab_avatar).
                    into(mAvatar);

            // The flag always stays visible here, even when the resource id is 0.
            mFlag.setImageResource(mTab.getArtist().getFlagResId());
        }
    }

    /**
     * Row for view type 1. It shows the creation date and a country flag that opens the country
     * screen.
     */
    class FreshTabsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView mAvatar;

        @BindView(R.id.details)
        ImageView mDetails;

        @BindView(R.id.country_flag)
        ImageView mCountry;

        @BindView(R.id.song)
        TextView mSongTitle;

        @BindView(R.id.artist)
        TextView mArtist;

        @BindView(R.id.date)
        TextView mDate;

        @BindView(R.id.additional_info)
        TextView mAdditionalInfo;

        Tab mTab;

        private FreshTabsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view_root)
        void onItemClick(View v) {
            goToTabScreen(mTab, v.getContext());
        }

        @OnClick(R.id.country_flag)
        public void onCountryFlagClick(View view) {
            // Opens the country screen with the artist's nationality code and the country name
            // that Helper derives from it.
            view.getContext().startActivity(IntentUtil.getCountryActivityIntent(view.getContext(),
                    mTab.getArtist().getNat(),
                    Helper.getCountryNameByIsoCode(mTab.getArtist().getNat())));
        }

        @OnClick(R.id.details)
        public void onDetailsClick(View v) {
            showPopupMenu(mTab.getArtist().getId(), v);
        }

        void bindData(Tab tab) {
            mTab = tab;
            mSongTitle.setText(mTab.getTitle());
            mArtist.setText(mTab.getArtist().getName());

            setAdditionInfo(mAdditionalInfo, tab);

            // Fresh rows show the creation date.
            mDate.setText(mTab.getCreateDate());

            mGlide.load(Helper.getGlideBandwidthSave(mTab.getArtist().getImg())).
                    centerCrop().placeholder(R.drawable.placeholder_artist_avatar).
                    error(R.drawable.placeholder_artist_avatar).
                    into(mAvatar);

            mCountry.setImageResource(mTab.getArtist().getFlagResId());
            // A flag resource id of 0 hides the flag with GONE, so the row takes no space for it.
            mCountry.setVisibility(mTab.getArtist().getFlagResId() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Row for view type 2. It shows a rating and a rank but no date or flag.
     */
    class TopsTabViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.details)
        ImageView mDetails;

        @BindView(R.id.avatar)
        ImageView mAvatar;

        @BindView(R.id.song)
        TextView mSongTitle;

        @BindView(R.id.artist)
        TextView mArtist;

        @BindView(R.id.additional_info)
        TextView mAdditionalInfo;

        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;

        @BindView(R.id.index)
        TextView mIndex;

        Tab mTab;

        public TopsTabViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.card_view_root)
        void onItemClick(View v) {
            goToTabScreen(mTab, v.getContext());
        }

        @OnClick(R.id.details)
        public void onDetailsClick(View v) {
            showPopupMenu(mTab.getArtist().getId(), v);
        }

        public void bindData(Tab tab) {
            mTab = tab;
            mSongTitle.setText(mTab.getTitle());
            mArtist.setText(mTab.getArtist().getName());

            setAdditionInfo(mAdditionalInfo, tab);

            mGlide.load(Helper.getGlideBandwidthSave(mTab.getArtist().getImg())).
                    centerCrop()
                    .error(R.drawable.placeholder_tab_avatar).
                    placeholder(R.drawable.placeholder_tab_avatar).
                    into(mAvatar);

            setRating(mRatingBar, mTab);
            // setText receives whatever getRank returns; an int there would be read as a string
            // resource id.
            mIndex.setText(mTab.getRank());
        }
    }

    /**
     * Row for view type 3. Its fields and binding are the same as the top row's.
     */
    class TabsByDifficultyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.details)
        ImageView mDetails;

        @BindView(R.id.avatar)
        ImageView mAvatar;

        @BindView(R.id.song)
        TextView mSongTitle;

        @BindView(R.id.artist)
        TextView mArtist;

        @BindView(R.id.additional_info)
        TextView mAdditionalInfo;

        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;

        @BindView(R.id.index)
        TextView mIndex;

        Tab mTab;

        public TabsByDifficultyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view_root)
        public void onItemClick(View v) {
            goToTabScreen(mTab, v.getContext());
        }

        @OnClick(R.id.details)
        public void onDetailsClick(View v) {
            showPopupMenu(mTab.getArtist().getId(), v);
        }

        public void bindData(Tab tab) {
            mTab = tab;
            mSongTitle.setText(mTab.getTitle());
            mArtist.setText(mTab.getArtist().getName());

            setAdditionInfo(mAdditionalInfo, tab);

            mGlide.load(Helper.getGlideBandwidthSave(mTab.getArtist().getImg())).
                    centerCrop()
                    .error(R.drawable.placeholder_tab_avatar).
                    placeholder(R.drawable.placeholder_tab_avatar).
                    into(mAvatar);

            // Rating is halved and hidden when null, as setRating describes; the rank then fills
            // the index text.
            setRating(mRatingBar, mTab);
            mIndex.setText(mTab.getRank());
        }
    }
}
