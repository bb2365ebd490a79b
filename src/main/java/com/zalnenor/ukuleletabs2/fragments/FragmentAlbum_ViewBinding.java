/*
 * Finds the album screen's eight views in the inflated layout and assigns them to FragmentAlbum's
 * fields when constructed, then clears those fields in unbind. The fragment can use its views only
 * between these two calls.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.EmptyView;

public class FragmentAlbum_ViewBinding implements Unbinder {
    private FragmentAlbum target;

    public FragmentAlbum_ViewBinding(FragmentAlbum target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has a different class. A
        // layout mismatch therefore fails at bind time, not later with a null field.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.album, "field 'mAlbumName'", TextView.class);
        target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
        target.mTabsNumber = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabsNumber'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local variable and the field cleared first, so a second unbind
        // throws IllegalStateException instead of nulling fields twice.
        FragmentAlbum target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the fragment from holding on to views of a destroyed layout.
        target.mSwipeRefreshLayout = null;
        target.mContainer = null;
        target.mAvatar = null;
        target.mAlbumName = null;
        target.mArtist = null;
        target.mTabsNumber = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
