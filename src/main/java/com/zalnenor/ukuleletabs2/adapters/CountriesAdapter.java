/*
 * Shows a list of Country items in a RecyclerView, one row per list entry. onCreateViewHolder
 * inflates the row layout, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder hands the item at a position to bind, which fills in the flag image, the name
 * and a pluralized artist count, and remembers the country. Tapping a row starts the country
 * screen with that country's ISO code and name.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.filters.Country;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import java.util.List;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied. getItemCount and onBindViewHolder both read it
     * directly.
     */
    private final List<Country> mCountryList;
    public static final String FOREWARD_SLASH = "/";
    public static final String ANDROID_RESOURCE = "android.resource://";

    public CountriesAdapter(List<Country> countryList) {
        this.mCountryList = countryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tabs_by_country, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mCountryList.get(position));
    }

    private static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName()
                + FOREWARD_SLASH + resourceId);
    }

    @Override
    public int getItemCount() {
        return mCountryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar) ImageView mAvatar;
        @BindView(R.id.name) TextView mName;
        @BindView(R.id.artists) TextView mArtists;

        /**
         * The country last passed to bind. onItemClick reads it, so a click reports whatever item
         * this recycled holder shows now.
         */
        Country mCountry;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Country country) {

            this.mCountry = country;

            mName.setText(country.getCountry());
            mAvatar.setImageResource(mCountry.getFlagResId());
            // The count is passed twice: once to choose the plural form and once as the format
            // argument. For example, 1 selects the singular string and fills in 1.
            mArtists.setText(mArtists.getResources()
                    .getQuantityString(R.plurals.artists,
                            mCountry.getNumBands(), mCountry.getNumBands()));

        }

        @OnClick(R.id.root)
        public void onItemClick(View view) {
            view.getContext().startActivity(
                    IntentUtil.getCountryActivityIntent(view.getContext(),
                            mCountry.getIsoCode(), mCountry.getCountry()));
        }

    }
}
