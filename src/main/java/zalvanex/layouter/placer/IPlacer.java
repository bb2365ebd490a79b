/*
 * Strategy for attaching a view to the layout manager; implementations differ in position and in
 * disappearing status.
 */
package zalvanex.layouter.placer;

import android.view.View;

public interface IPlacer {
    void addView(View view);
}
