/*
 * Checks the model builders and GridUtils: the bounds, grids and formats that data takes from its
 * points, date formats for time data, outward rounding of grids, and the builders' null checks and
 * single use.
 */
package belroren.charts.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ModelTest {

    private static final long DAY = 86400000L;

    @Test
    public void numericDataTakesItsBoundsFromThePoints() {
        // The first series gets (2, 7) before (0, 1), and the second lists x 4 before 1, so the
        // checks below show that points come back in x order.
        NumericData data = new NumericData.Builder()
                .addSeries(new NumericSeries.Builder().withTitle("a").withColor(7)
                                .addPoint(2, 7).addPoint(new NumericPoint.Builder(0, 1).build()).build(),
                        new NumericSeries.Builder().addPoints(new NumericPoint.Builder(4, 73).build(),
                                new NumericPoint.Builder(1, 3).build()).build())
                .build();
        assertEquals(2, data.getSeries().size());
        Series first = data.getSeries().iterator().next();
        assertEquals("a", first.getTitle());
        assertEquals(7, first.getColor());
        assertEquals("[0.0, 2.0]", xs(first));
        assertEquals(0, data.getMinXValue(), 0);
        assertEquals(4, data.getMaxXValue(), 0);
        assertEquals(1, data.getMinYValue(), 0);
        assertEquals(73, data.getMaxYValue(), 0);
        assertEquals(0, data.getYAxisMin(), 0);
        // The y extremes 1 and 73 widen outward to whole steps of 20, giving an axis of 0 to 80.
        assertEquals(80, data.getYAxisMax(), 0);
        assertEquals(20, data.getYGridInterval(), 0);
        assertEquals(0, data.getXAxisMin(), 0);
        assertEquals(4, data.getXAxisMax(), 0);
        assertEquals(1, data.getXGridInterval(), 0);
        // The x format groups thousands and drops the fraction, so 1234.4 prints as 1,234.
        assertEquals("1,234", data.getXFormat().format(1234.4));
    }

    @Test
    public void timeDataFormatsItsXAxisAsDates() {
        long start = 1700000000000L;
        TimeSeries series = new TimeSeries.Builder()
                .addPoint(new TimePoint.Builder(start + 10 * DAY, 5).build())
                .addPoints(new TimePoint.Builder(new java.util.Date(start), 2).build())
                .build();
        // The point at start was added second but comes first, since its x is smaller.
        assertEquals(start, series.getTimePoints().iterator().next().getTimeInMillis());
        TimeData data = new TimeData.Builder().addSeries(series).build();
        assertEquals(start, data.getMinXValue(), 0);
        // A span of ten days gets the month-and-day pattern.
        assertEquals(new SimpleDateFormat("MMM d").format(start), data.getXFormat().format(start));
        assertEquals("5", data.getYFormat().format(5.0));
    }

    @Test
    public void gridsRoundOutwardAndFormatBySpan() {
        // -13 rounds down to -20 and 47 up to 50 on a step of 10.
        GridUtils.GridParameters negative = GridUtils.calculateGrids(-13, 47, false);
        assertEquals(-20, negative.getMin(), 0);
        assertEquals(50, negative.getMax(), 0);
        assertEquals(10, negative.getGridInterval(), 0);

        // Small values get a step of 0.01 and a format with two decimals.
        GridUtils.GridParameters small = GridUtils.calculateGrids(0.013, 0.047, false);
        assertEquals(0.01, small.getGridInterval(), 1e-12);
        assertEquals(0.05, small.getMax(), 1e-12);
        assertEquals("0.01", small.getFormat().format(0.0123));

        // A single value 5 has no span, so the grid widens it to 4 to 6 in half steps.
        GridUtils.GridParameters single = GridUtils.calculateGrids(5, 5, false);
        assertEquals(4, single.getMin(), 0);
        assertEquals(6, single.getMax(), 0);
        assertEquals(0.5, single.getGridInterval(), 0);
        assertEquals("5.5", single.getFormat().format(5.5));

        // A span of 90000 ms takes a minute.second pattern, and one of 200000000000 ms a year
        // pattern.
        assertEquals("m.s", ((SimpleDateFormat) GridUtils.getDateFormat(90000L)).toPattern());
        assertEquals("yyyy", ((SimpleDateFormat) GridUtils.getDateFormat(200000000000L)).toPattern());
    }

    @Test
    public void buildersRejectNullsAndSecondUse() {
        NumericSeries.Builder series = new NumericSeries.Builder().withTitle(null);
        try {
            // The null is the second argument, and the message counts arguments from 1.
            series.addPoints(new NumericPoint.Builder(1, 1).build(), null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Can not handle a null NumericPoint at argument: 2", e.getMessage());
        }
        // Two points at x 1 leave a single point, since the points are kept by x.
        NumericSeries built = series.addPoint(1, 1).addPoint(1, 9).build();
        // A null title is stored as the empty string.
        assertEquals("", built.getTitle());
        assertEquals(1, built.getNumericPoints().size());
        try {
            // The builder was already used by build above, so a second build fails.
            series.build();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("already been used"));
        }
        try {
            // A single null series is rejected as argument 1, with its type named.
            new TimeData.Builder().addSeries((TimeSeries) null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Can not accept a null TimeSeries at argument: 1", e.getMessage());
        }
    }

    private static String xs(Series series) {
        List<Double> xs = new ArrayList<Double>();
        for (Point point : series.getPoints()) {
            xs.add(point.getX());
        }
        return xs.toString();
    }
}
