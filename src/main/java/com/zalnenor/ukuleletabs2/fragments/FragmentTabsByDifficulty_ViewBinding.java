/*
 * Binds a FragmentTabsByDifficulty to the views inside a given root view and sends clicks on its
 * three difficulty labels to the fragment's handlers. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the target. It keeps its own reference to
 * each of the three clickable views so that unbind can detach their listeners later. unbind may
 * run only once: it clears every bound field and listener, and a second call throws.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

public class FragmentTabsByDifficulty_ViewBinding implements Unbinder {
  private FragmentTabsByDifficulty target;

  /**
   * Beginner label, kept only so unbind can remove its click listener. The next two fields do the
   * same for the intermediate and advanced labels.
   */
  private View view7f0a034e;

  private View view7f0a0352;

  private View view7f0a034d;

  /**
   * ButterKnife's findRequiredView and castView throw if a view id is missing from the layout or
   * has a different type, so the layout must contain all six views.
   */
  public FragmentTabsByDifficulty_ViewBinding(final FragmentTabsByDifficulty target, View source) {
    this.target = target;

    View view;
    target.mDifficultiesLayout = Utils.findRequiredViewAsType(source, R.id.difficulty_scrollview, "field 'mDifficultiesLayout'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.text_view_beginner, "field 'mBeginner' and method 'onBeginnerClick'");
    target.mBeginner = Utils.castView(view, R.id.text_view_beginner, "field 'mBeginner'", TextView.class);
    view7f0a034e = view;
    // The debouncing listener guards against repeated rapid clicks; each accepted click calls the
    // fragment's handler for that label.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeginnerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_intermediate, "field 'mIntermediate' and method 'onIntermediateClick'");
    target.mIntermediate = Utils.castView(view, R.id.text_view_intermediate, "field 'mIntermediate'", TextView.class);
    view7f0a0352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntermediateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_advanced, "field 'mAdvanced' and method 'onAdvancedClick'");
    target.mAdvanced = Utils.castView(view, R.id.text_view_advanced, "field 'mAdvanced'", TextView.class);
    view7f0a034d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvancedClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_taby_by_difficulty, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    FragmentTabsByDifficulty target = this.target;
    // The target doubles as the "still bound" flag, so a second unbind fails fast instead of
    // clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDifficultiesLayout = null;
    target.mBeginner = null;
    target.mIntermediate = null;
    target.mAdvanced = null;
    target.mRecyclerView = null;
    target.mProgressLayout = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    view7f0a034e.setOnClickListener(null);
    view7f0a034e = null;
    view7f0a0352.setOnClickListener(null);
    view7f0a0352 = null;
    view7f0a034d.setOnClickListener(null);
    view7f0a034d = null;
  }
}
