package com.zalnenor.ukuleletabs2;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.zalnenor.ukuleletabs2.fragments.FragmentAlbum;
import com.zalnenor.ukuleletabs2.util.ParentActivity;

/**
 * Shows one album: hosts FragmentAlbum for the album id in the intent. The album's name is shown
 * by the fragment's own header, so the toolbar has no title.
 */
public class AlbumActivity extends ParentActivity {

    public static final String ARGS_ALBUM_ID = "ARGS_ALBUM_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        Toolbar toolbar = findViewById(R.id.host_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.host_container, FragmentAlbum.newInstance(getIntent().getStringExtra(ARGS_ALBUM_ID)));
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through the back dispatcher, so any registered back callbacks run.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
