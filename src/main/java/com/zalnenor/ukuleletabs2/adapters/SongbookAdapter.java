/*
 * Shows artists as expandable groups, with each artist's tabs as children, and narrows the groups
 * by an artist-name search. Group positions always index the filtered list, which starts as the
 * very list passed in as headers and is replaced only when the filter publishes. The child map is
 * keyed by artist objects and is never filtered, so every visible artist keeps all its tabs. Group
 * rows show name, avatar and a pluralised tab count; child rows show title, an edited marker, a
 * half-scaled rating and a "difficulty • part" label, and tapping one opens the tab screen.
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

public class SongbookAdapter extends BaseExpandableListAdapter implements Filterable {

    /**
     * Part codes that tabs carry; getChildView maps each to a string resource, and a part of 0 is
     * shown as PART_FULL.
     */
    public static final int PART_FULL = 1;
    public static final int PART_INTRO = 2;
    public static final int PART_SOLO = 3;
    public static final int PART_RIFF = 4;
    public static final int PART_SHORT = 5;
    /**
     * Difficulty codes; a null difficulty is shown as beginner, and any code outside 1 to 3 is
     * shown as not available.
     */
    private static final int DIFF_BEGINNER = 1;
    private static final int DIFF_INTERMEDIATE = 2;
    private static final int DIFF_ADVANCED = 3;
    private final Context context;
    private HashMap<Artist, List<Tab>> mListDataChild;
    private List<Artist> mListDataHeader;
    /**
     * The groups currently shown; every position-based method reads this list, not
     * mListDataHeader.
     */
    private List<Artist> mFilteredDataHeader;

    public SongbookAdapter(Context context, List<Artist> listDataHeader, HashMap<Artist, List<Tab>> listChildData) {
        this.context = context;
        this.mListDataHeader = listDataHeader;
        this.mListDataChild = listChildData;
        mFilteredDataHeader = listDataHeader;
    }

    /**
     * Replaces only the unfiltered source list; the shown groups stay as they are until the filter
     * runs again and publishes a result built from it.
     */
    public void setParent(List<Artist> listDataHeader) {
        mListDataHeader = listDataHeader;
    }

    /**
     * Swaps the tab map read by the count, child and row methods; call notifyDataSetChanged
     * afterwards for the list to redraw.
     */
    public void setChild(HashMap<Artist, List<Tab>> listDataChild) {
        mListDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return mFilteredDataHeader.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Finds the artist at the filtered position and counts that artist's tabs in the map, so
        // every shown artist needs an entry in the map.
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
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        MyTabsAdapter.ArtistViewHolder holder;
        // A new row is inflated and its views cached in a holder tag once; recycled rows reuse
        // that holder instead of calling findViewById again.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_my_tabs_parent, null);
            holder = new MyTabsAdapter.ArtistViewHolder();
            holder.mArtist = convertView.findViewById(R.id.artist);
            holder.mAvatar = convertView.findViewById(R.id.avatar);
            holder.mTabsNum = convertView.findViewById(R.id.tabs_number);
            holder.mExpandButton = convertView.findViewById(R.id.button_expand);

            convertView.setTag(holder);
        } else {
            holder = (MyTabsAdapter.ArtistViewHolder) convertView.getTag();
        }

        if (!mFilteredDataHeader.isEmpty()) {
            String artist = mFilteredDataHeader.get(i).getName();
            String avatar = mFilteredDataHeader.get(i).getImg();
            // The count comes from getChildrenCount, so it covers all of this artist's tabs; for
            // example 3 picks the plural form for 3 and inserts 3 into it.
            int childrenCount = getChildrenCount(i);
            holder.mExpandButton.setActivated(isExpanded);
            holder.mArtist.setText(artist);
            holder.mTabsNum.setText(holder.mTabsNum.getResources().getQuantityString(R.plurals.tabs, childrenCount, childrenCount));

            // The avatar loads through Helper's bandwidth-saving URL, with no transition
            // animation; the placeholder shows while loading and again if the load fails.
            Glide.with(convertView.getContext())
                    .load(Helper.getGlideBandwidthSave(avatar))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_tab_avatar)
                    .error(R.drawable.placeholder_tab_avatar)
                    .into(holder.mAvatar);
        }
        return convertView;
    }

    @Override
    public View getChildView(int i, int i1, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        TabsViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_songbook_child, null);
            holder = new TabsViewHolder();
            holder.mTitle = convertView.findViewById(R.id.title);
            holder.mDiffPart = convertView.findViewById(R.id.diff_part);
            holder.mEdited = convertView.findViewById(R.id.edited);
            holder.mRating = convertView.findViewById(R.id.rating);

            convertView.setTag(holder);
        } else {
            holder = (TabsViewHolder) convertView.getTag();
        }

        final Tab tab = getChild(i, i1);
        final String title = tab.getTitle();
        // Defaults for missing data: a part of 0 counts as full, a null difficulty as beginner and
        // a null rating as "0".
        int part = tab.getPart() != 0 ? tab.getPart() : PART_FULL;
        int diff = tab.getDiff() != null ? tab.getDiff() : DIFF_BEGINNER;
        final String rating = tab.getRating() != null ? tab.getRating() : "0";

        holder.mTitle.setText(title);
        holder.mEdited.setVisibility(tab.isEdited() ? View.VISIBLE : View.GONE);
        // The rating string is on a scale twice the bar's: "7" becomes 3.5 stars, and the default
        // "0" gives an empty bar.
        holder.mRating.setRating(Float.parseFloat(rating) / 2);

        StringBuilder sb = new StringBuilder();
        // Starts at not_available so a code that no case matches still yields a label; for example
        // diff 2 and part 3 build the intermediate string, a bullet, then the solo string.
        int dif_res = R.string.not_available;
        switch (diff) {
            case DIFF_BEGINNER:
                dif_res = R.string.diff_beginner;
                break;
            case DIFF_INTERMEDIATE:
                dif_res = R.string.diff_intermediate;
                break;
            case DIFF_ADVANCED:
                dif_res = R.string.diff_advanced;
                break;
        }
        sb.append(holder.mDiffPart.getResources().getString(dif_res));

        int part_res = R.string.not_available;
        switch (part) {
            case PART_FULL:
                part_res = R.string.part_full;
                break;
            case PART_INTRO:
                part_res = R.string.part_intro;
                break;
            case PART_SOLO:
                part_res = R.string.part_solo;
                break;
            case PART_RIFF:
                part_res = R.string.part_riff;
                break;
            case PART_SHORT:
                part_res = R.string.part_short;
                break;
        }
        sb.append(" \u2022 ").append(holder.mDiffPart.getResources().getString(part_res));

        holder.mDiffPart.setText(sb.toString());

        // The listener is set on every bind, so a recycled row opens the tab it now shows, not the
        // one it was first created for.
        convertView.setOnClickListener(v -> {
            goToTabScreen(tab, context);
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private void goToTabScreen(Tab tab, Context context) {
        // Builds the intent from the tab's id, its artist's name and its title, and starts it with
        // the adapter's context.
        context.startActivity(IntentUtil.getTabActivityIntent(context, tab.getId(), tab.getArtist().getName(), tab.getTitle()));
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter; performFiltering runs on a worker thread and
        // publishResults on the main thread, as android.widget.Filter does.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Artist> result;
                // An empty query restores the full source list itself, not a copy; otherwise
                // artists whose name contains the query, ignoring case, are kept in order, so
                // "bea" matches "The Beatles".
                if (charString.isEmpty()) {
                    result = mListDataHeader;
                } else {
                    List<Artist> filteredList = new ArrayList<>();
                    for (Artist artist : mListDataHeader) {
                        if (artist.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(artist);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilteredDataHeader = (ArrayList<Artist>) filterResults.values;
                // Once the shown list is replaced, notifying makes the list rebuild its group rows
                // from the new positions.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches a child row's views in the row's tag so that rebinding skips the view lookups.
     */
    static class TabsViewHolder {
        TextView mTitle;
        TextView mDiffPart;
        TextView mEdited;
        RatingBar mRating;
    }

    static class ArtistViewHolder {
        TextView mArtist;
        CircleImageView mAvatar;
        TextView mTabsNum;
        ImageView mExpandButton;
    }
}
