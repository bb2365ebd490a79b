/*
 * Shows a list of ProfileItem rows in a RecyclerView, each with an icon, a title and a value. The
 * adapter inflates one layout per row, and MyViewHolder fills its views through ButterKnife, then
 * sets them from the item at that position. The list is held by reference, so its size and
 * contents are read at each bind.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.views.pojo.ProfileItem;

import java.util.ArrayList;

public class ProfileItemsAdapter extends RecyclerView.Adapter<ProfileItemsAdapter.MyViewHolder> {

    private final Context mContext;
    private final ArrayList<ProfileItem> mItem;

    public ProfileItemsAdapter(Context mContext, ArrayList<ProfileItem> mItems) {
        this.mContext = mContext;
        this.mItem = mItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with attachToRoot false lets RecyclerView add the view itself while the layout
        // still gets the parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_profile_items, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder MyViewHolder, int i) {
        MyViewHolder.bindData(mItem.get(i));
    }

    @Override
    public int getItemCount() {
        return mItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_icon)
        ImageView mIcon;
        @BindView(R.id.item_title)
        TextView mTitle;
        @BindView(R.id.item_value)
        TextView mValue;

        MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        void bindData(ProfileItem item) {
            mIcon.setImageResource(item.getIcon());

            // Title and value each fall back to "-" independently when Helper rejects the string.
            if (Helper.checkIfStringIsValid(item.getTitle())) {
                mTitle.setText(item.getTitle());
            } else {
                mTitle.setText("-");
            }

            if (Helper.checkIfStringIsValid(item.getValue())) {
                mValue.setText(item.getValue());
            } else {
                mValue.setText("-");
            }
        }
    }
}
