package com.zalnenor.ukuleletabs2;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.zalnenor.ukuleletabs2.events.EventRefreshColors;
import com.zalnenor.ukuleletabs2.fragments.FragmentSettings;
import com.zalnenor.ukuleletabs2.fragments.FragmentTab;
import com.zalnenor.ukuleletabs2.preferences.TabUiSettings;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.App;

/**
 * Settings screen hosting FragmentSettings. It receives the chord highlight colour picked in the
 * colour dialog (which the fragment shows on this activity), and on leaving returns RESULT_OK with
 * the tab display settings it was started with and the current ones, so a tab screen can re-apply
 * what changed.
 */
public class SettingsActivity extends HostActivity implements ColorChooserDialog.ColorCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host(FragmentSettings.newInstance(), getString(R.string.settings));
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, int selectedColor) {
        UserSettings.get().putChordHighlightColor(selectedColor);
        // FragmentSettings redraws its highlight-colour row on this event.
        App.get().bus().post(new EventRefreshColors());
    }

    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {
    }

    /**
     * Back and the up arrow both end here. Without the initial extra (opened from
     * the drawer) the initial settings are null and the caller ignores the result.
     */
    @Override
    public void finish() {
        TabUiSettings initialSettings = getIntent().getParcelableExtra(FragmentTab.ARGS_TAB_UI_SETTINGS_INITIAL);
        Intent data = new Intent();
        data.putExtra(FragmentTab.ARGS_TAB_UI_SETTINGS_INITIAL, initialSettings);
        data.putExtra(FragmentTab.ARGS_TAB_UI_SETTINGS_CHANGED, UserSettings.get().getCurrentTabUiSettings());
        setResult(RESULT_OK, data);
        super.finish();
    }
}
