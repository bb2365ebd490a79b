/*
 * Lists the other tabs of a song from one SongInfoResponse.SongMore, one row per entry of its
 * getTabs list. Each row shows the title, a text label chosen from the numeric type and part codes
 * below, and a star rating computed from the rating string. Clicking a row opens the tab screen
 * with the tab id as a string, the SongMore artist's name and the tab title.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

public class MoreSongsAdapter
        extends RecyclerView.Adapter<MoreSongsAdapter.MoreSongsViewHolder> {

    /**
     * A single response object rather than a list; both the row count and the row data come from
     * its getTabs.
     */
    private final SongInfoResponse.SongMore mItem;

    /**
     * Codes compared with MoreTab.getType in bindView to pick the type label.
     */
    public static final int TYPE_CHORDS = 1;
    public static final int TYPE_MIX = 2;
    public static final int TYPE_TAB = 3;

    /**
     * Codes compared with MoreTab.getPart in bindView to pick the part label.
     */
    public static final int PART_FULL = 1;
    public static final int PART_INTRO = 2;
    public static final int PART_SOLO = 3;
    public static final int PART_RIFF = 4;
    public static final int PART_SHORT = 5;

    public MoreSongsAdapter(SongInfoResponse.SongMore item) {
        this.mItem = item;
    }

    @NonNull
    @Override
    public MoreSongsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_album_tab, parent, false);
        return new MoreSongsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MoreSongsViewHolder holder, int position) {
        // Each entry of getTabs is cast to MoreTab here, before bindView.
        holder.bindView((SongInfoResponse.MoreTab) mItem.getTabs().get(position));
    }

    @Override
    public int getItemCount() {
        return mItem.getTabs().size();
    }

    public class MoreSongsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.song) TextView mTitle;
        @BindView(R.id.type) TextView mType;
        @BindView(R.id.part) TextView mPart;
        @BindView(R.id.rating_bar) RatingBar mRating;

        /**
         * The tab shown by this holder. bindView sets it and onItemClick reads it.
         */
        SongInfoResponse.MoreTab mSong;

        public MoreSongsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(SongInfoResponse.MoreTab song) {

            this.mSong = song;

            mTitle.setText(mSong.getTitle());

            switch (mSong.getType()) {
                case TYPE_TAB:
                    mType.setText(R.string.type_tab);
                    break;

                case TYPE_CHORDS:
                    mType.setText(R.string.type_chords);
                    break;

                case TYPE_MIX:
                    mType.setText(R.string.type_mix);
                    break;
            }

            switch (mSong.getPart()) {
                case PART_FULL:
                    mPart.setText(R.string.part_full);
                    break;

                case PART_INTRO:
                    mPart.setText(R.string.part_intro);
                    break;

                case PART_SOLO:
                    mPart.setText(R.string.part_solo);
                    break;

                case PART_RIFF:
                    mPart.setText(R.string.part_riff);
                    break;

                case PART_SHORT:
                    mPart.setText(R.string.part_short);
                    break;
            }

            // A null rating empties the bar.
            if (mSong.getRating() != null) {
                // The rating string is parsed as a number and halved for the bar. For example, "7"
                // becomes 3.5 and "10" becomes 5.
                float rating = Float.parseFloat(mSong.getRating()) / 2f;
                mRating.setRating(rating);
            } else {
                mRating.setRating(0f);
            }
        }

        @OnClick(R.id.root)
        public void onItemClick(View view) {
            // The artist name is read from the adapter's SongMore, which all rows share. The id,
            // converted with String.valueOf, and the title come from the tab bound to this holder
            // last.
            view.getContext().startActivity(
                    IntentUtil.getTabActivityIntent(
                            view.getContext(), String.valueOf(mSong.getId()),
                            mItem.getArtist().getName(), mSong.getTitle()
                    )
            );
        }
    }
}
