package com.zalnenor.ukuleletabs2;

import android.os.Bundle;

import com.zalnenor.ukuleletabs2.fragments.FragmentAlbum;

/**
 * Shows one album: hosts FragmentAlbum for the album id in the intent. The album's name is shown
 * by the fragment's own header, so the toolbar has no title.
 */
public class AlbumActivity extends HostActivity {

    public static final String ARGS_ALBUM_ID = "ARGS_ALBUM_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host(FragmentAlbum.newInstance(getIntent().getStringExtra(ARGS_ALBUM_ID)), "");
    }
}
