package zalvanex.layouter.placer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the placers that attach views as normal children, after or before the current ones.
 */
public class RealPlacerFactory implements IPlacerFactory {

    private final IPlacer mAtEndPlacer;
    private final IPlacer mAtStartPlacer;

    public RealPlacerFactory(RecyclerView.LayoutManager layoutManager) {
        mAtEndPlacer = new RealAtEndPlacer(layoutManager);
        mAtStartPlacer = new RealAtStartPlacer(layoutManager);
    }

    @Override
    public IPlacer getAtEndPlacer() {
        return mAtEndPlacer;
    }

    @Override
    public IPlacer getAtStartPlacer() {
        return mAtStartPlacer;
    }
}
