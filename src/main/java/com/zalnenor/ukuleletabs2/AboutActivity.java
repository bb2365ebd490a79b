package com.zalnenor.ukuleletabs2;

import android.os.Bundle;

import com.zalnenor.ukuleletabs2.fragments.FragmentAbout;

/**
 * About screen: hosts FragmentAbout under a toolbar with an up arrow.
 */
public class AboutActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host(new FragmentAbout(), getString(R.string.about));
    }
}
