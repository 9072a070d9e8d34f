/*
 * A numeric series whose numeric points are the very list getPoints returns.
 */
package belroren.charts.model;

import java.util.Collection;

class NumericSeriesImpl extends AbstractSeries<NumericPoint> implements NumericSeries {

    public Collection<NumericPoint> getNumericPoints() {
        return getPoints();
    }
}
