/*
 * Feeds a settings list into a RecyclerView and picks one of three row layouts from each item's
 * type: a plain title, a row showing the current value read from UserSettings, or a row with a
 * switch. Each holder keeps the item it was last bound to. Clicks on standard rows and switch
 * changes are reported to the SettingsCommunicator as the item's constant string. After a setting
 * changes, notifySettingChanged finds that row by its constant and has the RecyclerView rebind it,
 * so the value is read again.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.pojo.settings.SettingsItem;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.views.SettingsCommunicator;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Positions in this list are adapter positions, and each item's getType picks its row layout.
     */
    List<SettingsItem> mItems;
    SettingsCommunicator mSettingsCommunicator;
    Context mContext;
    /**
     * Used by switch rows to tell whether a checked change happens during a layout pass.
     */
    RecyclerView mRecyclerView;

    public SettingsAdapter(List<SettingsItem> items, SettingsCommunicator settingsCommunicator, Context context, RecyclerView recyclerView) {
        this.mItems = items;
        mSettingsCommunicator = settingsCommunicator;
        mContext = context;
        mRecyclerView = recyclerView;
    }


    // View types: 0 = title, 1 = standard, 2 = switch
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the item's getType, passed through getItemViewType; 0, 1 and 2 each inflate
        // their own layout and holder.
        switch (viewType) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_title, parent, false);
                return new TitleViewHolder(itemView);
            }
            case 1: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_standard, parent, false);
                return new StandardViewHolder(itemView);
            }
            case 2: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_switch, parent, false);
                return new SwitchViewHolder(itemView);
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types other than 1 and 2 bind through the base class, which only sets the title and its
        // alpha. The casts rely on onCreateViewHolder having built the matching holder for that
        // type.
        if(getItemViewType(position) != 1 && getItemViewType(position) != 2)
            ((ParentViewHolder) holder).bindData(mItems.get(position));
        else {
            if(getItemViewType(position) == 1)
                ((StandardViewHolder)holder).bindData(mItems.get(position));
            else if(getItemViewType(position) == 2)
                ((SwitchViewHolder)holder).bindData(mItems.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * A linear scan for the first item whose constant equals the argument. With no match, position
     * stays 0 and the first row is refreshed. Example: constants [a, b, c] with "c" give 2.
     */
    private int getSettingPosition(String constant){
        int position = 0;
        for (int i = 0; i < mItems.size(); i++) {
            if(mItems.get(i).getConstant().equals(constant)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void notifySettingChanged(String constant) {
        notifyItemChanged(getSettingPosition(constant));
    }

    abstract class ParentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.settings_title)
        TextView mTitle;

        SettingsItem mSettingsItem;

        ParentViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields and click handlers of whichever subclass
            // is being built.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(SettingsItem settingsItem) {
            mSettingsItem = settingsItem;
            mTitle.setText(mSettingsItem.getTitle());

            // Disabled items fade to 30% opacity. Enabled items are reset to full opacity, which
            // matters because holders are reused for other items.
            if(settingsItem.isEnabled()) {
                mTitle.setAlpha(1f);
            } else {
                mTitle.setAlpha(0.3f);
            }
        }
    }

    /**
     * Title rows rely entirely on the base bindData.
     */
    class TitleViewHolder extends ParentViewHolder {

        TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    class StandardViewHolder extends ParentViewHolder {
        @BindView(R.id.root)
        RelativeLayout mRoot;
        @BindView(R.id.settings_selected)
        TextView mSettingsSelected;

        StandardViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * setClickable(false) in bindData keeps taps on disabled rows from reaching here.
         */
        @OnClick(R.id.root)
        void clickRoot() {
            mSettingsCommunicator.onSettingClick(mSettingsItem.getConstant());
        }

        @Override
        public void bindData(SettingsItem settingsItem) {
            super.bindData(settingsItem);

            // Each listed constant reads its value fresh on every bind, so a rebind after
            // notifySettingChanged shows the new value. Constants not listed leave
            // mSettingsSelected unchanged.
            switch (settingsItem.getConstant()) {
                case "font_family":
                    mSettingsSelected.setText(UserSettings.get().getFontName(mContext));
                    break;
                case "font_size":
                    mSettingsSelected.setText(String.valueOf(UserSettings.get().getFontSize()));
                    break;
                case "auto_scroll_speed":
                    mSettingsSelected.setText(String.valueOf(UserSettings.get().getScrollSpeed()));
                    break;
                case "autoscroll_delay":
                    mSettingsSelected.setText(String.valueOf(UserSettings.get().getAutoscrollDelay()));
                    break;
                case "notifications":
                    mSettingsSelected.setText(String.valueOf(UserSettings.get().getNotificationRepeatValue(mContext)));
                    break;
                case "notifications_time":
                    mSettingsSelected.setText(DateUtil.getNotificationTime());
                    break;
                case "songbook_default_sort":
                    mSettingsSelected.setText(UserSettings.get().getSongbookDisplaySortNames(mContext));
                    break;
                case "ukulele_tuning":
                    mSettingsSelected.setText(UserSettings.get().getTuningName(mContext));
                    break;
                case "handedness":
                    mSettingsSelected.setText(UserSettings.get().getHandednessName(mContext));
                    break;
                case "chord_highlight":
                    mSettingsSelected.setText(UserSettings.get().getChordHighlightColorName(mContext));
                    break;
                case "language":
                    mSettingsSelected.setText(UserSettings.get().getLanguageName(mContext));
                    break;
                case "privacy_policy":
                    mSettingsSelected.setText(settingsItem.getDescription());
                    break;
            }

            // Clickable and focusable are switched together and set on every bind, so a reused
            // holder takes on the state of its current item.
            if(settingsItem.isEnabled()) {
                mSettingsSelected.setAlpha(1f);
                mRoot.setClickable(true);
                mRoot.setFocusable(true);
            } else {
                mSettingsSelected.setAlpha(0.3f);
                mRoot.setClickable(false);
                mRoot.setFocusable(false);
            }
        }
    }

    class SwitchViewHolder extends ParentViewHolder {
        @BindView(R.id.settings_selected)
        TextView mSettingsSelected;
        @BindView(R.id.settings_switch)
        SwitchCompat mSwitch;

        /**
         * This field is separate from the base mSettingsItem. This holder's bindData sets both,
         * and clickSwitch reads this one.
         */
        SettingsItem mSettingsItem;

        SwitchViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Runs on every checked change of mSwitch, whether from a tap on the switch or from
         * clickRoot. Changes made while the RecyclerView is computing layout, such as setChecked
         * during a rebind inside a layout pass, are not reported.
         */
        void clickSwitch() {
            if(!mRecyclerView.isComputingLayout())
                mSettingsCommunicator.onSettingClick(mSettingsItem.getConstant());
        }

        /**
         * A tap anywhere on the row flips the switch, which fires the checked-change listener and
         * so clickSwitch.
         */
        @OnClick(R.id.root)
        void clickRoot() {
            mSwitch.setChecked(!mSwitch.isChecked());
        }

        @Override
        public void bindData(SettingsItem settingsItem) {
            super.bindData(settingsItem);
            mSettingsItem = settingsItem;

            mSettingsSelected.setText(settingsItem.getDescription());
            // Clickability is restored on each bind because the logged-out notifications case
            // turns it off and the view may be reused.
            mSwitch.setClickable(true);

            switch (settingsItem.getConstant()) {
                case "auto_fit":
                    mSwitch.setChecked(UserSettings.get().getAutoFit());
                    break;
                case "save_bandwidth":
                    mSwitch.setChecked(UserSettings.get().getSaveBandwith());
                    break;
                case "prevent_lock_screen":
                    mSwitch.setChecked(UserSettings.get().getPreventScreenLock());
                    break;
                case "enable_auto_scroll":
                    mSwitch.setChecked(UserSettings.get().getRememberScrollSpeed());
                    break;
                case "pin_chords":
                    mSwitch.setChecked(UserSettings.get().getPinChords());
                    break;
                case "hide_bottom_nav":
                    mSwitch.setChecked(UserSettings.get().getHideBottomNav());
                    break;
                case "enabled_notifications":
                    // Without a login, the notifications switch is forced off and made untappable.
                    if(SessionPrefs.get().isLoggedIn()) {
                        mSwitch.setChecked(UserSettings.get().isNotificationsEnabled());
                    } else {
                        mSwitch.setChecked(false);
                        mSwitch.setClickable(false);
                    }

                    break;
                case "dark_mode":
                    mSwitch.setChecked(UserSettings.get().getDarkMode());
                    break;
            }

            // The listener is attached after the value is set, so on a first bind the initial
            // setChecked reports nothing.
            mSwitch.setOnCheckedChangeListener((button, isChecked) -> clickSwitch());
        }
    }
}
