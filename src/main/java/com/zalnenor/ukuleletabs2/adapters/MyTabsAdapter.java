/*
 * Presents the user's saved tabs as an expandable list, with one group per artist and that
 * artist's tabs as children, and filters the groups by artist name. Groups are read from
 * mFilteredDataHeader, which is the full header list until a filter publishes a subset. Children
 * are then looked up in mListDataChild by the same Artist object, so every artist shown must be a
 * key in that map. Group and child rows reuse recycled views through holder objects stored as view
 * tags, and tapping a child row opens the tab screen.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Artist;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTabsAdapter extends BaseExpandableListAdapter implements Filterable {

    /**
     * Difficulty codes as Tab.getDiff() returns them; getChildView compares against the literals 1
     * to 3 and shows not_available for any other value.
     */
    private static final int DIFF_BEGINNER = 1;
    private static final int DIFF_INTERMEDIATE = 2;
    private static final int DIFF_ADVANCED = 3;

    /**
     * Part codes as Tab.getPart() returns them; getChildView maps 1 to 5 to strings and any other
     * value to not_available.
     */
    private static final int PART_FULL = 1;
    private static final int PART_INTRO = 2;
    private static final int PART_SOLO = 3;
    private static final int PART_RIFF = 4;
    private static final int PART_SHORT = 5;

    /**
     * Keyed by the same Artist instances that fill the header lists, so lookups depend on Artist
     * equality.
     */
    private HashMap<Artist, List<Tab>> mListDataChild;

    private List<Artist> mListDataHeader;
    /**
     * The list actually displayed; it is the same reference as mListDataHeader whenever no query
     * is active.
     */
    private List<Artist> mFilteredDataHeader;

    private final Context context;

    public MyTabsAdapter(Context context, List<Artist> listDataHeader, HashMap<Artist, List<Tab>> listHashMap) {
        this.context = context;
        this.mListDataHeader = listDataHeader;
        this.mListDataChild = listHashMap;
        mFilteredDataHeader = mListDataHeader;
    }

    /**
     * Replacing the headers also drops any active filter. Nothing here calls notifyDataSetChanged,
     * so the caller has to.
     */
    public void setParent(List<Artist> parentList) {
        mListDataHeader = parentList;
        mFilteredDataHeader = mListDataHeader;
    }

    /**
     * The new map must hold an entry for every header artist, or getChildrenCount and getChild
     * fail on the missing list.
     */
    public void setChild(HashMap<Artist, List<Tab>> childHashMap) {
        mListDataChild = childHashMap;
    }

    @Override
    public int getGroupCount() {
        return mFilteredDataHeader.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Indexes the filtered list, so position i refers to the visible group rather than the
        // unfiltered one.
        return mListDataChild.get(mFilteredDataHeader.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return mFilteredDataHeader.get(i);
    }

    @Override
    public Tab getChild(int i, int i1) {
        return mListDataChild.get(mFilteredDataHeader.get(i)).get(i1);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ArtistViewHolder holder;

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_my_tabs_parent, null);
            holder = new ArtistViewHolder();
            holder.mArtist = convertView.findViewById(R.id.artist);
            holder.mAvatar = convertView.findViewById(R.id.avatar);
            holder.mTabsNum = convertView.findViewById(R.id.tabs_number);
            holder.mExpandButton = convertView.findViewById(R.id.button_expand);
            convertView.setTag(holder);
        } else {
            holder = (ArtistViewHolder) convertView.getTag();
        }

        String artist = mFilteredDataHeader.get(groupPosition).getName();
        String img = mFilteredDataHeader.get(groupPosition).getImg();

        // The expand button's activated state follows isExpanded, and it is reset on every bind
        // because the row may be recycled.
        holder.mExpandButton.setActivated(isExpanded);
        holder.mArtist.setText(artist);
        // The child count is passed twice: once to pick the plural form and once as the format
        // argument, so 1 gives the singular string and 3 gives the plural filled with 3.
        holder.mTabsNum.setText(holder.mTabsNum.getResources().
                getQuantityString(R.plurals.tabs, getChildrenCount(groupPosition), getChildrenCount(groupPosition)));

        // The same placeholder is shown while loading and on error, so a missing image still
        // leaves an avatar.
        Glide.with(convertView.getContext()).load(Helper.getGlideBandwidthSave(img))
                .placeholder(R.drawable.placeholder_tab_avatar).error(R.drawable.placeholder_tab_avatar)
                .centerCrop().dontAnimate().into(holder.mAvatar);

        return convertView;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TabsViewHolder holder;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_my_tabs_child, null);
            holder = new TabsViewHolder();
            holder.mTitle = convertView.findViewById(R.id.title);
            holder.mDiffPart = convertView.findViewById(R.id.diff_part);
            holder.mRating = convertView.findViewById(R.id.rating);
            convertView.setTag(holder);
        } else {
            holder = (TabsViewHolder) convertView.getTag();
        }

        final Tab tab = getChild(groupPosition, childPosition);
        String title = tab.getTitle();
        // A part of 0 counts as a full tab, a null difficulty as beginner, and a null rating as
        // "0".
        int part = tab.getPart() != 0 ? tab.getPart() : PART_FULL;
        int diff = tab.getDiff() != null ? tab.getDiff() : DIFF_BEGINNER;
        String rating = tab.getRating() != null ? tab.getRating() : "0";

        holder.mTitle.setText(title);
        // The stored rating is halved for the star bar, so "7" shows 3.5 stars. A non-numeric
        // string makes parseFloat throw NumberFormatException.
        holder.mRating.setRating(Float.parseFloat(rating) / 2f);

        StringBuilder diffAndPart = new StringBuilder();
        // Produces "difficulty • part"; for example, diff 2 with part 3 gives the intermediate
        // string, the bullet, then the solo string.
        diffAndPart.append(holder.mDiffPart.getResources().getString(diff == 1 ? R.string.diff_beginner :
                diff == 2 ? R.string.diff_intermediate :
                        diff == 3 ? R.string.diff_advanced :
                                R.string.not_available))
                .append(" \u2022 ")
                .append(holder.mDiffPart.getResources().getString(part == 1 ? R.string.part_full :
                        part == 2 ? R.string.part_intro :
                                part == 3 ? R.string.part_solo :
                                        part == 4 ? R.string.part_riff :
                                                part == 5 ? R.string.part_short :
                                                        R.string.not_available));
        holder.mDiffPart.setText(diffAndPart.toString());

        // The listener is reassigned on every bind so that a recycled row opens the tab it
        // currently shows.
        convertView.setOnClickListener(v -> goToTabScreen(tab, context));

        return convertView;
    }

    /**
     * Uses the tab's own artist name, so tab.getArtist() must be non-null.
     */
    private void goToTabScreen(Tab tab, Context context) {
        context.startActivity(IntentUtil.getTabActivityIntent(
                context, tab.getId(), tab.getArtist().getName(), tab.getTitle()));
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<Artist> filtered;
                // An empty query restores the full header list itself rather than a copy.
                if (charSequence.toString().isEmpty()) {
                    filtered = mListDataHeader;
                } else {
                    filtered = new ArrayList<>();
                    String query = charSequence.toString().toLowerCase();
                    for (Artist row : mListDataHeader) {
                        // A row matches when its lowercased name contains the lowercased query text.
                        if (row.getName().toLowerCase().contains(query)) {
                            filtered.add(row);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread, so swapping the displayed list and then
                // redrawing happens there.
                mFilteredDataHeader = (ArrayList<Artist>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    static class ArtistViewHolder {
        TextView mArtist;
        CircleImageView mAvatar;
        TextView mTabsNum;
        ImageView mExpandButton;
    }

    static class TabsViewHolder {
        TextView mTitle;
        TextView mDiffPart;
        RatingBar mRating;
    }
}
