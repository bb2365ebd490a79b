/*
 * Shows random tabs as RecyclerView cards, each with the artist avatar, the song title and the
 * artist name. bindView stores the Tab in its holder, and the two ButterKnife click handlers read
 * it from there. A card tap opens the tab screen; the details button opens a popup whose "more"
 * item opens the artist screen. One Glide RequestManager passed in by the caller loads every
 * avatar.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import java.util.List;

public class RandomTabsAdapter extends RecyclerView.Adapter<RandomTabsAdapter.RandomTabsViewHolder> {

    /**
     * Supplied by the caller so that image loads follow that caller's lifecycle.
     */
    private final RequestManager mGlide;
    private final List<Tab> mItems;

    public RandomTabsAdapter(List<Tab> items, RequestManager glide) {
        this.mItems = items;
        this.mGlide = glide;
    }

    @Override
    public RandomTabsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_random_tabs, parent, false);
        return new RandomTabsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RandomTabsViewHolder holder, int position) {
        holder.bindView(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Menu items other than R.id.more return false and are left to the default handling.
     */
    private void showPopupMenu(String artistId, View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.menu_tab_list_details, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.more:
                    view.getContext().startActivity(IntentUtil.getArtistActivityIntent(view.getContext(), artistId));
                    return true;
                default:
                    return false;
            }
        });
        popup.show();
    }

    class RandomTabsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.song)
        TextView mSong;
        @BindView(R.id.artist)
        TextView mArtist;

        /**
         * Set in bindView before any click can reach onOptionsClick or onItemClick; both
         * dereference it and its artist.
         */
        private Tab mTab;

        private RandomTabsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.details)
        void onOptionsClick(View v) {
            showPopupMenu(mTab.getArtist().getId(), v);
        }

        @OnClick(R.id.card_view)
        void onItemClick(View v) {
            v.getContext().startActivity(IntentUtil.getTabActivityIntent(
                    v.getContext(), mTab.getId(), mTab.getArtist().getName(), mTab.getTitle()));
        }

        void bindView(Tab tab) {
            this.mTab = tab;

            // Uses the artist's image, not one for the tab, with the same drawable as placeholder
            // and error fallback.
            mGlide.load(Helper.getGlideBandwidthSave(tab.getArtist().getImg()))
                    .placeholder(R.drawable.placeholder_artist_avatar)
                    .error(R.drawable.placeholder_artist_avatar)
                    .centerCrop()
                    .into(mAvatar);

            mSong.setText(tab.getTitle());
            mArtist.setText(tab.getArtist().getName());
        }
    }
}
