/*
 * Binds the tab edit fragment's title, artist and info labels, text input, loading view and root
 * layout into its fields by id, without any listeners. Each lookup fails if the view is missing or
 * has another type. unbind may run only once; it drops the target reference and nulls the six
 * fields so the fragment no longer holds its views.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.LoadingView;

public class FragmentTabEdit_ViewBinding implements Unbinder {
  private FragmentTabEdit target;

  public FragmentTabEdit_ViewBinding(FragmentTabEdit target, View source) {
    this.target = target;

    target.mSongTitle = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'mSongTitle'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    target.mEditInfo = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'mEditInfo'", TextView.class);
    target.mSongInput = Utils.findRequiredViewAsType(source, R.id.edit_song, "field 'mSongInput'", EditText.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentTabEdit target = this.target;
    // A second call throws because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSongTitle = null;
    target.mArtist = null;
    target.mEditInfo = null;
    target.mSongInput = null;
    target.mLoadingView = null;
    target.mRoot = null;
  }
}
