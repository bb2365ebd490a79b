/*
 * Lists Artist items in a RecyclerView and supplies section letters to a FastScroller. Each row is
 * an ArtistsViewHolder. Its bindData loads the artist image through the shared Glide
 * RequestManager, sets the name, the pluralized tab count and the letter, and keeps the artist. A
 * click then opens that artist's screen by id. The caller supplies both the list and the
 * RequestManager, and they are used as given.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.l4digital.fastscroll.FastScroller;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FavoriteArtistsAdapter extends RecyclerView.Adapter<FavoriteArtistsAdapter.ArtistsViewHolder> implements FastScroller.SectionIndexer {

    private final List<Artist> mItems;
    /**
     * One Glide manager shared by every row's image load.
     */
    private final RequestManager mGlide;

    public FavoriteArtistsAdapter(List<Artist> items, RequestManager requestManager) {
        this.mItems = items;
        this.mGlide = requestManager;
    }

    @Override
    public ArtistsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite_artists, parent, false);
        return new ArtistsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ArtistsViewHolder holder, int position) {
        holder.bindData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public String getSectionText(int position) {

        if (position != -1) {
            String letter = mItems.get(position).getName();
            return String.valueOf(letter.charAt(0));
        } else {
            return "";
        }
    }

    class ArtistsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar) CircleImageView mAvatar;
        @BindView(R.id.artist) TextView mName;
        @BindView(R.id.tabs_number) TextView mTabs;
        @BindView(R.id.letter) TextView mLetter;

        Artist mArtist;

        ArtistsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Artist artist) {
            this.mArtist = artist;

            // The image URL goes through Helper.getGlideBandwidthSave before loading. The
            // placeholder shows both while loading and on error, and dontAnimate turns off the
            // load animation.
            mGlide.load(Helper.getGlideBandwidthSave(mArtist.getImg()))
                    .placeholder(R.drawable.placeholder_artist_avatar)
                    .error(R.drawable.placeholder_artist_avatar)
                    .centerCrop()
                    .dontAnimate()
                    .into(mAvatar);
            mName.setText(mArtist.getName());
            mTabs.setText(mTabs.getResources().getQuantityString(R.plurals.tabs,
                    mArtist.getNumSongs(), mArtist.getNumSongs()));
            // Uses the artist's own letter field, not the first character of the name that
            // getSectionText computes.
            mLetter.setText(artist.getLetter());
        }

        @OnClick(R.id.item_favorite_artists)
        public void onItemClick(View v) {
            v.getContext().startActivity(
                    IntentUtil.getArtistActivityIntent(v.getContext(), mArtist.getId()));
        }

    }
}
