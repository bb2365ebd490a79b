/*
 * Shows an artist's tabs as collapsible sections in a single RecyclerView, where each Header row
 * can expand to show either the top tabs or all tabs beneath it. The flat position list lives in
 * viewTypes. getItemCount rebuilds it from headerList and the expansion state in
 * headerExpandTracker, and getItemViewType and onBindViewHolder then read it, so getItemCount must
 * have run before positions are looked up. Header clicks reach onHeaderClick through
 * HeaderViewHolderCallback; it flips the section's state and notifies the inserted or removed
 * range. Instances come from Builder.
 */
package com.zalnenor.ukuleletabs2.adapters.artist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.HeaderViewHolderCallback;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.List;
import java.util.Objects;

public class TabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderViewHolderCallback {

    /**
     * Item view types. TYPE_TAB_TOP and TYPE_TAB_ALL also act as header ids that pick which list a
     * section expands into (see getChildCount).
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_TAB_TOP = 2;
    private static final int TYPE_TAB_ALL = 3;

    private final List<Header> headerList;
    private final List<Tab> topList;
    private final List<Tab> allList;

    /**
     * Maps each adapter position to a ViewType that pairs the row's kind with its index in
     * headerList, topList or allList. It is rebuilt on every call to getItemCount.
     */
    private final SparseArray<ViewType> viewTypes;
    /**
     * Keyed by header index: 1 means expanded, and 0 or absent means collapsed, so every section
     * starts collapsed.
     */
    private final SparseIntArray headerExpandTracker;

    private final String mArtistName;

