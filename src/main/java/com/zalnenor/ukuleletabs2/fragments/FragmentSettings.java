/*
 * Builds the settings screen as a RecyclerView of SettingsItem rows, each identified by a string
 * constant, and sends every tap back through onSettingClick. That method either flips a boolean in
 * UserSettings or opens a dialog, and the dialog writes the chosen value and then calls the
 * adapter's notifySettingChanged with the same key. Choice dialogs turn a list position into a
 * stored value through parallel string arrays, and getDialogPosition does the reverse lookup to
 * preselect the current entry. Notifications take their own path: enabling them passes a login
 * check and the POST_NOTIFICATIONS permission, and scheduleNotification replaces the tagged
 * WorkManager job. Two EventBus subscribers refresh rows when the notification time or highlight
 * color changes.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.danimahardhika.cafebar.CafeBar;
import com.google.android.material.slider.Slider;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.SettingsAdapter;
import com.zalnenor.ukuleletabs2.events.EventRefreshColors;
import com.zalnenor.ukuleletabs2.events.EventUpdateNotificationTime;
import com.zalnenor.ukuleletabs2.pojo.settings.SettingsItem;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.services.NotificationWorker;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.util.Dialogs;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.LocaleManager;
import com.zalnenor.ukuleletabs2.util.NotificationUtil;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.GdprDialog;
import com.zalnenor.ukuleletabs2.views.SettingsCommunicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Application settings screen where users can change a variety of settings.
 */
public class FragmentSettings extends ParentFragment implements SettingsCommunicator {

    /**
     * Filled by ButterKnife through BindView; setupSettingsRecyclerView uses it, so binding has to
     * be done before setupData runs.
     */
    @BindView(R.id.recycler_view_settings)
    RecyclerView mRecyclerView;

    /**
     * Created in setupSettingsRecyclerView. Every dialog callback and both event subscribers call
     * notifySettingChanged on it, so none of them may run before setupData.
     */
    SettingsAdapter mAdapter;

    /**
     * Rows in display order. The adapter receives this same list object, so enableItem's
     * setEnabled changes reach it once the row is notified.
     */
    private List<SettingsItem> mSettingsItems;

    /**
     * Built on the first call to showGDPRDialog and reused after that.
     */
    private GdprDialog mGdprDialog;

    /**
     * When false, the next scheduleNotification call skips the alert and the CafeBar.
     * scheduleNotification sets it back to true at its end, so a false value suppresses exactly
     * one call.
     */
    private boolean mShowNotificationCafeBar = true;
    /**
     * Instance state only. The first visible scheduling in a fragment instance shows the alert
     * dialog, and later ones show the next-date CafeBar; a new instance starts over.
     */
    private boolean mNotificationAlertDisplayed = false;

    /**
     * Attaches an empty argument bundle; nothing in the fragment reads arguments.
     */
    public static FragmentSettings newInstance() {
        Bundle args = new Bundle();
        FragmentSettings fragment = new FragmentSettings();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the row list and adapter, then brings the stored notification flag in line with the
     * current permission state.
     */
    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);
        // Order matters: populateSettingItems fills this list, the adapter is handed the list, and
        // the permission block below needs the adapter to exist.
        mSettingsItems = new ArrayList<>();
        populateSettingItems();
        setupSettingsRecyclerView();

