package com.zalnenor.ukuleletabs2;

import android.os.Bundle;

import com.zalnenor.ukuleletabs2.events.EventConfigEntryToolbar;
import com.zalnenor.ukuleletabs2.fragments.FragmentSignup;

import org.greenrobot.eventbus.Subscribe;

/**
 * Sign-up screen hosting FragmentSignup. Like the login screen it takes its toolbar from the
 * fragment, with a close icon; the optional avatar asks here for the storage permission.
 */
public class SignupActivity extends PhotoFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostForm(new FragmentSignup());

        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down);
    }

    @Subscribe
    @Override
    public void onEvent(EventConfigEntryToolbar event) {
        super.onEvent(event);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
    }
}
