/*
 * Hands each view to the layout manager as a disappearing view appended after the existing
 * children, for views animating out.
 */
package zalvanex.layouter.placer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DisappearingViewAtEndPlacer extends AbstractPlacer {
    DisappearingViewAtEndPlacer(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void addView(View view) {
        getLayoutManager().addDisappearingView(view);
    }
}
