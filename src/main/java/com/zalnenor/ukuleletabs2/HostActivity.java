package com.zalnenor.ukuleletabs2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zalnenor.ukuleletabs2.util.ParentActivity;

/**
 * Base of the screens that show one fragment under a toolbar with an up arrow (layout
 * activity_host). The up arrow goes through the back dispatcher, so any registered back
 * callbacks run.
 */
public abstract class HostActivity extends ParentActivity {

    /**
     * Shows activity_host with its toolbar as the action bar, titled as given, and the fragment, if
     * any, in its container.
     */
    protected Toolbar host(Fragment fragment, CharSequence title) {
        setContentView(R.layout.activity_host);
        Toolbar toolbar = findViewById(R.id.host_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        if (fragment != null
                && getSupportFragmentManager().findFragmentById(R.id.host_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.host_container, fragment)
                    .commitAllowingStateLoss();
        }
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
