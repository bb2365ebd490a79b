/*
 * Lists the tabs of one album as rows showing the title, tab type, song part and a star rating,
 * and opens the tab screen for a tapped row. Each holder keeps the tab it last bound, so its click
 * handler knows which tab to open. The artist name set through setArtistName goes into that
 * intent, so it should be set before the user can tap a row.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.data.AlbumInfoResponse;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * 1 - full song
   * 2 - intro
   * 3 - solo
   * 4 - riff
   * 5 - short version
   */

  public static final String PART_FULL = "1";
  public static final String PART_INTRO = "2";
  public static final String PART_SOLO = "3";
  public static final String PART_RIFF = "4";
  public static final String PART_SHORT = "5";

  /**
   * These type codes are checked against getType() and the part codes against getPart(), so their
   * shared values never clash.
   */
  public static final String TYPE_CHORDS = "1";
  public static final String TYPE_MIX = "2";
  public static final String TYPE_TAB = "3";

  /**
   * Stays null until setArtistName is called, and the tab intent carries whatever value is here
   * when the row is tapped.
   */
  private String mArtist;

  /**
   * Holds the caller's list itself. Changes the caller makes to the list show up here only after
   * the matching RecyclerView notify call.
   */
  private final List<AlbumInfoResponse.AlbumTab> mItems;

  public AlbumAdapter(List<AlbumInfoResponse.AlbumTab> items) {
    mItems = items;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_album_tab, parent, false);
    return new AlbumViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((AlbumViewHolder) holder).bindData(mItems.get(position));
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  public void setArtistName(String artist) {
    mArtist = artist;
  }

  class AlbumViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.song)
    TextView mSong;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.part)
    TextView mPart;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;

    AlbumInfoResponse.AlbumTab mTab;

    public AlbumViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bindData(AlbumInfoResponse.AlbumTab item) {
      mTab = item;

      mSong.setText(item.getTitle());

      // A switch on a String throws NullPointerException when getType() returns null. An unknown
      // code leaves mType unchanged, so a recycled row keeps the text of the row it showed before.
      switch (item.getType()) {
        case TYPE_CHORDS:
          mType.setText(R.string.type_chords);
          break;
        case TYPE_MIX:
          mType.setText(R.string.type_mix);
          break;
        case TYPE_TAB:
          mType.setText(R.string.type_tab);
          break;
      }

      // Same as above for the part code: null throws, and an unknown value leaves the previous
      // row's part text in place.
      switch (mTab.getPart()) {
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

      if (mTab.getRating() != null) {
        // The rating string is parsed and halved, for example "7" becomes 3.5 on the bar. A value
        // that is not a number throws NumberFormatException.
        float rating = Float.parseFloat(item.getRating()) / 2;
        mRatingBar.setRating(rating);
      } else {
        // The rating is reset explicitly so a recycled row does not keep the rating of the
        // previous tab.
        mRatingBar.setRating(0);
      }
    }

    @OnClick(R.id.root)
    public void onItemClick(View view) {
      // Reads the tab saved by bindData together with the artist name shared by the whole adapter.
      Intent intent = IntentUtil.getTabActivityIntent(view.getContext(), mTab.getId(), mArtist,
          mTab.getTitle());
      view.getContext().startActivity(intent);
    }
  }

}
