/*
 * Implements the layout spy with an empty method, so layout passes go unobserved.
 */
package zalvanex.util.testing;

import androidx.recyclerview.widget.RecyclerView;

public class EmptySpy implements ISpy {
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // do nothing
    }
}
