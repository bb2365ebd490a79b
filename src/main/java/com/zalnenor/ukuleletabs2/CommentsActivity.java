package com.zalnenor.ukuleletabs2;

import android.os.Bundle;

import com.zalnenor.ukuleletabs2.fragments.FragmentComments;

/**
 * Comments of one tab. The intent's extras (ARGS_TAB_ID, ARGS_TAB_TITLE, ARGS_TAB_ARTIST) are
 * handed unchanged to FragmentComments, which reads them as its arguments.
 */
public class CommentsActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host(FragmentComments.newInstance(getIntent().getExtras()), getString(R.string.comments));
    }
}
