/*
 * A numeric point that passes its x and y to AbstractPoint unchanged.
 */
package belroren.charts.model;

class NumericPointImpl extends AbstractPoint implements NumericPoint {

    NumericPointImpl(double x, double y) {
        super(x, y);
    }
}
