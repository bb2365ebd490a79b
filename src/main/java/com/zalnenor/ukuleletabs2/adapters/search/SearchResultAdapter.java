/*
 * Shows global search results as a RecyclerView list of collapsible sections: each header row is
 * followed, when expanded, by the artist, tab or album rows of the list its id selects. Expand
 * state lives in headerExpandTracker by header index. getItemCount rebuilds viewTypes, the map
 * from adapter position to list and index, from that state, so getItemViewType and
 * onBindViewHolder read whatever map the last count produced. Header clicks reach onHeaderClick
 * through HeaderViewHolderCallback; it collapses other open sections, toggles the clicked one and
 * reports the changed row ranges. Instances come from Builder, and construction opens the first
 * non-empty section among artists, tabs and albums.
 */
package com.zalnenor.ukuleletabs2.adapters.search;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.HeaderViewHolderCallback;
import com.zalnenor.ukuleletabs2.network.pojo.search.global.GlobalSearchResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Artist;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.util.IntentUtil;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
                                 implements HeaderViewHolderCallback {
    
    /**
     * A header's getId() must equal TYPE_ARTIST, TYPE_TAB or TYPE_ALBUM for getItemCount to give
     * it child rows, since getChildCount returns 0 for any other id.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ARTIST = 2;
    private static final int TYPE_TAB    = 3;
    private static final int TYPE_ALBUM  = 4;
    
    /**
     * Compared with Tab.getType() in TabViewHolder.bindData to pick the type label.
     */
    public static final int TAB_TYPE_CHORDS = 1;
    public static final int TAB_TYPE_MIX = 2;
    public static final int TAB_TYPE_TAB = 3;
    
    /**
     * Compared with Tab.getPart() in TabViewHolder.bindData to pick the part label.
     */
    public static final int TAB_PART_FULL = 1;
    public static final int TAB_PART_INTRO = 2;
    public static final int TAB_PART_SOLO = 3;
    public static final int TAB_PART_RIFF = 4;
    public static final int TAB_PART_SHORT = 5;
    
    private final List<Header> headerList;
    private final List<Artist> artistList;
    private final List<Tab> tabList;
    private final List<GlobalSearchResponse.Album> albumList;
    /**
     * Maps header index to 1 when expanded and 0 when collapsed; an absent key reads as 0, so
     * every section starts collapsed.
     */
    private final SparseIntArray headerExpandTracker;
    /**
     * Keyed by adapter position, running from 0 up to the last count; each value names the list
     * and index that row shows.
     */
    private final SparseArray<ViewType> viewTypes;
    private final RequestManager glide;
    private final RecyclerView.LayoutManager layoutManager;
    private final String TAG = "searchadapter_info";
    
    /**
     * Locates one row: dataIndex indexes headerList for TYPE_HEADER and the artist, tab or album
     * list for the other types.
     */
    public class ViewType {
        
        private final int dataIndex;
        private final int type;
    
        public ViewType(int dataIndex, int type) {
            this.dataIndex = dataIndex;
            this.type = type;
        }
    
        public int getDataIndex() {
        
            return dataIndex;
        }
    
        public int getType() {
        
            return type;
        }
    
        @Override
        public String toString() {
        
            // For example dataIndex 1 with type 3 prints (1st item in "3" group).
            return "(" + dataIndex + "st item in \"" + type + "\" group)";
        }
    }
    
    /**
     * All four lists must be non-null, since their sizes are read here to size viewTypes; glide
     * and layoutManager are only stored.
     */
    private SearchResultAdapter(Builder builder) {

        headerList = builder.headerList;
        artistList = builder.artistList;
        tabList = builder.tabList;
        albumList = builder.albumList;
        glide = builder.glide;

        viewTypes = new SparseArray<>(artistList.size() + headerList.size() + tabList.size() + albumList.size());
        headerExpandTracker = new SparseIntArray(headerList.size());
        
        layoutManager = builder.layoutManager;

        notifyDataSetChanged();
        // Called for its side effect: it fills viewTypes with one entry per header, because no
        // section is expanded yet, and openFirstAvailableSection reads that map.
        getItemCount();

        SLog.d(TAG, "initial viewtypes count: " + viewTypes.size());
        openFirstAvailableSection();

    }

    public static Builder newBuilder() {

        return new Builder();
    }

    /**
     * Copies the adapter's references into a new builder; the lists themselves are shared, not
     * duplicated, so an adapter built from it sees the same data objects.
     */
    public static Builder newBuilder(SearchResultAdapter adapter) {

        Builder builder = new Builder();

        builder.headerList = adapter.getHeaderList();
        builder.artistList = adapter.getArtistList();
        builder.tabList = adapter.getTabList();
        builder.albumList = adapter.getAlbumList();
        builder.glide = adapter.getGlide();
        builder.layoutManager = adapter.getLayoutManager();

        return builder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; header
        // holders get this adapter as their callback. An unknown view type returns null.
        switch (viewType) {
            case TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_header, parent, false);
                return new SectionHeaderViewHolder(headerView, this);
            case TYPE_ARTIST:
                View artistView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_artist, parent, false);
                return new ArtistViewHolder(artistView);
            case TYPE_TAB:
                View tabView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tab, parent, false);
                return new TabViewHolder(tabView);
            case TYPE_ALBUM:
                View albumView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_albums, parent, false);
                return new AlbumViewHolder(albumView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        
        // The ViewType at this position chooses both the holder cast and the list to read. The
        // header also receives its position so it can ask isExpanded which chevron to show.
        int type = getItemViewType(position);
        ViewType viewType = viewTypes.get(position);

        if (type == TYPE_HEADER) {
            ((SectionHeaderViewHolder) holder).bindData(headerList.get(viewType.getDataIndex()), position);
        } else if (type == TYPE_ARTIST) {
            ((ArtistViewHolder) holder).bindData(artistList.get(viewType.getDataIndex()));
        } else if (type == TYPE_TAB) {
            ((TabViewHolder) holder).bindData(tabList.get(viewType.getDataIndex()));
        } else if (type == TYPE_ALBUM) {
            ((AlbumViewHolder) holder).bindData(albumList.get(viewType.getDataIndex()));
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Reads the map built by the latest getItemCount call, so position must be below the count
        // that call returned.
        return viewTypes.get(position).getType();
    }

    @Override
    public int getItemCount() {
        
        // A null header, artist or tab list yields an empty adapter and leaves viewTypes
        // untouched.
        if (headerList == null || artistList == null || tabList == null) {
            return 0;
        }

        // The map is rebuilt from scratch so that keys stay contiguous from 0. For example, with
        // headers for artists (id 2) and tabs (id 3), two artists, three tabs and only artists
        // expanded, positions 0 to 3 become header 0, artist 0, artist 1 and header 1, and the
        // count is 4.
        viewTypes.clear();

        int totalCount = 0;

        for (int headerIndex = 0; headerIndex < headerList.size(); headerIndex++) {

            viewTypes.put(totalCount, new ViewType(headerIndex, TYPE_HEADER));
            totalCount++;

            // The header's id doubles as the child view type and selects which list supplies the
            // children.
            int type = headerList.get(headerIndex).getId();

            int childCount = getChildCount(type);
            if (headerExpandTracker.get(headerIndex) != 0) {
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    viewTypes.put(totalCount, new ViewType(childIndex, type));
                    totalCount++;
                }
            }
        }
        
        return totalCount;
    }

    @Override
    public void onHeaderClick(int position) {
        
        // The clicked position is turned into its header index before other sections collapse and
        // shift the positions.
        int headerIndex = viewTypes.get(position).getDataIndex();
        collapseCurrentOpenSection(position);
        // Every section above is now collapsed, so only headers precede this one.
        position = headerIndex;

        // childCount is the number of rows inserted or removed directly after the header.
        int sectionType = headerList.get(headerIndex).getId();
        int childCount = getChildCount(sectionType);
        if (headerExpandTracker.get(headerIndex) == 0) {
            // Adding 2 maps header index 0, 1, 2 to TYPE_ARTIST, TYPE_TAB, TYPE_ALBUM, so this
            // check follows the artists, tabs, albums order and leaves an empty section collapsed.
            if (getChildCount(headerIndex + 2) != 0) {
                headerExpandTracker.put(headerIndex, 1);
                notifyItemRangeInserted(position + 1, childCount);
            }
        } else {
            // Collapsing removes the same childCount rows that expanding inserted.
            headerExpandTracker.put(headerIndex, 0);
            notifyItemRangeRemoved(position + 1, childCount);
        }
    }

    /**
     *
     * @param type (1 = ARTIST, 2 = TAB, 3 = ALBUM)
     */
    private void openSection(int type) {

        int position = 0;
        // type is a 1-based section number, so the matching header has data index type - 1, and
        // type + 1 turns it into the view type constant for getChildCount. position advances with
        // i, and because the keys have no gaps it equals the key at index i.
        for (int i = 0; i < viewTypes.size(); i++) {

            //If the item at position i is a header and the data index is one less than the selected
            // sectionType.
            if (viewTypes.valueAt(i).getType() == TYPE_HEADER && viewTypes.valueAt(i).getDataIndex() == type - 1) {
                //get the count of elements of the open header view
                int childCount = getChildCount(type + 1);
                //expand the section if there are children in it
                if (childCount != 0) {
                        // The header's data index is passed as its adapter position; the two agree
                        // only while every section above is collapsed, as at construction, when
                        // viewTypes holds headers alone.
                        onHeaderClick(viewTypes.get(position).getDataIndex());
                }
            }

            position++;
        }
    }

    /**
     *
     * @param type (1 = ARTIST, 2 = TAB, 3 = ALBUM)
     */
    private void collapseSection(int type) {

        int position = 0;
        for (int i = 0; i < viewTypes.size(); i++) {

            //If the item at i is a header and the data index is one less than the selected
            // sectionType. Currently only 3 standard item types exist (see above for values).
            if (viewTypes.valueAt(i).getType() == TYPE_HEADER && viewTypes.valueAt(i).getDataIndex() == type - 1) {
                int headerIndex = viewTypes.get(position).getDataIndex();
                headerExpandTracker.put(headerIndex, 0);
                int childCount = getChildCount(headerList.get(headerIndex).getId());
                // position is the header's key, so the removed range starts just after the header,
                // and the header row is redrawn so that it shows the collapsed chevron.
                notifyItemRangeRemoved(position + 1, childCount);
                notifyItemChanged(position);
            }

            position++;
        }
    }

    /**
     *
     * @param position Position of the clicked header; an open section whose header data index
     *                 equals this value is left open.
     */
    private void collapseCurrentOpenSection(int position) {

        // Walks every row and collapses each expanded header except the one the parameter names.
        int positionIncrement = 0;
        for (int i = 0; i < viewTypes.size(); i++) {

            if (viewTypes.valueAt(i).getType() == TYPE_HEADER) {

                int headerIndex = viewTypes.get(positionIncrement).getDataIndex();
                if (headerExpandTracker.get(headerIndex) == 1) {
                    if (headerIndex != position) {
                        // dataIndex + 1 converts the header index into collapseSection's 1-based
                        // section number, which targets this same header.
                        collapseSection(viewTypes.valueAt(positionIncrement).getDataIndex() + 1);
                    }
                }
            }

            positionIncrement++;
        }
    }


    /*
    * if status (counts of items) other than 0, open it
    * */
    private void openFirstAvailableSection() {

        // Tries artists, tabs and albums in that order and opens the first with any rows; the
        // 1-based argument makes openSection look for header index 0, 1 or 2. If all are empty,
        // every section stays collapsed.
        if (getChildCount(TYPE_ARTIST) != 0) {
            openSection(1);
        } else if (getChildCount(TYPE_TAB) != 0) {
            openSection(2);
        } else if (getChildCount(TYPE_ALBUM) != 0) {
            openSection(3);
        }
    }

    /**
     * Gets the number of children in a group.
     *
     * @param type The group whose children are to be counted.
     * @return The number of children in the group.
     */
    private int getChildCount(int type) {
        // Header rows and any unknown id count as 0 children.
        switch (type) {
            case TYPE_ARTIST:
                return artistList.size();
            case TYPE_TAB:
                return tabList.size();
            case TYPE_ALBUM:
                return albumList.size();
            default:
                return 0;
        }
    }

    /**
     * Called when onBindViewHolder needs to know if the ViewHolder is in the expanded or collapsed
     * state. This method should be implemented in the section adapter.
     *
     * @param position The position for which we need to determine the state.
     * @return A boolean flag denoting if the item is expanded (true) or collapsed (false).
     */
    @Override
    public boolean isExpanded(int position) {

        SLog.d(TAG, "isExpanded() — position: " + position);
        // For a header position this is the header index, and the tracker holds 1 only for
        // expanded sections.
        int index = viewTypes.get(position).getDataIndex();

        return headerExpandTracker.get(index) == 1;
    }

    //provide a reference to the views for each data item
    //complex data items may need more than one view per item, and
    //you provide access to all the views for a data item in a view holder
    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.icon)
        ImageView mIcon;

        /**
         * Set to the adapter in onCreateViewHolder; it receives the clicks and answers the
         * expanded query.
         */
        private final HeaderViewHolderCallback callback;
        Header mHeader;

        SectionHeaderViewHolder(View itemView, HeaderViewHolderCallback callback) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.callback = callback;
            itemView.setOnClickListener(this);
        }

        void bindData(Header header, int position) {
            mHeader = header;
            // The name and the count are joined by a single space.
            mName.setText(header.getName() + " " + header.getCount());
            if (callback.isExpanded(position)) {
                mIcon.setImageResource(R.drawable.ic_chevron_up);
            } else {
                mIcon.setImageResource(R.drawable.ic_chevron_down);
            }
        }

        @Override
        public void onClick(View v) {
            // Read when the click happens, because the header's position changes as sections above
            // it open and close.
            int position = getAbsoluteAdapterPosition();
            callback.onHeaderClick(position);

            // onHeaderClick reports only the clicked header's child rows, so its chevron is
            // refreshed here from the new state.
            if (callback.isExpanded(position)) {
                mIcon.setImageResource(R.drawable.ic_chevron_up);
            } else {
                mIcon.setImageResource(R.drawable.ic_chevron_down);
            }
        }
    }

    class ArtistViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;

        private Artist mArtist;

        ArtistViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(Artist data) {
            // Kept so that onItemClick can read the artist's id.
            this.mArtist = data;

            mName.setText(data.getName());

            // Glide loads the image into mAvatar, showing the placeholder while it loads and the
            // same drawable if loading fails.
            glide
                .load(data.getImg())
                .error(R.drawable.placeholder_artist_avatar)
                .placeholder(R.drawable.placeholder_artist_avatar)
                .centerCrop()
                .into(mAvatar);
        }

        /**
         * Bound to the row's root view by ButterKnife; opens the artist screen for the last bound
         * artist.
         */
        @OnClick(R.id.root)
        public void onItemClick(View view) {

            view.getContext().startActivity(IntentUtil.getArtistActivityIntent(view.getContext(), mArtist.getId()));

        }

        private BitmapImageViewTarget getTarget(final ImageView imgAvatar) {

            return new BitmapImageViewTarget(imgAvatar) {
                @Override
                protected void setResource(Bitmap resource) {

                    imgAvatar.setVisibility(View.INVISIBLE);
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(imgAvatar.getContext().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imgAvatar.setImageDrawable(circularBitmapDrawable);
                    imgAvatar.setVisibility(View.VISIBLE);
                }
            };
        }
    }

    class TabViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.song)
        TextView mSong;
        @BindView(R.id.artist)
        TextView mArtist;
        @BindView(R.id.rating_bar)
        RatingBar mRating;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.part)
        TextView mPart;

        private Tab mTab;

        TabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A type or part value outside the cases below leaves that label as it was.
         */
        void bindData(Tab data) {
            this.mTab = data;

            mSong.setText(data.getTitle());
            // getArtist() must be non-null for every tab row.
            mArtist.setText(data.getArtist().getName());

            switch (mTab.getType()) {
                case TAB_TYPE_CHORDS:
                    mType.setText(R.string.type_chords);
                    break;
                case TAB_TYPE_MIX:
                    mType.setText(R.string.type_mix);
                    break;
                case TAB_TYPE_TAB:
                    mType.setText(R.string.type_tab);
                    break;
            }
            switch (mTab.getPart()) {
                case TAB_PART_FULL:
                    mPart.setText(R.string.part_full);
                    break;
                case TAB_PART_INTRO:
                    mPart.setText(R.string.part_intro);
                    break;
                case TAB_PART_SOLO:
                    mPart.setText(R.string.part_solo);
                    break;
                case TAB_PART_RIFF:
                    mPart.setText(R.string.part_riff);
                    break;
                case TAB_PART_SHORT:
                    mPart.setText(R.string.part_short);
                    break;
            }

            if (mTab.getRating() != null) {

                // The rating string is halved for the bar, so "7" shows 3.5. A non-numeric string
                // throws NumberFormatException, and a null rating shows 0.
                float rating = Float.parseFloat(mTab.getRating()) / 2f;

                mRating.setRating(rating);
            } else {
                mRating.setRating(0f);
            }

        }

        @OnClick(R.id.root)
        public void onItemClick(View view) {
            // Passes the tab id, the artist name and the title to the tab screen.
            view.getContext().startActivity(IntentUtil.getTabActivityIntent(view.getContext()
                    , mTab.getId(), mTab.getArtist().getName(), mTab.getTitle()));

        }
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.album)
        TextView mAlbumName;
        @BindView(R.id.artist)
        TextView mArtist;

        private GlobalSearchResponse.Album mAlbum;

        AlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(GlobalSearchResponse.Album data) {
            // Kept so that onItemClick can read the album id.
            this.mAlbum = data;

            mAlbumName.setText(data.getTitle());
            mArtist.setText(data.getArtist().getName());

            // default_album is shown both while the image loads and if loading fails.
            glide
                .load(mAlbum.getImg())
                .error(R.drawable.default_album)
                .placeholder(R.drawable.default_album)
                .centerCrop()
                .into(mAvatar);
        }

        @OnClick(R.id.root)
        public void onItemClick(View view) {

            // Opens the album screen for the last bound album.
            view.getContext().startActivity(IntentUtil.getAlbumActivityIntent(view.getContext(), mAlbum.getId()));
        }
    }

    /**
     * These getters return the live fields, not copies, and newBuilder(adapter) relies on them.
     */
    public List<Header> getHeaderList() {

        return headerList;
    }

    public List<Artist> getArtistList() {

        return artistList;
    }

    public List<Tab> getTabList() {

        return tabList;
    }

    public List<GlobalSearchResponse.Album> getAlbumList() {

        return albumList;
    }

    public RequestManager getGlide() {

        return glide;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Logs each viewTypes entry as #i. — TYPE-index., for example #1. — ARTIST-0., and then the
     * count; that getItemCount call also rebuilds viewTypes.
     */
    public void getInfos() {

        for (int i = 0; i < viewTypes.size(); i++) {

            ViewType type = viewTypes.valueAt(i);
            StringBuilder info = new StringBuilder();
            info.append("#").append(i).append(". — ");

            switch (type.getType()) {

                case TYPE_HEADER:
                    info.append("HEADER");
                    break;
                case TYPE_ARTIST:
                    info.append("ARTIST");
                    break;
                case TYPE_TAB:
                    info.append("TAB");
                    break;
                case TYPE_ALBUM:
                    info.append("ALBUM");
                    break;
            }

            info.append("-").append(type.getDataIndex()).append(".");

            SLog.d(TAG, info.toString());

        }

        SLog.d(TAG, "current count: " + getItemCount());

        SLog.d(TAG, "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n");
    }

    /**
     * Collects the adapter's inputs with no checks; a null list only fails later, in the
     * constructor that build calls.
     */
    public static final class Builder {

        private List<Header> headerList;
        private List<Artist> artistList;
        private List<Tab> tabList;
        private List<GlobalSearchResponse.Album> albumList;
        private RequestManager glide;
        private RecyclerView.LayoutManager layoutManager;

        private Builder() {
        }

        public Builder withHeaderList(List<Header> headerList) {

            this.headerList = headerList;
            return this;
        }

        public Builder withArtistList(List<Artist> artistList) {

            this.artistList = artistList;
            return this;
        }

        public Builder withTabList(List<Tab> tabList) {

            this.tabList = tabList;
            return this;
        }

        public Builder withAlbumList(List<GlobalSearchResponse.Album> albumList) {

            this.albumList = albumList;
            return this;
        }

        public Builder withGlide(RequestManager glide) {

            this.glide = glide;
            return this;
        }

        /**
         * The new adapter has already opened its first non-empty section when this returns.
         */
        public SearchResultAdapter build() {

            return new SearchResultAdapter(this);
        }

        public Builder withLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }
    }
}
