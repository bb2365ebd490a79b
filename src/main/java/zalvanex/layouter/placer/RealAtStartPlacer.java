/*
 * Attaches each view as a regular child at index 0, so it comes before all existing children.
 */
package zalvanex.layouter.placer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RealAtStartPlacer extends AbstractPlacer implements IPlacer {

    RealAtStartPlacer(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void addView(View view) {
        getLayoutManager().addView(view, 0);
    }
}
