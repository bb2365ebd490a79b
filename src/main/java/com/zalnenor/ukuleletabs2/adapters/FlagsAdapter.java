/*
 * Displays a list of Flag entries, each row showing the flag's name beside its image resource. The
 * adapter has a single view type, so every holder is a ParentViewHolder, and onBindViewHolder
 * casts each holder to it.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.fragments.FragmentFlags.Flag;

import java.util.List;

public class FlagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Flag> mItems;

    public FlagsAdapter(List<Flag> mItems) {
        this.mItems = mItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_flags, parent, false);

        return new ParentViewHolder(v);
    }

    /**
     * The cast holds because onCreateViewHolder creates only ParentViewHolder, whatever the
     * viewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ParentViewHolder) holder).bindData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class ParentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon) ImageView mIcon;
        @BindView(R.id.text) TextView mText;

        Flag mFlag;

        ParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(Flag flag) {
            this.mFlag = flag;

            mText.setText(flag.getName());
            // Name and icon both come from the bound Flag. getResourceId is passed to
            // setImageResource, so it has to be a drawable resource id.
            mIcon.setImageResource(mFlag.getResourceId());
        }
    }
}
