package com.zalnenor.ukuleletabs2;

import android.os.Bundle;

import com.zalnenor.ukuleletabs2.fragments.FragmentEditProfile;

/**
 * Own-profile editor hosting FragmentEditProfile, with the fragment's toolbar; its avatar upload
 * asks here for the storage permission before it picks and crops the photo.
 */
public class EditProfileActivity extends PhotoFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostForm(new FragmentEditProfile());
    }
}
