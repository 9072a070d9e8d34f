/*
 * A time series whose time points are the list getPoints returns.
 */
package belroren.charts.model;

import java.util.Collection;

class TimeSeriesImpl extends AbstractSeries<TimePoint> implements TimeSeries {

    public Collection<TimePoint> getTimePoints() {
        return getPoints();
    }
}