        // If notifications are enabled but permission is revoked, update UI and disable notifications
        if (UserSettings.get().isNotificationsEnabled() &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The stored flag is forced off before handleNotificationsEnabledChanged runs. For a
            // logged-in user that method then disables the frequency and time rows and cancels the
            // tagged notification work. For a logged-out user it only refreshes the switch and
            // shows the login toast.
            UserSettings.get().putEnableNotifications(false);
            mAdapter.notifySettingChanged("enabled_notifications");
            handleNotificationsEnabledChanged();


        }
    }

    /**
     * Empty body: no screen name is set for this screen.
     */
    @Override
    public void setScreenName() {
    }

    /**
     * Uses a vertical LinearLayoutManager. The adapter gets this fragment as its
     * SettingsCommunicator, whose onSettingClick handles the row keys.
     */
    public void setupSettingsRecyclerView() {
        mAdapter = new SettingsAdapter(mSettingsItems, this, fragmentContext, mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    // Item types: 0 = header, 1 = panel, 2 = switch
    private void populateSettingItems() {
        // Clearing first means a repeated call rebuilds the list instead of appending to it. Type
        // 0 headers carry only a title. Type 1 panels and type 2 switches carry the constant that
        // onSettingClick and notifySettingChanged use as the key. Enabled flags and the privacy
        // description are read from preferences once, at build time.
        mSettingsItems.clear();
        mSettingsItems.add(SettingsItem.newBuilder().withType(0).withTitle(findString(R.string.general)).build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.language)).withConstant("language").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.ukulele_tuning)).withConstant("ukulele_tuning").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.handedness)).withConstant("handedness").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(2).withTitle(findString(R.string.save_bandwidth)).withDescription(findString(R.string.save_bandwidth_summary)).withConstant("save_bandwidth").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.songbook_display)).withConstant("songbook_default_sort").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.privacy_policy)).withConstant("privacy_policy").withDescription(findString(GlobalPrefs.get().isGDRPChecked() ? R.string.accepted: R.string.declined)).build());


        mSettingsItems.add(SettingsItem.newBuilder().withType(0).withTitle(findString(R.string.tab_preferences)).build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.font_size)).withConstant("font_size").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.font_family)).withConstant("font_family").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.chord_highlight_color)).withConstant("chord_highlight").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(2).withTitle(findString(R.string.dark_mode)).withDescription(findString(R.string.dark_mode_summary)).withConstant("dark_mode").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(2).withDescription(findString(R.string.pin_chords_to_top_summary)).withTitle(findString(R.string.pin_chords_to_top)).withConstant("pin_chords").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(2).withTitle(findString(R.string.auto_fit)).withDescription(findString(R.string.auto_fit_summary)).withConstant("auto_fit").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(2).withTitle(findString(R.string.prevent_screen_lock)).withDescription(findString(R.string.prevent_screen_lock_summary)).withConstant("prevent_lock_screen").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(2).withTitle(findString(R.string.remember_scroll_speed)).withDescription(findString(R.string.remember_scroll_speed_summary)).withConstant("enable_auto_scroll").build());
        // The scroll speed row is enabled only when remembering the scroll speed is off; for
        // example, remember = true gives withEnabled(false). onSettingClick keeps the row in sync
        // when the switch is tapped.
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.scroll_speed)).withEnabled(!UserSettings.get().getRememberScrollSpeed()).withConstant("auto_scroll_speed").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.autoscroll_delay)).withConstant("autoscroll_delay").build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(2).withTitle(findString(R.string.hide_bottom_nav)).withDescription(findString(R.string.hide_bottom_nav_desc)).withConstant("hide_bottom_nav").build());



        mSettingsItems.add(SettingsItem.newBuilder().withType(0).withTitle(findString(R.string.notifications)).build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(2).withTitle(findString(R.string.notifications)).withDescription(findString(R.string.notifications_info)).withConstant("enabled_notifications").build());
        // The frequency and time rows follow the stored notifications flag, and
        // handleNotificationsEnabledChanged updates both of them together.
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.frequency)).withConstant("notifications").withEnabled(UserSettings.get().isNotificationsEnabled()).build());
        mSettingsItems.add(SettingsItem.newBuilder().withType(1).withTitle(findString(R.string.time)).withConstant("notifications_time").withEnabled(UserSettings.get().isNotificationsEnabled()).build());
    }

    /**
     * Dispatches on the row constant, and keys that match no case do nothing. Switch rows only
     * flip their UserSettings flag here, without calling notifySettingChanged.
     */
    @Override
    public void onSettingClick(String key) {
        switch (key) {
            case "save_bandwidth":
                UserSettings.get().invertSaveBandwidth();
                break;
            case "dark_mode":
                UserSettings.get().invertDarkMode();
                break;
            case "prevent_lock_screen":
                UserSettings.get().invertPreventScreenLock();
                break;
            case "enable_auto_scroll":
                // Remembering the scroll speed disables the manual speed row. After the flip,
                // remember = true marks that row disabled, and the row is notified so the change
                // is drawn.
                UserSettings.get().invertRememberScrollSpeed();
                enableItem("auto_scroll_speed", !UserSettings.get().getRememberScrollSpeed());
                mAdapter.notifySettingChanged("auto_scroll_speed");
                break;
            case "autoscroll_delay":
                showAutoscrollDelayDialog();
                break;
            case "hide_bottom_nav":
                UserSettings.get().invertHideBottomNav();
                break;
            case "auto_fit":
                UserSettings.get().invertAutoFit();
                break;
            case "pin_chords":
                UserSettings.get().invertPinChords();
                break;
            case "font_family":
                showFontFamilyDialog();
                break;
            case "enabled_notifications":
                // Logged-in users go through the permission check, which may toggle the flag.
                // Logged-out users get no toggle, only the switch refresh and the login toast from
                // handleNotificationsEnabledChanged.
                if (SessionPrefs.get().isLoggedIn()) {
                    checkNotificationPermission();
                } else {
                    handleNotificationsEnabledChanged();
                }
                break;
            case "songbook_default_sort":
                showSongbookDialog();
                break;
            case "chord_highlight":
                showColorPickerDialog();
                break;
            case "font_size":
                showFontSizeDialog();
                break;
            case "auto_scroll_speed":
                showScrollSpeedDialog();
                break;
            case "language":
                showLanguageDialog();
                break;
            case "ukulele_tuning":
                showUkuleleTuningDialog();
                break;
            case "privacy_policy":
                showGDPRDialog();
                break;
            case "handedness":
                showHandednessDialog();
                break;
            case "notifications":
                showNotificationFrequencyDialog();
                break;
            case "notifications_time":
                Dialogs.showTimePickerDialog(fragmentContext);
                break;
        }
    }

    /**
     * Updates only the first item whose constant equals key and does not notify the adapter, so
     * callers follow it with notifySettingChanged for the same key. An unknown key changes
     * nothing.
     */
    private void enableItem(String key, boolean enabled) {
        for (int i = 0; i < mSettingsItems.size(); i++) {
            if (mSettingsItems.get(i).getConstant().equals(key)) {
                mSettingsItems.get(i).setEnabled(enabled);
                break;
            }
        }
    }

    private void showLanguageDialog() {
        // Display names come from language_name, while the saved code is read from
        // language_codes_iso at the same index, so both arrays must stay in the same order.
        List<String> items = new ArrayList<>(Arrays.asList(findStringArray(R.array.language_name)));

        new MaterialDialog.Builder(fragmentContext)
                .title(R.string.language)
                .items(items)
                .itemsCallbackSingleChoice(
                        getDialogPosition("language"),
                        (dialog, itemView, which, text) -> {
                            String languageKey = getResources().getStringArray(R.array.language_codes_iso)[which];
                            UserSettings.get().putLanguage(languageKey);
                            mAdapter.notifySettingChanged("language");
                            // Reschedule silently so the notification texts follow the new language
                            if(UserSettings.get().isNotificationsEnabled()) {
                                // Clearing the flag makes this one scheduleNotification call skip
                                // the alert and the CafeBar before the app restart below.
                                mShowNotificationCafeBar = false;
                                scheduleNotification();
                            }

                            App.get().restartApplication(getActivity());
                            return true;
                        }
                )
                .negativeText(R.string.cancel)
                .show();
    }

    private void showUkuleleTuningDialog() {
        new MaterialDialog.Builder(fragmentContext)
                .title(R.string.ukulele_tuning)
                .items(R.array.ukulele_tuning_names)
                .itemsCallbackSingleChoice(
                        getDialogPosition("ukulele_tuning"),
                        (dialog, itemView, which, text) -> {
                            // Tuning names and keys are parallel arrays: the position which
                            // chooses both the label shown and the code stored.
                            String tuneCode = getResources().getStringArray(R.array.ukulele_tuning_keys)[which];

                            UserSettings.get().putTuning(tuneCode);
                            mAdapter.notifySettingChanged("ukulele_tuning");

                            return true;
                        }
                )
                .negativeText(R.string.cancel)
                .show();
    }

    private void showHandednessDialog() {
        new MaterialDialog.Builder(fragmentContext)
                .title(R.string.handedness)
                .items(R.array.handedness_names)
                .itemsCallbackSingleChoice(
                        getDialogPosition("handedness"),
                        (dialog, itemView, position, text) -> {
                            // handedness_names and handedness_values must line up index for index,
                            // because the tapped position is used directly on the values array.
                            String value = findStringArray(R.array.handedness_values)[position];
                            UserSettings.get().putHandedness(value);
                            mAdapter.notifySettingChanged("handedness");
                            return true;
                        }
                )
                .negativeText(R.string.cancel)
                .show();
    }

    private void showSongbookDialog() {
        new MaterialDialog.Builder(fragmentContext)
                .title(R.string.songbook_display)
                .items(R.array.songbook_names)
                .itemsCallbackSingleChoice(
                        getDialogPosition("songbook_default_sort"),
                        (dialog, itemView, position, text) -> {
                            // songbook_values is read at the tapped position, so it must match
                            // songbook_names in order and length.
                            String value = findStringArray(R.array.songbook_values)[position];
                            UserSettings.get().putSongbookDisplaySort(value);
                            mAdapter.notifySettingChanged("songbook_default_sort");
                            return true;
                        }
                )
                .negativeText(R.string.cancel)
                .show();
    }

    private void showFontSizeDialog() {
        new MaterialDialog.Builder(fragmentContext)
                .title(R.string.font_size)
                .items(R.array.font_size_names)
                .itemsCallbackSingleChoice(
                        getDialogPosition("font_size"),
                        (dialog, itemView, position, text) -> {
                            String value = findStringArray(R.array.font_size_values)[position];
                            // font_size_values entries are parsed as integers, so each must be a
                            // plain number string. getDialogPosition turns the stored int back
                            // into a string (16 becomes "16") to find the preselected row.
                            UserSettings.get().putFontSize(Integer.parseInt(value));
                            mAdapter.notifySettingChanged("font_size");
                            return true;
                        }
                )
                .negativeText(R.string.cancel)
                .show();
    }

    private void showFontFamilyDialog() {
        //Inflate the RadioGroup layout file and set font styles
        RadioGroup radioGroup = initializeFontRadioGroup();

        // The listener is attached after initializeFontRadioGroup has checked the current font, so
        // that preselection does not trigger an immediate save and dismiss.
        MaterialDialog dialog = new MaterialDialog.Builder(fragmentContext)
                .title(R.string.font_family)
                .customView(radioGroup, true)
                .negativeText(R.string.cancel)
                .build();

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            //Dismiss dialog, save and apply change
            dialog.dismiss();

            // checId is the same id as the checkedId argument. The button's tag holds the font key
            // set in initializeFontRadioGroup, and that key is what gets stored.
            int checId = radioGroup.getCheckedRadioButtonId();
            RadioButton radioButton = radioGroup.findViewById(checId);
            String fontKey = radioButton.getTag().toString();
            UserSettings.get().putFontKey(fontKey);
            mAdapter.notifySettingChanged("font_family");
        });
        dialog.show();
    }

    private RadioGroup initializeFontRadioGroup() {
        // Three parallel arrays indexed by child position: asset path, stored key and label. Each
        // must have at least as many entries as dialog_choose_font has children, and every child
        // must be a RadioButton or the cast fails.
        String[] fonts = findStringArray(R.array.font_assets);
        String[] fontKeys = findStringArray(R.array.font_keys);
        String[] fontNames = findStringArray(R.array.font_names);

        // Inflated with a null parent, so it stays unattached until customView places it in the
        // dialog.
        RadioGroup radioGroup = (RadioGroup) getLayoutInflater().inflate(R.layout.dialog_choose_font, null);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            CalligraphyUtils.applyFontToTextView(fragmentContext, radioButton, fonts[i]);
            radioButton.setTag(fontKeys[i]);
            radioButton.setText(fontNames[i]);
            // The button whose key equals the stored font key is checked; if none matches, the
            // group opens with nothing checked.
            if (UserSettings.get().getFontKey().equals(fontKeys[i])) {
                radioButton.setChecked(true);
            }
        }

        return radioGroup;
    }

    /**
     * The cast needs fragmentContext to be a FragmentActivity. Only the preset colors from
     * chord_highlight_color_values can be picked, with the stored color preselected. The chosen
     * color is not handled in this method; onRefreshColors refreshes the chord_highlight row.
     */
    public void showColorPickerDialog() {
        new ColorChooserDialog.Builder(fragmentContext, R.string.pick_a_color)
                .allowUserColorInput(false)
                .allowUserColorInputAlpha(false)
                .customColors(R.array.chord_highlight_color_values, null)
                .doneButton(R.string.ok)
                .backButton(R.string.back)
                .preselect(UserSettings.get().getChordHighlightColor())
                .cancelButton(R.string.cancel)
                .show((FragmentActivity) fragmentContext);
    }

    private void showScrollSpeedDialog() {
        // Inflated anew on each call, so every dialog gets its own slider and label.
        final RelativeLayout scrollSliderLayout = (RelativeLayout) LayoutInflater.from(fragmentContext).inflate(R.layout.dialog_scroll_speed, null);
        final TextView mText = scrollSliderLayout.findViewById(R.id.text);
        final Slider mScrollSlider = scrollSliderLayout.findViewById(R.id.scroll_slider);

        MaterialDialog dialog = new MaterialDialog.Builder(fragmentContext)
                .title(R.string.scroll_speed_dialog_title)
                .customView(scrollSliderLayout, true)
                .positiveText(R.string.ok)
                .onPositive((dialog1, which) -> {
                    // Slider values are floats and the cast truncates them, e.g. 3.0 is stored as
                    // 3. Only the positive button saves; closing the dialog any other way leaves
                    // the stored speed unchanged.
                    UserSettings.get().putScrollSpeed((int) mScrollSlider.getValue());
                    mAdapter.notifySettingChanged("auto_scroll_speed");
                })
                .build();

        int speed = UserSettings.get().getScrollSpeed();
        // The stored speed has to fall inside the slider range defined by dialog_scroll_speed.
        mScrollSlider.setValue(speed);
        mText.setText(findString(R.string.scroll_speed_current_value, speed));

        // The label changes only when a touch on the slider ends, not while it is being dragged.
        mScrollSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                mText.setText(String.format(findString(R.string.scroll_speed_current_value), (int) slider.getValue()));
            }
        });
        dialog.show();
    }

    private void showAutoscrollDelayDialog() {
        // Reuses the scroll speed layout; only the range and the label string differ.
        final RelativeLayout scrollSliderLayout = (RelativeLayout) LayoutInflater.from(fragmentContext).inflate(R.layout.dialog_scroll_speed, null);
        final TextView mText = scrollSliderLayout.findViewById(R.id.text);
        final Slider mScrollSlider = scrollSliderLayout.findViewById(R.id.scroll_slider);

        // The range of 0 to 10 is set before setValue, so the stored delay is placed on this range
        // and not on the layout's default one. A stored delay outside 0 to 10 does not fit the
        // slider.
        mScrollSlider.setValueFrom(0);
        mScrollSlider.setValueTo(10);

        MaterialDialog dialog = new MaterialDialog.Builder(fragmentContext)
                .title(R.string.autoscroll_delay)
                .customView(scrollSliderLayout, true)
                .positiveText(R.string.ok)
                .onPositive((dialog1, which) -> {
                    // Truncated to an int the same way as the scroll speed, and saved only on the
                    // positive button.
                    UserSettings.get().putAutoscrollDelay((int)mScrollSlider.getValue());
                    mAdapter.notifySettingChanged("autoscroll_delay");
                })
                .build();

        int speed = UserSettings.get().getAutoscrollDelay();
        mScrollSlider.setValue(speed);
        mText.setText(findString(R.string.auto_scroll_delay_current_value, speed));

        mScrollSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                mText.setText(String.format(findString(R.string.auto_scroll_delay_current_value), (int) slider.getValue()));
            }
        });
        dialog.show();
    }


    /**
     * Returns the index of the currently stored value of the given setting, or -1 if none.
     */
    private int getDialogPosition(String key) {
        // Each case looks up the stored value in the array that the matching dialog writes from,
        // so the returned index lines up with that dialog's item order. Keys with no case, such as
        // "font_family", return -1.
        int index = -1;
        switch (key) {
            case "ukulele_tuning":
                index = getPosition(UserSettings.get().getTuning(), findStringArray(R.array.ukulele_tuning_keys));
                break;
            case "language":
                index = getPosition(UserSettings.get().getLanguage(), findStringArray(R.array.language_codes_iso));
                break;
            case "songbook_default_sort":
                index = getPosition(UserSettings.get().getSongbookDisplaySort(), findStringArray(R.array.songbook_values));
                break;
            case "font_size":
                index = getPosition(String.valueOf(UserSettings.get().getFontSize()), findStringArray(R.array.font_size_values));
                break;
            case "notifications":
                // Here the stored value is compared against notifications_values, the same array
                // that the frequency dialog shows as its items.
                index = getPosition(UserSettings.get().getNotificationRepeatValue(fragmentContext), findStringArray(R.array.notifications_values));
                break;
            case "handedness":
                index = getPosition(UserSettings.get().getHandedness(), findStringArray(R.array.handedness_values));
                break;
        }
        return index;
    }

    /**
     * Linear search with values[i].equals, so a null value yields -1 and not an exception. When an
     * array holds duplicates, the first equal entry wins.
     */
    private int getPosition(String value, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public void showGDPRDialog() {
        // Built once with fragmentContext and kept in mGdprDialog, so later taps reuse the same
        // dialog object.
        if (mGdprDialog == null) {
        mGdprDialog = GdprDialog.newBuilder()
                .withContext(fragmentContext)
                .build();
        }

        mGdprDialog.showDialog();
    }

    private void showNotificationFrequencyDialog() {
        // Is -1 when the stored value is not found in notifications_values.
        int dialogPos = getDialogPosition("notifications");

        new MaterialDialog.Builder(fragmentContext)
                .title(R.string.notifications)
                .items(R.array.notifications_values)

                .itemsCallbackSingleChoice(dialogPos, (dialog, view, i, text) -> {
                    // Labels and stored values come from the same array, so the chosen item's text
                    // is what gets saved. The new frequency takes effect at once by rescheduling,
                    // which also shows the alert or the CafeBar.
                    String notificationValue = getResources().getStringArray(R.array.notifications_values)[i];
                    UserSettings.get().putNotificationRepeatValue(notificationValue);
                    mAdapter.notifySettingChanged("notifications");
                    scheduleNotification();
                    return true;
                })

                .negativeText(R.string.cancel)

                .show();
    }


    /**
     * Never changes the stored flag; it only brings the rows and the scheduled work in line with
     * it. For logged-in users the frequency and time rows are enabled exactly when notifications
     * are on, and pending work is cancelled when off or rescheduled when on. Logged-out users see
     * only the switch row refreshed and a toast.
     */
    private void handleNotificationsEnabledChanged() {
        if(SessionPrefs.get().isLoggedIn()) {
            mAdapter.notifySettingChanged("enabled_notifications");
            enableItem("notifications", UserSettings.get().isNotificationsEnabled());
            mAdapter.notifySettingChanged("notifications");
            enableItem("notifications_time", UserSettings.get().isNotificationsEnabled());
            mAdapter.notifySettingChanged("notifications_time");
            if (!UserSettings.get().isNotificationsEnabled()) {
                // Cancels every work item carrying the notification tag, which is the same tag
                // scheduleNotification adds.
                WorkManager.getInstance(requireContext()).cancelAllWorkByTag(NotificationUtil.TAG_NOTIFICATION_WORK);
            } else {
                scheduleNotification();
            }
        }
        else {
            mAdapter.notifySettingChanged("enabled_notifications");
            Toast.makeText(fragmentContext, findString(R.string.you_must_be_logged_in), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed, before it is started, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    // Permission granted, enable notifications
                    UserSettings.get().invertEnableNotifications();
                    handleNotificationsEnabledChanged();
                } else {
                    // Permission denied, disable notifications and show reason
                    UserSettings.get().putEnableNotifications(false);
                    handleNotificationsEnabledChanged();
                    // The dialog cannot be dismissed by an outside tap or by back, only by its
                    // close button.
                    new MaterialDialog.Builder(fragmentContext)
                            .title(R.string.title_disabled_notifications)
                            .content(R.string.disabled_notifications_info_text)
                            .positiveText(R.string.close)
                            .onPositive((dialog, which) -> dialog.dismiss())
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .build()
                            .show();
                }
            });

    /**
     * Toggles notifications if the user has allowed push notifications, otherwise
     * explains how to allow them or requests the permission (Android 13+ only).
     */
    private void checkNotificationPermission() {

            // Check if the permission is already granted
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {

                // If already granted, toggle notifications status
                UserSettings.get().invertEnableNotifications();
                // With the permission granted, each tap flips the flag, so this path turns
                // notifications both on and off.
                handleNotificationsEnabledChanged();
                return;
            }

            // True when the user has denied the request before, so the app explains the denial
            // instead of asking again.
            boolean shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);

            if (shouldShowRationale) {
                // Show dialog explaining how to enable the permissions in the phone's settings

                // Disable notifications while the permission is missing
                UserSettings.get().putEnableNotifications(false);
                // Forcing the flag off before the dialog keeps the rows and the scheduled work
                // disabled while the user decides whether to open settings.
                handleNotificationsEnabledChanged();

                new MaterialDialog.Builder(fragmentContext)
                        .title(R.string.title_disabled_notifications)
                        .content(R.string.disabled_notifications_prompt_text)
                        .positiveText(R.string.open_settings)
                        .onPositive((dialog1, which) -> Helper.openAppSettings(requireContext()))
                        .negativeText(R.string.close)
                        .onNegative((dialog, which) -> dialog.dismiss())
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .build()
                        .show();

            } else {
                // Request the permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The launcher runs only on Android 13 (TIRAMISU) and later. Below that, when
                    // the permission is not granted and no rationale applies, this branch ends
                    // without changing anything.
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
    }


    /**
     * Shows a MaterialDialog with a notification alert.
     * Once the user dismisses it, it calls `showNotificationDate()`.
     */
    private void checkDevice() {
        // The dialog cannot be cancelled by back or an outside tap. Its close button shows the
        // next notification date and then dismisses the dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(fragmentContext)
                .title(findString(R.string.notification_alert_title))
                .content(findString(R.string.notification_alert_content))
                .positiveText(R.string.close)
                .onPositive((dialog1, which) -> {
                    showNotificationDate();
                    dialog1.dismiss();
                })
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();
        dialog.show();
    }

    private void showNotificationDate() {
        // Formats next_notification with the stored notification time through DateUtil, shown with
        // a duration of 3500 and swipe to dismiss.
        CafeBar.builder(fragmentContext)
                .swipeToDismiss(true)
                .content(String.format(getResources().getString(R.string.next_notification), DateUtil.formatNotificationDateTime(UserSettings.get().getNotificationTime())))
                .icon(R.drawable.ic_my_feed)
                .duration(3500)
                .show();
    }

    /**
     * Replaces any pending notification work with a new one for the current frequency.
     * The alert dialog is shown the first time, afterwards only the next notification date.
     */
    private void scheduleNotification() {
        // Logs the current repeat value under the FragmentSettings tag.
        SLog.d("FragmentSettings", UserSettings.get().getNotificationRepeatValue(fragmentContext));
        // The message strings come from the locale-adjusted context, while the value array below
        // is read from fragmentContext.
        Context localeContext = LocaleManager.setLocale(fragmentContext);
        String title = localeContext.getString(R.string.my_feed);
        String emptyMessage = localeContext.getString(R.string.notification_message_empty);
        String fallbackMessage = localeContext.getString(R.string.notification_message_days);
        String[] notifValues = fragmentContext.getResources().getStringArray(R.array.notifications_values);
        String notifAlertCurrent = UserSettings.get().getNotificationRepeatValue(fragmentContext);
        // Defaults to 0: if the stored value is missing from notifications_values, the loop leaves
        // position at 0 and the daily period is used.
        int position = 0;

        for(int i = 0;i < notifValues.length;i++) {
            if(notifValues[i].equals(notifAlertCurrent)) {
                position = i;
                break;
            }
        }

        String period = "";
        // The position picks the period in days as a string. Index 0 gives "1" with the singular
        // day message, index 1 gives "7" and index 2 gives "30", both keeping the plural days
        // message. Any higher index leaves period empty.
        switch(position) {
            case 0:
                period = "1";
                fallbackMessage = localeContext.getString(R.string.notification_message_day);
                break;
            case 1:
                period = "7";
                break;
            case 2:
                period = "30";
                break;

        }

        // The texts are resolved now, in the stored language, and reach the worker only as input
        // data.
        Data data = new Data.Builder()
                .putString(NotificationUtil.KEY_NOTIFICATION_TITLE, title)
                .putString(NotificationUtil.KEY_NOTIFICATION_EMPTY_MESSAGE, emptyMessage)
                .putString(NotificationUtil.KEY_NOTIFICATION_MESSAGE, fallbackMessage)
                .putString(NotificationUtil.KEY_NOTIFICATION_PERIOD, period)
                .build();

        // The initial delay comes in milliseconds from NotificationUtil.scheduleFirstNotification,
        // and the tag lets cancelAllWorkByTag find this request later.
        OneTimeWorkRequest request =
                new OneTimeWorkRequest.Builder(NotificationWorker.class)
                        .setInitialDelay(NotificationUtil.scheduleFirstNotification(fragmentContext), TimeUnit.MILLISECONDS)
                        .setInputData(data)
                        .addTag(NotificationUtil.TAG_NOTIFICATION_WORK)
                        .build();

        // Cancelling runs before enqueueing; done the other way round, the new request, which
        // carries the same tag, would be cancelled as well.
        WorkManager
                .getInstance(requireContext())
                .cancelAllWorkByTag(NotificationUtil.TAG_NOTIFICATION_WORK);

        WorkManager.getInstance(requireContext()).enqueue(request);

        // For example, the first call with the flag true shows checkDevice's alert and sets
        // mNotificationAlertDisplayed, and the second call shows only the CafeBar.
        if (mShowNotificationCafeBar) {
            if(!mNotificationAlertDisplayed) {
                checkDevice();
                mNotificationAlertDisplayed = true;
            } else {
                showNotificationDate();
            }
        }
        // Reset here so that suppression by the language dialog applies to a single call.
        mShowNotificationCafeBar = true;
    }

    /**
     * EventBus subscriber that refreshes the time row and replaces the pending work through
     * scheduleNotification, so the alert or the CafeBar appears as well.
     */
    @Subscribe
    public void onNotificationTimeUpdated(EventUpdateNotificationTime event) {
        mAdapter.notifySettingChanged("notifications_time");
        scheduleNotification();
    }

    /**
     * EventBus subscriber that refreshes only the chord_highlight row.
     */
    @Subscribe
    public void onRefreshColors(EventRefreshColors event) {
        mAdapter.notifySettingChanged("chord_highlight");
    }

    /**
     * The layout that holds recycler_view_settings.
     */
    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_settings;
    }

    /**
     * Returns null, so no toolbar title is given for this screen.
     */
    @Override
    public String provideToolbarTitle() {
        return null;
    }

    /**
     * Empty body: no extra view behaviour is set up here.
     */
    @Override
    public void setViewBehaviour() {
    }

}
