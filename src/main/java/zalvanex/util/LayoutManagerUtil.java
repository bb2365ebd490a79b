/*
 * Posts a layout request on the next animation frame and asks that the layout which follows run
 * simple item animations.
 */
package zalvanex.util;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerUtil {
    public static void requestLayoutWithAnimations(RecyclerView.LayoutManager layoutManager) {
        layoutManager.postOnAnimation(() -> {
            layoutManager.requestLayout();
            layoutManager.requestSimpleAnimationsInNextLayout();
        });
    }
}
