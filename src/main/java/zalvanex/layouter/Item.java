package zalvanex.layouter;

import android.view.View;

/**
 * A measured view of a row with the width and height it takes, margins and decorations included.
 */
public record Item(View view, int width, int height) {
}
