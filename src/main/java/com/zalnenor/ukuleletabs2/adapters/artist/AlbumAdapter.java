/*
 * Shows albums as cards in a RecyclerView, inflating item_artist_album for each row. Binding a
 * position hands that album to the row's holder, which loads the cover through the shared Glide
 * RequestManager and fills in the title and year. Tapping a card opens the album screen for the
 * album most recently bound to that holder. The adapter keeps the caller's list by reference, so a
 * caller who changes it must notify the adapter.
 */
package com.zalnenor.ukuleletabs2.adapters.artist;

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
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Album;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    private final List<Album> mItems;
    private final RequestManager mGlide;

    public AlbumAdapter(RequestManager glide, List<Album> items) {
        mGlide = glide;
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_album, parent, false);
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
     * Non-static so that bind can reach the adapter's Glide manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.tabs_count)
        TextView mTabsCount;

        /**
         * Replaced on every bind, so a recycled holder opens the album it is currently showing.
         */
        Album mAlbum;

        @OnClick(R.id.card_view)
        public void onItemClick(View view) {
            view.getContext().startActivity(IntentUtil.getAlbumActivityIntent(view.getContext(), mAlbum.getId()));
        }

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Album item) {
            mAlbum = item;

            // The default album drawable serves both while the image loads and when loading fails.
            mGlide.load(Helper.getGlideBandwidthSave(item.getImg()))
                .error(R.drawable.default_album)
                .placeholder(R.drawable.default_album)
                .centerCrop()
                .into(mAvatar);

            mTitle.setText(item.getTitle());
            // The count view shows the album's year, not a tab count.
            mTabsCount.setText(item.getYear());
        }
    }
}
