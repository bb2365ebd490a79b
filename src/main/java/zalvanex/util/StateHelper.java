/*
 * Treats a state factory as infinite only when both its size mode and its end value are zero.
 */
package zalvanex.util;

import zalvanex.layouter.IStateFactory;

public class StateHelper {

    public static boolean isInfinite(IStateFactory stateFactory) {
        return stateFactory.getSizeMode() == 0
                && stateFactory.getEnd() == 0;
    }
}
