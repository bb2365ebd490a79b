package com.zalnenor.ukuleletabs2;

import android.os.Bundle;

import com.zalnenor.ukuleletabs2.fragments.FragmentRemoveAds;

/**
 * Remove-ads screen: hosts FragmentRemoveAds (a subscription, or a rewarded video for an ad-free
 * period).
 */
public class RemoveAdsActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host(new FragmentRemoveAds(), getString(R.string.remove_ads));
    }
}
