/*
 * Draws each chart kind on RecordingCanvas and checks the recorded operations: XYChart's labels,
 * grid lines, ticks and axes; LineChart's lines, symbols and legend; ScatterChart's dots;
 * BarChart's bars; attributes read from XML; and PieChart's measuring. Most cases share data() and
 * place points through scaled, which repeats the chart's mapping from data to pixels.
 */
package belroren.charts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import belroren.charts.R;
import belroren.charts.model.NumericData;
import belroren.charts.model.NumericSeries;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    /**
     * Pixel positions are floats, so they are compared to a hundredth of a pixel.
     */
    private static final float DELTA = 0.01f;

    private final Context context = RuntimeEnvironment.getApplication();

    /** x from 0 to 4, y from 1 to 73: a red series and one with the default colour. */
    private static NumericData data() {
        // Its x values 0, 1, 2 and 4 and y values 1 to 73 give axes of 0 to 4 by 1 and 0 to 80 by
        // 20.
        return new NumericData.Builder()
                .addSeries(new NumericSeries.Builder().withTitle("alpha").withColor(Color.RED).addPoint(0, 1).addPoint(2, 7).build(),
                        new NumericSeries.Builder().withTitle("beta").addPoint(1, 3).addPoint(4, 73).build())
                .build();
    }

    /** The pixel that a data point is drawn at, against the labelled axes: x 0 to 4, y 0 to 80. */
    private static float[] scaled(XYChart chart, double x, double y) {
        // x moves right from axisX1 over 4 data units; y moves up from axisY1, the bottom, over 80
        // units, so y 40 sits halfway between axisY1 and axisY2.
        return new float[] {
                chart.axisX1 + (float) x * (chart.axisX2 - chart.axisX1) / 4,
                chart.axisY1 - (float) y * (chart.axisY1 - chart.axisY2) / 80};
    }

    @Test
    public void xyChartDrawsLabelsGridAndAxes() {
        XYChart chart = new XYChart(context);
        chart.setChartLabel("Sales");
        chart.setXAxisLabel("Day");
        chart.setYAxisLabel("Count");
        chart.setChartLabelSize(18);
        chart.setGridLabelSize(12);
        chart.setGridLabelColor(Color.BLUE);
        chart.setGridLabelTickLength(5);
        chart.setGridLineColor(Color.GRAY);
        chart.setXAxisColor(Color.RED);
        chart.setYAxisColor(Color.GREEN);
        chart.setXAxisVisible(true);
        chart.setYAxisVisible(true);
        chart.setData(data());
        RecordingCanvas canvas = RecordingCanvas.draw(chart);

        // Besides the three labels, grid labels from both axes appear, from 0 and 1 on x up to 20
        // and 80 on y.
        assertTrue(canvas.texts().containsAll(Arrays.asList("Sales", "Day", "Count", "0", "1", "4", "20", "80")));
        // Five grid lines per axis, x at 0 to 4 and y at 0, 20, 40, 60 and 80, and one tick each
        // in the grid label colour.
        assertEquals(5 + 5, canvas.ops("line", Color.GRAY).size());
        assertEquals(5 + 5, canvas.ops("line", Color.BLUE).size());
        // The x axis stops 3 pixels short of the right edge, while axisX1 and axisY2 stay inside
        // the view.
        assertTrue(chart.axisX1 > 0 && chart.axisX2 == RecordingCanvas.WIDTH - 3);
        assertTrue(chart.axisY2 > 0 && chart.axisY1 < RecordingCanvas.HEIGHT);
        // The x axis is a horizontal line at axisY1 and the y axis a vertical one at axisX1.
        assertEquals(new RectF(chart.axisX1, chart.axisY1, chart.axisX2, chart.axisY1), canvas.ops("line", Color.RED).get(0).at);
        assertEquals(new RectF(chart.axisX1, chart.axisY1, chart.axisX1, chart.axisY2), canvas.ops("line", Color.GREEN).get(0).at);

        chart.setXAxisVisible(false);
        chart.setYAxisVisible(false);
        canvas = RecordingCanvas.draw(chart);
        // Hidden axes draw no lines in their colours.
        assertEquals(0, canvas.ops("line", Color.RED).size() + canvas.ops("line", Color.GREEN).size());
    }

    @Test
    public void lineChartDrawsEachSeriesAsALineWithSymbolsAndALegend() {
        LineChart chart = new LineChart(context);
        chart.setSymbolSize(6);
        chart.setData(data());
        RecordingCanvas canvas = RecordingCanvas.draw(chart);

        float[] from = scaled(chart, 0, 1);
        float[] to = scaled(chart, 2, 7);
        // The first red line joins the first two points of the red series.
        RectF segment = canvas.ops("line", Color.RED).get(0).at;
        assertEquals(from[0], segment.left, DELTA);
        assertEquals(from[1], segment.top, DELTA);
        assertEquals(to[0], segment.right, DELTA);
        assertEquals(to[1], segment.bottom, DELTA);
        // The second series has no colour, so it takes the second default colour; its two points
        // give a single segment.
        assertEquals(1, canvas.ops("line", XYChart.DEFAULT_SERIES_COLORS[1]).size());
        // Two symbols for the points and one in the legend, each in the colour of its line.
        assertEquals(3, canvas.ops("arc", Color.RED).size());
        // The second series draws its symbols as rectangles, so its count comes from rect
        // operations.
        assertEquals(3, canvas.ops("rect", XYChart.DEFAULT_SERIES_COLORS[1]).size());
        assertTrue(canvas.texts().containsAll(Arrays.asList("alpha", "beta")));

        // New data replaces the legend's titles on the next draw.
        chart.setData(new NumericData.Builder().addSeries(new NumericSeries.Builder().withTitle("gamma").addPoint(0, 1).build()).build());
        assertTrue(RecordingCanvas.draw(chart).texts().contains("gamma"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void xyChartLaysOutAgainWhenItsDataAndLabelsChange() {
        XYChart chart = new XYChart(context);
        chart.setData(data());
        RecordingCanvas.draw(chart);
        // Clearing the flag lets the check below show that setData itself invalidates.
        shadowOf(chart).clearWasInvalidated();
        // x from 0 to 0.06 in steps of 0.01, which do not add up exactly; y labels up to "80,000".
        chart.setData(new NumericData.Builder()
                .addSeries(new NumericSeries.Builder().addPoint(0, 0).addPoint(0.06, 80000).build()).build());
        assertTrue(shadowOf(chart).wasInvalidated());
        chart.setYAxisLabel("Count");
        RecordingCanvas canvas = RecordingCanvas.draw(chart);

        // Seven x grid lines for 0 to 0.06 show that the inexact steps still reach the last one;
        // five y lines cover 0 to 80,000.
        assertEquals(7 + 5, canvas.ops("line", Color.parseColor("#DADADA")).size());
        assertTrue(canvas.texts().containsAll(Arrays.asList("0.06", "80,000")));
        // The rotated y-axis label ends left of the widest y grid label, which is right-aligned.
        Paint paint = new Paint();
        paint.setTextSize(chart.getGridLabelSize());
        Rect widest = new Rect();
        paint.getTextBounds("80,000", 0, 6, widest);
        // The test takes the y passed to drawText for the rotated label as its right edge.
        float labelRight = canvas.text("Count").at.top;
        // A right-aligned label is drawn from its right edge, so its left edge lies one label
        // width further left.
        float gridLabelLeft = canvas.text("80,000").at.left - widest.width();
        assertTrue(labelRight + " < " + gridLabelLeft, labelRight < gridLabelLeft);
    }

    @Test
    public void chartsMadeInCodeDrawASinglePointInsideTheAxes() {
        // A single point has no span on either axis, so the grids widen around it and it lands at
        // the centre.
        NumericData one = new NumericData.Builder()
                .addSeries(new NumericSeries.Builder().withColor(Color.RED).addPoint(2, 5).build()).build();
        for (XYChart chart : new XYChart[] {new LineChart(context), new ScatterChart(context)}) {
            chart.setData(one);
            RectF dot = RecordingCanvas.draw(chart).ops("arc", Color.RED).get(0).at;
            assertEquals((chart.axisX1 + chart.axisX2) / 2, dot.centerX(), DELTA);
            assertEquals((chart.axisY1 + chart.axisY2) / 2, dot.centerY(), DELTA);
            // Without setSymbolSize, the line chart's dot is 7 pixels wide and the scatter chart's
            // is 3.
            assertEquals(chart instanceof LineChart ? 7 : 3, dot.width(), DELTA);
        }
    }

    @Test
    public void scatterChartDrawsADotAPoint() {
        ScatterChart chart = new ScatterChart(context);
        chart.setSymbolSize(4);
        chart.setData(data());
        RecordingCanvas canvas = RecordingCanvas.draw(chart);

        // Dots come in point order, so index 1 is (4, 73).
        List<RecordingCanvas.Op> dots = canvas.ops("arc", XYChart.DEFAULT_SERIES_COLORS[1]);
        assertEquals(2, dots.size());
        float[] top = scaled(chart, 4, 73);
        assertEquals(top[0], dots.get(1).at.centerX(), DELTA);
        assertEquals(top[1], dots.get(1).at.centerY(), DELTA);
        // The dot's width equals the symbol size of 4.
        assertEquals(4, dots.get(1).at.width(), DELTA);
        assertEquals(2, canvas.ops("arc", Color.RED).size());
    }

    @Test
    public void barChartDrawsABarAPointSeriesInOrder() {
        BarChart chart = new BarChart(context);
        chart.setData(data());
        RecordingCanvas canvas = RecordingCanvas.draw(chart);

        List<RecordingCanvas.Op> red = canvas.ops("rect", Color.RED);
        List<RecordingCanvas.Op> other = canvas.ops("rect", XYChart.DEFAULT_SERIES_COLORS[1]);
        assertEquals(2, red.size());
        assertEquals(2, other.size());
        // Every red bar is drawn before the other series' first bar, because the series are drawn
        // in order.
        assertTrue(canvas.ops.indexOf(red.get(1)) < canvas.ops.indexOf(other.get(0)));
        float[] point = scaled(chart, 2, 7);
        RectF bar = red.get(1).at;
        assertEquals(point[0], bar.centerX(), DELTA);
        // A bar runs from its point's y down to the x axis at axisY1.
        assertEquals(point[1], bar.top, DELTA);
        assertEquals(chart.axisY1, bar.bottom, DELTA);
        assertEquals(scaled(chart, 4, 73)[1], other.get(1).at.top, DELTA);
        // The closest x values are 1 apart, so each bar is half of that wide.
        assertEquals((chart.axisX2 - chart.axisX1) / 8, bar.width(), DELTA);
        // Each bar spans 0.25 on each side of its x, so the bar at 0 ends at 0.25, before the one
        // at 1 begins at 0.75.
        assertTrue(red.get(0).at.right < other.get(0).at.left);
    }

    @Test
    public void chartsFromXmlReadTheirAttributes() {
        // Attribute values are given as text, including the series in ModelUtils' string form.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.chartLabel, "Sales")
                .addAttribute(R.attr.gridLabelSize, "20")
                .addAttribute(R.attr.xAxisVisible, "false")
                .addAttribute(R.attr.numericDataPrototype, "0,1 2,7;1,3 4,73")
                .addAttribute(R.attr.symbolSize, "4.5")
                .build();
        LineChart chart = new LineChart(context, attrs);
        assertEquals("Sales", chart.getChartLabel());
        assertEquals(20, chart.getGridLabelSize());
        assertEquals(false, chart.getXAxisVisible());
        assertEquals(true, chart.getYAxisVisible());
        // Unset attributes fall back to defaults, such as black for the chart label.
        assertEquals(Color.BLACK, chart.getChartLabelColor());
        assertEquals(4.5f, chart.getSymbolSize(), 0);
        assertEquals(2, chart.getData().getSeries().size());
        assertEquals(73, chart.getData().getMaxYValue(), 0);

        // With no attributes the chart has no data, an empty label and a symbol size of 3.
        ScatterChart plain = new ScatterChart(context, Robolectric.buildAttributeSet().build());
        assertNull(plain.getData());
        assertEquals("", plain.getChartLabel());
        assertEquals(3f, plain.getSymbolSize(), 0);
        assertNull(ModelUtils.fromString(" "));
    }

    @Test
    public void pieChartMeasuresItself() {
        PieChart chart = new PieChart(context);
        // With an exact width of 801 and a height of at most 1000, a portrait chart takes a height
        // of 600.
        chart.measure(View.MeasureSpec.makeMeasureSpec(801, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(801, chart.getMeasuredWidth());
        assertEquals(600, chart.getMeasuredHeight());
        chart.measure(View.MeasureSpec.makeMeasureSpec(801, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        // An exact height is kept as given.
        assertEquals(500, chart.getMeasuredHeight());

        // In landscape the same measure takes the whole 1000.
        RuntimeEnvironment.setQualifiers("+land");
        PieChart landscape = new PieChart(context);
        landscape.measure(View.MeasureSpec.makeMeasureSpec(801, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(1000, landscape.getMeasuredHeight());
    }
}
