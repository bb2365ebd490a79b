package zalvanex.layouter.placer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the placers: holds the layout manager the views are added to.
 */
abstract class AbstractPlacer implements IPlacer {

    private final RecyclerView.LayoutManager mLayoutManager;

    AbstractPlacer(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
}
