/*
 * Hook that receives the recycler and state of a layout pass over the children.
 */
package zalvanex.util.testing;

import androidx.recyclerview.widget.RecyclerView;

public interface ISpy {
    void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state);
}
