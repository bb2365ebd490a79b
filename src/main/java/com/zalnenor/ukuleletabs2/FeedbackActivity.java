package com.zalnenor.ukuleletabs2;

import android.os.Bundle;

import com.zalnenor.ukuleletabs2.fragments.FragmentFeedbackAndSupport;

/**
 * Feedback and support screen: hosts FragmentFeedbackAndSupport, which hands the message to an
 * e-mail app and closes this screen once it is sent.
 */
public class FeedbackActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host(new FragmentFeedbackAndSupport(), getString(R.string.feedback_support));
    }
}
