/*
 * Supplies the placers for adding views at the end or at the start of the children.
 */
package zalvanex.layouter.placer;

public interface IPlacerFactory {
    IPlacer getAtEndPlacer();

    IPlacer getAtStartPlacer();
}
