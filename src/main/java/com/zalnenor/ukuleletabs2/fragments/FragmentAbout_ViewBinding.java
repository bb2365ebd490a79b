/*
 * Wires the about layout's four social icons to FragmentAbout.onSocialIconClick when constructed,
 * and detaches them again in unbind. Each icon view is kept in its own field so that unbind can
 * reach the same views later. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;

public class FragmentAbout_ViewBinding implements Unbinder {
    private FragmentAbout target;

    private View view7f0a0178;

    private View view7f0a017d;

    private View view7f0a017c;

    private View view7f0a017b;

    /**
     * Utils.findRequiredView throws if an icon id is missing from the inflated layout, so a layout
     * without one of these icons fails here at bind time. DebouncingOnClickListener drops a click
     * that arrives while an earlier click is still being dispatched, so a rapid double tap posts
     * one event.
     */
    public FragmentAbout_ViewBinding(final FragmentAbout target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.icon_facebook, "method 'onSocialIconClick'");
        view7f0a0178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSocialIconClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_twitter, "method 'onSocialIconClick'");
        view7f0a017d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSocialIconClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_soundcloud, "method 'onSocialIconClick'");
        view7f0a017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSocialIconClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_rss, "method 'onSocialIconClick'");
        view7f0a017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSocialIconClick(clickedView);
            }
        });
    }

    /**
     * Clearing target first makes a second call fail with IllegalStateException. Removing each
     * listener then stops the views from keeping the fragment reachable through the anonymous
     * listeners.
     */
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0178.setOnClickListener(null);
        view7f0a0178 = null;
        view7f0a017d.setOnClickListener(null);
        view7f0a017d = null;
        view7f0a017c.setOnClickListener(null);
        view7f0a017c = null;
        view7f0a017b.setOnClickListener(null);
        view7f0a017b = null;
    }
}
