package zalvanex.layouter;

/**
 * The layout's extent along the scrolling axis: the measure mode and the end coordinate.
 */
public interface IStateFactory {
    int getSizeMode();

    int getEnd();
}
