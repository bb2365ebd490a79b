package com.zalnenor.ukuleletabs2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zalnenor.ukuleletabs2.events.EventSaveTabToSongbook;
import com.zalnenor.ukuleletabs2.fragments.FragmentTabEdit;
import com.zalnenor.ukuleletabs2.util.App;

/**
 * Edits the personal version of a tab: hosts FragmentTabEdit for the ParcelableTab in ARGS_TAB.
 * The toolbar's save action asks the fragment to save; when it is done this screen closes with
 * RESULT_OK so the tab screen reloads the tab.
 */
public class TabEditActivity extends HostActivity implements FragmentTabEdit.TabEditActivityCommunicator {

    public static final String ARGS_TAB = "ARGS_TAB";
    private static final int MENU_SAVE = Menu.FIRST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host(FragmentTabEdit.newInstance(getIntent().getParcelableExtra(ARGS_TAB)), getString(R.string.edit_tab));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.save_tab)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving without saving returns RESULT_CANCELED, so the tab is not reloaded.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            case MENU_SAVE:
                App.get().bus().post(new EventSaveTabToSongbook());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called after a save, and also after a failed server sync (the fragment has shown why).
     */
    @Override
    public void onEditingDone() {
        setResult(RESULT_OK);
        finish();
    }
}
