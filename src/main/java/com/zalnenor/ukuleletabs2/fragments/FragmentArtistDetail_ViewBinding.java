/*
 * Finds the artist page's eight views, including the AdView, in the inflated layout and assigns
 * them to FragmentArtistDetail's fields when constructed. unbind clears those fields. The
 * fragment's view code and its ad lifecycle calls depend on these fields being set between the two
 * calls.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.zalnenor.ukuleletabs2.R;

public class FragmentArtistDetail_ViewBinding implements Unbinder {
    private FragmentArtistDetail target;

    public FragmentArtistDetail_ViewBinding(FragmentArtistDetail target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different class. A layout
        // mismatch therefore fails immediately at bind time.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mGenresRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_genres, "field 'mGenresRecyclerView'", RecyclerView.class);
        target.mTabsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_tabs, "field 'mTabsRecyclerView'", RecyclerView.class);
        target.mMrec = Utils.findRequiredViewAsType(source, R.id.mrec, "field 'mMrec'", AdView.class);
        target.mAlbumsLabel = Utils.findRequiredViewAsType(source, R.id.albums, "field 'mAlbumsLabel'", TextView.class);
        target.mAlbumsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_albums, "field 'mAlbumsRecyclerView'", RecyclerView.class);
        target.mSimilarArtistsLabel = Utils.findRequiredViewAsType(source, R.id.similar_artists, "field 'mSimilarArtistsLabel'", TextView.class);
        target.mSimilarArtistsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_similar_artists, "field 'mSimilarArtistsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before touching the fields makes a repeated unbind throw
        // IllegalStateException.
        FragmentArtistDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNestedScrollView = null;
        target.mGenresRecyclerView = null;
        target.mTabsRecyclerView = null;
        // Once mMrec is null, the fragment's onResume, onPause and onDestroy skip the ad calls
        // because of their null checks.
        target.mMrec = null;
        target.mAlbumsLabel = null;
        target.mAlbumsRecyclerView = null;
        target.mSimilarArtistsLabel = null;
        target.mSimilarArtistsRecyclerView = null;
    }
}