    private TabsAdapter(Builder builder) {
        headerList = builder.headerList;
        topList = builder.topList;
        allList = builder.allList;

        // All three lists must be set on the builder, because size() is called on them here.
        viewTypes = new SparseArray<>(headerList.size() + topList.size() + allList.size());
        headerExpandTracker = new SparseIntArray(headerList.size());

        mArtistName = builder.artistName;

        notifyDataSetChanged();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_detail_tab_header, parent, false);
                return new SectionHeaderViewHolder(root, this);
            }
            case TYPE_TAB_TOP: {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_detail_tab_top, parent, false);
                return new TopTabViewHolder(root);
            }
            case TYPE_TAB_ALL: {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_detail_tab_overall, parent, false);
                return new AllTabViewHolder(root);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // For a header, dataIndex is its index in headerList. For a child row, it is the row's
        // position within its section's list.
        ViewType viewType = viewTypes.get(position);

        if (type == TYPE_HEADER) {
            Header header = headerList.get(viewType.dataIndex());
            SectionHeaderViewHolder viewHolder = (SectionHeaderViewHolder) holder;
            viewHolder.bindData(header, position);
        } else if (type == TYPE_TAB_TOP) {
            Tab topTab = topList.get(viewType.dataIndex());
            TopTabViewHolder viewHolder = (TopTabViewHolder) holder;
            // The top-tab index is the adapter position, so it counts the header rows above it.
            // For example, with the top section's header at 0 and expanded, the first top tab sits
            // at position 1 and shows "1".
            viewHolder.bindData(topTab, position);
        } else if (type == TYPE_TAB_ALL) {
            Tab overallTab = allList.get(viewType.dataIndex());
            AllTabViewHolder viewHolder = (AllTabViewHolder) holder;
            // Overall rows always get 0, and AllTabViewHolder does not display the index.
            viewHolder.bindData(overallTab, 0);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Depends on viewTypes already holding this position, which means getItemCount must have
        // run since the last change.
        return viewTypes.get(position).type();
    }

    @Override
    public int getItemCount() {

        if (headerList == null || topList == null || allList == null) {
            return 0;
        }

        // Rebuilt from scratch so that positions follow the current expansion state.
        viewTypes.clear();

        int count = 0;
        // Example: headers [top (id 2), all (id 3)], 3 top tabs, 5 all tabs, with only the first
        // section expanded. Position 0 is a header, positions 1 to 3 are top tabs (type 2,
        // dataIndex 0 to 2), position 4 is the second header, and the count is 5.
        for (int i = 0; i < headerList.size(); i++) {
            viewTypes.put(count, new ViewType(i, TYPE_HEADER));
            count++;

            // the header id doubles as the view type of its children
            int headerId = headerList.get(i).getId();
            int childCount = getChildCount(headerId);

            // A collapsed section contributes only its header row.
            if (headerExpandTracker.get(i) == 0) {
                continue;
            }

            for (int j = 0; j < childCount; j++) {
                // Child rows take the header id as their view type. Ids other than TYPE_TAB_TOP or
                // TYPE_TAB_ALL get no children from getChildCount.
                viewTypes.put(count, new ViewType(j, headerId));
                count++;
            }
        }

        return count;
    }

    @Override
    public void onHeaderClick(int absoluteAdapterPosition) {

        try {
            // The position must belong to a header row, because dataIndex is read as a headerList
            // index.
            ViewType viewType = viewTypes.get(absoluteAdapterPosition);

            int headerId = headerList.get(viewType.dataIndex()).getId();
            int childCount = getChildCount(headerId);

            if (headerExpandTracker.get(viewType.dataIndex()) == 0) {
                headerExpandTracker.put(viewType.dataIndex(), 1);  // expanded
                // Children sit directly below their header, so the range starts one after it. For
                // example, a header at position 4 with 5 children inserts positions 5 to 9.
                notifyItemRangeInserted(absoluteAdapterPosition + 1, childCount);   // child
            } else {
                headerExpandTracker.put(viewType.dataIndex(), 0);  // collapsed
                notifyItemRangeRemoved(absoluteAdapterPosition + 1, childCount);    // child
            }
        } catch (IndexOutOfBoundsException e) {
            // An index outside headerList is logged and the click is dropped.
            SLog.d("TabsAdapter", "onHeaderClick: " + e.getMessage());
        }
    }

    private int getChildCount(int headerId) {
        int childCount;

        // Maps a header id to the size of the list it expands into; any other id has no children.
        switch (headerId) {
            case TYPE_TAB_TOP:
                childCount = topList.size(); // top tabs
                break;
            case TYPE_TAB_ALL:
                childCount = allList.size(); // all tabs
                break;
            default:
                childCount = 0;
                break;
        }

        return childCount;
    }

    @Override
    public boolean isExpanded(int adapterPosition) {
        // For a header position, dataIndex is the header's index, which is the key into
        // headerExpandTracker.
        int headerPosition = viewTypes.get(adapterPosition).dataIndex();
        return headerExpandTracker.get(headerPosition) == 1;
    }

    /**
     * Logs the current position map and then the count. The count call rebuilds the map as a side
     * effect.
     */
    public void getInfos() {
        SLog.d("tabsadapter", viewTypes.toString());

        SLog.d("tabsadapter", "current count: " + getItemCount());
    }

    /**
     * Handles its own row click instead of a bound listener, and reports it to the adapter through
     * the callback.
     */
    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.icon)
        ImageView mIcon;

        Header mHeader;
        private final HeaderViewHolderCallback callback;

        SectionHeaderViewHolder(View view, final HeaderViewHolderCallback callback) {
            super(view);
            ButterKnife.bind(this, view);

            this.callback = callback;
            view.setOnClickListener(this);
        }

        void bindData(Header item, int position) {
            itemView.setTag("header1");
            mHeader = item;
            mName.setText(item.getName());

            // The chevron points up when the section is expanded and down when it is collapsed.
            if (callback.isExpanded(position)) {
                mIcon.setImageResource(R.drawable.ic_chevron_up);
            } else {
                mIcon.setImageResource(R.drawable.ic_chevron_down);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAbsoluteAdapterPosition();
            // The callback flips the state first, so the icon chosen below reflects the new state.
            callback.onHeaderClick(position);

            if (callback.isExpanded(position)) {
                mIcon.setImageResource(R.drawable.ic_chevron_up);
            } else {
                mIcon.setImageResource(R.drawable.ic_chevron_down);
            }
        }
    }

    class TopTabViewHolder extends TabViewHolder {
        @BindView(R.id.index)
        TextView mIndex;

        TopTabViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindData(Tab item, int index) {
            super.bindData(item, index);

            itemView.setTag("toptab");

            mIndex.setText(index + "");
        }
    }

    class AllTabViewHolder extends TabViewHolder {
        AllTabViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindData(Tab item, int index) {
            super.bindData(item, index);

            itemView.setTag("alltab");
        }
    }

    /**
     * Non-static so that onItemClick can call the adapter's openTabPage, which needs mArtistName.
     * Subclasses add their own fields and item tag on top of this.
     */
    abstract class TabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.song)
        TextView mSong;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.part)
        TextView mPart;
        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;

        private Tab mTab;

        @OnClick(R.id.root)
        public void onItemClick(View view) {
            openTabPage(mTab, view);
        }

        TabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(Tab item, int index) {
            mTab = item;

            mSong.setText(item.getTitle());
            mType.setText(item.getTypeTextResId());
            mPart.setText(item.getPartTextResId());

            // rating comes on a 10 point scale, the bar shows 5 stars
            float r;
            // Example: a rating of "7" shows 3.5 stars. A string that fails the check shows 0.
            if (Helper.checkIfStringIsValid(item.getRating())) {
                r = Float.parseFloat(item.getRating()) / 2F;
            } else {
                r = 0;
            }

            mRatingBar.setRating(r);
        }
    }

    /**
     * Collects the three lists and the artist name, and build hands them to the constructor, which
     * needs all three lists set.
     */
    public static final class Builder {
        private List<Header> headerList;
        private List<Tab> topList;
        private List<Tab> allList;
        private String artistName;

        private Builder() {
        }

        public Builder withHeaderList(List<Header> headerList) {
            this.headerList = headerList;
            return this;
        }

        public Builder withTopList(List<Tab> topList) {
            this.topList = topList;
            return this;
        }

        public Builder withAllList(List<Tab> allList) {
            this.allList = allList;
            return this;
        }

        public Builder withArtistName(String artistName) {
            this.artistName = artistName;
            return this;
        }

        public TabsAdapter build() {
            return new TabsAdapter(this);
        }
    }

    /**
     * One position entry: the row kind plus its index in the matching list. Equality and the hash
     * both use these two values.
     */
    public static final class ViewType {
        private final int dataIndex;
        private final int type;

        public ViewType(int dataIndex, int type) {
            this.dataIndex = dataIndex;
            this.type = type;
        }

        public int dataIndex() {
            return dataIndex;
        }

        @Override
        public final boolean equals(Object o) {
            return isSameType(o);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(dataIndex, type);
        }

        public int type() {
            return type;
        }

        @Override
        public String toString() {
            return "(" + dataIndex + ", " + type + ")";
        }

        private boolean isSameType(Object o) {
            if (o instanceof ViewType) {
                ViewType vt = (ViewType) o;
                return (this.dataIndex == vt.dataIndex && this.type == vt.type);
            }
            return false;
        }
    }

    /**
     * Starts the tab screen with the tab's id and title plus the artist name passed to the
     * builder.
     */
    private void openTabPage(Tab tab, View view) {
        view.getContext().startActivity(IntentUtil.getTabActivityIntent(
            view.getContext(),
            tab.getId(),
            mArtistName,
            tab.getTitle()
        ));
    }
}
