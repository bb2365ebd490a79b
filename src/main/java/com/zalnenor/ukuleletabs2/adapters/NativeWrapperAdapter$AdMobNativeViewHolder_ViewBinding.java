/*
 * Connects a native ad row's view holder to the views of its inflated layout and later releases
 * them. The constructor looks up each id in the source view, casts the view to the field's type
 * and assigns it to the holder. Unbind then clears every field so the holder no longer keeps the
 * views, and it can succeed only once per binding.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalnenor.ukuleletabs2.R;

public class NativeWrapperAdapter$AdMobNativeViewHolder_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind; a null value marks the binding as already cleared.
	 */
	private NativeWrapperAdapter.AdMobNativeViewHolder target;

	public NativeWrapperAdapter$AdMobNativeViewHolder_ViewBinding(NativeWrapperAdapter.AdMobNativeViewHolder target, View source) {
		this.target = target;

		// A missing id or a view of another type makes the lookup throw, so the layout must hold
		// all eight views.
		target.mRoot = Utils.findRequiredViewAsType(source, R.id.native_root, "field 'mRoot'", CardView.class);
		target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", UnifiedNativeAdView.class);
		target.mMediaView = Utils.findRequiredViewAsType(source, R.id.ad_media, "field 'mMediaView'", MediaView.class);
		target.mAdAttribution = Utils.findRequiredViewAsType(source, R.id.ad_attribution, "field 'mAdAttribution'", TextView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'mTitle'", TextView.class);
		target.mBody = Utils.findRequiredViewAsType(source, R.id.ad_body, "field 'mBody'", TextView.class);
		target.mAdChoices = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'mAdChoices'", AdChoicesView.class);
		target.mAdAction = Utils.findRequiredViewAsType(source, R.id.ad_call_to_action, "field 'mAdAction'", Button.class);
	}

	public void unbind() {
		NativeWrapperAdapter.AdMobNativeViewHolder target = this.target;
		// A second call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRoot = null;
		target.mAdView = null;
		target.mMediaView = null;
		target.mAdAttribution = null;
		target.mTitle = null;
		target.mBody = null;
		target.mAdChoices = null;
		target.mAdAction = null;
	}
}
