/*
 * Lists Genres items as text rows in a RecyclerView. bindData shows the genre name and keeps the
 * item. Tapping the label opens the genre screen, through IntentUtil, with that item's id and
 * name.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.genres.Genres;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import java.util.List;

public class GenresAdapter
        extends RecyclerView.Adapter<GenresAdapter.ViewHolder> {

    /**
     * Used as given; its size decides how many rows exist.
     */
    private final List<Genres> mGenresList;

    public GenresAdapter(List<Genres> mGenresList) {
        this.mGenresList = mGenresList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_genre, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mGenresList.get(position));
    }

    @Override
    public int getItemCount() {
        return mGenresList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_genre) TextView mGenre;

        /**
         * The genre last bound to this holder. onGenreClick reads it, so bindData must set it
         * before any click.
         */
        Genres mGenreItem;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(Genres genre) {
            mGenreItem = genre;
            mGenre.setText(mGenreItem.getName());
        }

        @OnClick(R.id.text_view_genre)
        public void onGenreClick(View view) {
            // Starts the activity from the tapped view's own context, so the adapter stores no
            // context.
            view.getContext().startActivity(
                IntentUtil.getGenreActivityIntent(view.getContext(),
                    mGenreItem.getId(), mGenreItem.getName())
            );
        }
    }
}
