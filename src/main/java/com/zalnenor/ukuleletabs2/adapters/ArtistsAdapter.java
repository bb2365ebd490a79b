/*
 * Shows artists as rows with an avatar loaded through Glide, the artist's name and a pluralized
 * song count, and opens the artist screen for a tapped row. The Glide RequestManager comes from
 * the caller, so image loads follow that caller's lifecycle. Each holder remembers the artist it
 * last bound for its click handler.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Intent;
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
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import java.util.List;

public class ArtistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final List<Artist> mItems;
  private final RequestManager mGlide;

  public ArtistsAdapter(List<Artist> items, RequestManager glide) {
    mItems = items;
    mGlide = glide;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_artists, parent, false);
    return new ArtistsViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ArtistsViewHolder) holder).bindData(mItems.get(position));
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  class ArtistsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.tabs)
    TextView mTabs;

    Artist mArtist;

    ArtistsViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    void bindData(Artist item) {
      mArtist = item;

      // The placeholder shows while the image loads, and the error drawable shows if it fails.
      // dontAnimate skips the fade-in, so recycled rows swap images without a fade.
      mGlide.load(Helper.getGlideBandwidthSave(item.getImg()))
          .dontAnimate()
          .centerCrop()
          .error(R.drawable.placeholder_user_avatar)
          .placeholder(R.drawable.placeholder_user_avatar)
          .into(mAvatar);

      mName.setText(item.getName());
      // The count is passed twice: once to choose the plural form and once to fill it in. For
      // example, 1 uses the singular form and 5 uses the plural form in English.
      mTabs.setText(
          mTabs.getResources().getQuantityString(R.plurals.tabs, item.getNumSongs(),
              item.getNumSongs()));
    }

    @OnClick(R.id.root)
    public void onItemClick(View view) {
      // Uses the artist saved by bindData, so this handler always matches what the row is showing.
      Intent intent = IntentUtil.getArtistActivityIntent(view.getContext(), mArtist.getId());
      view.getContext().startActivity(intent);
    }
  }
}
