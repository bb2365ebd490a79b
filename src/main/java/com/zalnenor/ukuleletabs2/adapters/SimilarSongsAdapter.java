/*
 * Shows a list of similar songs, one row per item, with the artist image loaded through the given
 * Glide RequestManager and the song title and artist name as text. Tapping a row starts the tab
 * screen for that song, using an intent built by IntentUtil from its id, artist name and title.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import java.util.List;

public class SimilarSongsAdapter extends RecyclerView.Adapter<SimilarSongsAdapter.SimilarSongsViewHolder> {

    private final List<SongInfoResponse.SongSimilar> mItems;
    private final RequestManager mGlide;

    public SimilarSongsAdapter(List<SongInfoResponse.SongSimilar> items, RequestManager glide) {
        mItems = items;
        mGlide = glide;
    }

    @Override
    public SimilarSongsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.similar_songs_item, parent, false);
        return new SimilarSongsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimilarSongsViewHolder holder, int position) {
        holder.bindView(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class SimilarSongsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.song_title)
        TextView mSongTitle;
        @BindView(R.id.artist)
        TextView mArtist;

        /**
         * Set by bindView and read by onItemClick, so a tap opens the song the holder is currently
         * showing.
         */
        private SongInfoResponse.SongSimilar mSong;

        private SimilarSongsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void onItemClick(View view) {
            // Uses the tapped view's context to start the activity, so the adapter stores no
            // context.
            view.getContext().startActivity(IntentUtil.getTabActivityIntent(view.getContext(), mSong.getId(), mSong.getArtist().getName(), mSong.getTitle()));
        }

        void bindView(SongInfoResponse.SongSimilar song) {
            mSong = song;
            // The artist image URL passes through Helper.getGlideBandwidthSave before loading and
            // is center-cropped into mAvatar. Loading into the same ImageView on reuse lets Glide
            // replace the previous request for that view.
            mGlide.load(Helper.getGlideBandwidthSave(mSong.getArtist().getImg())).centerCrop().into(mAvatar);
            mSongTitle.setText(mSong.getTitle());
            mArtist.setText(mSong.getArtist().getName());
        }
    }
}
