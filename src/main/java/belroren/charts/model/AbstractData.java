/*
 * Holds a chart's series and their point extremes, all set by setSeries. It copies the list, scans
 * every point for the smallest and largest x and y, then asks GridUtils for one grid per axis. The
 * axis getters read those grids, so setSeries must run before them.
 */
package belroren.charts.model;

import java.text.Format;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data state shared by the numeric and time data. setSeries finds the extremes of all points of
 * all series and lets GridUtils derive the axis bounds, intervals and formats from them.
 */
class AbstractData<S extends Series> implements Data {

    /**
     * Whether the x axis holds times in milliseconds, formatted as dates.
     */
    private final boolean xIsDate;

    /**
     * Starts empty so getSeries does not return null before setSeries.
     */
    private List<S> series = Collections.emptyList();

    /**
     * The extremes start at the opposite infinities so that the first point sets both; with no
     * points they stay there and go to GridUtils as they are.
     */
    private double minXValue = Double.POSITIVE_INFINITY;

    private double maxXValue = Double.NEGATIVE_INFINITY;

    private double minYValue = Double.POSITIVE_INFINITY;

    private double maxYValue = Double.NEGATIVE_INFINITY;

    private GridUtils.GridParameters xGrid;

    private GridUtils.GridParameters yGrid;

    AbstractData(boolean xIsDate) {
        this.xIsDate = xIsDate;
    }

    void setSeries(List<S> series) {
        // Copied and wrapped, so later changes to the caller's list do not reach this data.
        this.series = Collections.unmodifiableList(new ArrayList<S>(series));
        for (S s : this.series) {
            for (Point point : s.getPoints()) {
                minXValue = Math.min(minXValue, point.getX());
                maxXValue = Math.max(maxXValue, point.getX());
                minYValue = Math.min(minYValue, point.getY());
                maxYValue = Math.max(maxYValue, point.getY());
            }
        }
        // Only the x grid may use date formats; for y values 1 to 73 the y grid comes out as 0 to
        // 80 in steps of 20.
        xGrid = GridUtils.calculateGrids(minXValue, maxXValue, xIsDate);
        yGrid = GridUtils.calculateGrids(minYValue, maxYValue, false);
    }

    public List<S> getSeries() {
        return this.series;
    }

    public double getMinXValue() {
        return this.minXValue;
    }

    public double getMaxXValue() {
        return this.maxXValue;
    }

    public double getMinYValue() {
        return this.minYValue;
    }

    public double getMaxYValue() {
        return this.maxYValue;
    }

    /**
     * Until setSeries runs, xGrid is null and this throws NullPointerException.
     */
    public double getXAxisMin() {
        return xGrid.getMin();
    }

    public double getXAxisMax() {
        return xGrid.getMax();
    }

    public double getXGridInterval() {
        return xGrid.getGridInterval();
    }

    public Format getXFormat() {
        return xGrid.getFormat();
    }

    public double getYAxisMin() {
        return yGrid.getMin();
    }

    public double getYAxisMax() {
        return yGrid.getMax();
    }

    public double getYGridInterval() {
        return yGrid.getGridInterval();
    }

    public Format getYFormat() {
        return yGrid.getFormat();
    }
}
