/*
 * Lists an artist's genres as chips in a RecyclerView, with one item_chip row for each Genre in
 * the supplied list. Each holder keeps the genre it was last bound to. A tap on the chip's root
 * starts the genre screen with that genre's id and name. The adapter holds the caller's list
 * directly, so changes to it appear only after the caller notifies the adapter.
 */
package com.zalnenor.ukuleletabs2.adapters.artist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.data.artist_info.Genre;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import java.util.List;

public class GenreChipAdapter extends RecyclerView.Adapter<GenreChipAdapter.ViewHolder> {
    private final List<Genre> mItems;

    public GenreChipAdapter(List<Genre> items) {
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chip, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Static, because the holder uses only its own views and the genre bound to it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        /**
         * Replaced on each bind, so a click always matches the name the chip is showing.
         */
        Genre mGenre;

        @OnClick(R.id.root)
        public void onItemClick(View view) {
            IntentUtil.startGenreActivityIntent(
                view.getContext(),
                mGenre.getId(),
                mGenre.getName()
            );
        }

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Genre item) {
            mGenre = item;

            mText.setText(item.getName());
        }
    }
}
