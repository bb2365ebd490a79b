/*
 * Shows a fixed about layout. Tapping any of its four social icons posts an EventLaunchCustomTab
 * on the application bus, carrying the tapped view's tag as text.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.events.EventLaunchCustomTab;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.ParentFragment;

public class FragmentAbout extends ParentFragment {

    /**
     * A single handler serves all four icons, so each icon's target must come from its view tag.
     * String.valueOf turns a missing tag into the text "null" instead of throwing.
     */
    @OnClick({R.id.icon_facebook, R.id.icon_twitter, R.id.icon_soundcloud, R.id.icon_rss})
    public void onSocialIconClick(View view) {
        App.get().bus().post(new EventLaunchCustomTab(String.valueOf(view.getTag())));
    }

    @Override
    public void setViewBehaviour() {

    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_about;
    }

    @Override
    public String provideToolbarTitle() {
        return null;
    }

    @Override
    public void setScreenName() {

    }
}
