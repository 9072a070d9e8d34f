package belroren.charts.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.text.Format;

import belroren.charts.model.Data;
import belroren.charts.model.Series;

/**
 * Base view for x/y charts. From the current Data it draws the chart label, the axis labels, the
 * grid labels, the tick marks, the dashed grid lines and the axes. The protected axis pixel
 * bounds, the default series colours and symbols, and the internal padding setters are left for
 * subclasses.
 */
public class XYChart extends View {

    //**********************************************************************************
    // CONSTANTS

    private static final String TAG = XYChart.class.getName();

    /**
     * Used with ASPECT_RATIO_WIDTH as 3 / 4.0 = 0.75. The width is a double, so the division is
     * not integer division, which would give 0.
     */
    private static final int ASPECT_RATIO_HEIGHT = 3;

    private static final double ASPECT_RATIO_WIDTH = 4.0;

    // Default padding on each side, in pixels.
    private static final int PADDING = 3;

    private static final String DEFAULT_CHART_LABEL = "";

    private static final int DEFAULT_CHART_LABEL_SIZE = 18;

    private static final int DEFAULT_GRID_LABEL_SIZE = 12;

    private static final int DEFAULT_GRID_LABEL_TICK_LENGTH = 5;

    private static final boolean DEFAULT_GRID_LINES_VISIBLE = true;

    private static final String DEFAULT_X_AXIS_LABEL = "";

    private static final int DEFAULT_X_AXIS_LABEL_SIZE = 12;

    private static final boolean DEFAULT_X_AXIS_VISIBLE = true;

    private static final String DEFAULT_Y_AXIS_LABEL = "";

    private static final int DEFAULT_Y_AXIS_LABEL_SIZE = 12;

    private static final boolean DEFAULT_Y_AXIS_VISIBLE = true;

    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#FFFFFF");

    protected static final int[] DEFAULT_SERIES_COLORS = {
        Color.parseColor("#9C1028"),
        Color.parseColor("#073142"),
        Color.parseColor("#00658F"),
        Color.parseColor("#5C5809"),
        Color.parseColor("#DBD10B"),
    };

    protected static final SYMBOL[] DEFAULT_SERIES_SYMBOLS = {
        SYMBOL.CIRCLE,
        SYMBOL.SQUARE,
        SYMBOL.TRIANGLE,
        SYMBOL.PLUS,
        SYMBOL.HOLLOW_CIRCLE,
        SYMBOL.HOLLOW_SQUARE,
        SYMBOL.HOLLOW_TRIANGLE,
        SYMBOL.X,
    };

    private static final int DEFAULT_CHART_LABEL_COLOR = Color.parseColor("#000000");

    private static final int DEFAULT_GRID_LABEL_COLOR = Color.parseColor("#000000");

    private static final int DEFAULT_GRID_LINE_COLOR = Color.parseColor("#DADADA");

    private static final int DEFAULT_X_AXIS_COLOR = Color.parseColor("#000000");

    private static final int DEFAULT_X_AXIS_LABEL_COLOR = Color.parseColor("#000000");

    private static final int DEFAULT_Y_AXIS_COLOR = Color.parseColor("#000000");

    private static final int DEFAULT_Y_AXIS_LABEL_COLOR = Color.parseColor("#000000");

    /**
     * Each constant is one setup of the single shared Paint, applied by setPaintSettings just
     * before the matching draw call.
     */
    private enum PAINT_SETTINGS {
        CHART_LABEL,
        GRID_LABEL,
        GRID_LINE_HORIZONTAL,
        GRID_LINE_HORIZONTAL_TICKS,
        GRID_LINE_VERTICAL,
        GRID_LINE_VERTICAL_TICKS,
        X_AXIS,
        X_AXIS_LABEL,
        Y_AXIS,
        Y_AXIS_LABEL
    }

    protected enum SYMBOL {
        CIRCLE,
        TRIANGLE,
        SQUARE,
        PLUS,
        HOLLOW_CIRCLE,
        HOLLOW_TRIANGLE,
        HOLLOW_SQUARE,
        X
    }

    //**********************************************************************************
    // MEMBERS

    private boolean backgroundAttributeSet = false;

    private int chartLabelColor;

    private float chartLabelHeight;

    private boolean chartLabelHeightDirty = true;

    private int chartLabelSize;

    private int gridLabelColor;

    private int gridLabelSize;

    private int gridLabelTickLength;

    private int gridLineColor;

    private boolean gridLinesVisible;

    protected Data data;

    private int xAxisColor;

    private int xAxisGridLabelHeight;

    private boolean xAxisGridLabelHeightDirty = true;

    private int xAxisLabelColor;

    private int xAxisLabelHeight;

    private boolean xAxisLabelHeightDirty = true;

    private int xAxisLabelSize;

    private boolean xAxisVisible;

    private int yAxisColor;

    private int yAxisGridLabelWidth;

    private boolean yAxisGridLabelWidthDirty = true;

    private int yAxisLabelColor;

    private int yAxisLabelSize;

    private int yAxisLabelWidth;

    private boolean yAxisLabelWidthDirty = true;

    private boolean yAxisVisible;

    private String xAxisLabel;

    private String yAxisLabel;

    private String chartLabel;

    private Paint paint;

    /*
     * These are the internal padding values for the axes. Subclasses must define these values if they
     * want their axes to seem more attached to the data points.
     */
    private float internalPaddingBottom;

    private float internalPaddingLeft;

    private float internalPaddingRight;

    private float internalPaddingTop;

    /*
     * Start pixel of x-axis.
     */
    protected float axisX1;

    /*
     * End pixel of x-axis.
     */
    protected float axisX2;

    /*
     * Start pixel of y-axis.
     */
    protected float axisY1;

    /*
     * End pixel of y-axis.
     */
    protected float axisY2;

    /*
     * Vertical offset for the chart label.
     */
    private float chartLabelYOffset;

    /*
     * Horizontal offset for the y-axis label.
     */
    private float yAxisLabelXOffset;

    /*
     * Horizontal offset for the y-axis grid labels.
     */
    private float yAxisGridLabelXOffset;

    /*
     * Vertical offset for the x-axis label.
     */
    private float xAxisLabelYOffset;

    /*
     * Vertical offset for the x-axis grid labels.
     */
    private float xAxisGridLabelYOffset;

    /*
     * x-offset of the y-axis ticks.
     */
    private float yAxisTickXOffset;

    /*
     * y-offset of the x-axis ticks.
     */
    private float xAxisTickYOffset;

    //**********************************************************************************
    // CONSTRUCTORS

    public XYChart(Context context) {
        this(context, null);
    }

    /**
     * A null attributeSet, as from the one-argument constructor, gives every attribute its default.
     */
    public XYChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Is the background attribute set?
        for (int i = 0; attributeSet != null && i < attributeSet.getAttributeCount(); i++) {
            String attributeName = attributeSet.getAttributeName(i);
            if (attributeName != null && attributeName.equalsIgnoreCase("background")) {
                backgroundAttributeSet = true;
            }
        }
        if (!backgroundAttributeSet) {
            // Use default widget background color.
            setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        }
        // Get any attribute values assigned in the layout.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet, belroren.charts.R.styleable.belroren_charts_view_XYChart, 0, 0);
        // The finally block recycles the TypedArray even if one of the setters throws.
        try {
            setChartLabel(ta.getString(belroren.charts.R.styleable.belroren_charts_view_XYChart_chartLabel));
            setChartLabelColor(ta.getColor(belroren.charts.R.styleable.belroren_charts_view_XYChart_chartLabelColor, DEFAULT_CHART_LABEL_COLOR));
            setChartLabelSize(ta.getInt(belroren.charts.R.styleable.belroren_charts_view_XYChart_chartLabelSize, DEFAULT_CHART_LABEL_SIZE));
            setGridLabelColor(ta.getColor(belroren.charts.R.styleable.belroren_charts_view_XYChart_gridLabelColor, DEFAULT_GRID_LABEL_COLOR));
            setGridLabelSize(ta.getInt(belroren.charts.R.styleable.belroren_charts_view_XYChart_gridLabelSize, DEFAULT_GRID_LABEL_SIZE));
            setGridLabelTickLength(ta.getInt(belroren.charts.R.styleable.belroren_charts_view_XYChart_gridLabelTickLength, DEFAULT_GRID_LABEL_TICK_LENGTH));
            setGridLineColor(ta.getColor(belroren.charts.R.styleable.belroren_charts_view_XYChart_gridLineColor, DEFAULT_GRID_LINE_COLOR));
            setGridLinesVisible(ta.getBoolean(belroren.charts.R.styleable.belroren_charts_view_XYChart_gridLinesVisible, DEFAULT_GRID_LINES_VISIBLE));
            // This replaces any Data already held. It runs whether or not the attribute is present
            // in the layout.
            setNumericDataPrototype(ta.getString(belroren.charts.R.styleable.belroren_charts_view_XYChart_numericDataPrototype));
            setXAxisColor(ta.getColor(belroren.charts.R.styleable.belroren_charts_view_XYChart_xAxisColor, DEFAULT_X_AXIS_COLOR));
            setXAxisLabel(ta.getString(belroren.charts.R.styleable.belroren_charts_view_XYChart_xAxisLabel));
            setXAxisLabelColor(ta.getColor(belroren.charts.R.styleable.belroren_charts_view_XYChart_xAxisLabelColor, DEFAULT_X_AXIS_LABEL_COLOR));
            setXAxisLabelSize(ta.getInt(belroren.charts.R.styleable.belroren_charts_view_XYChart_xAxisLabelSize, DEFAULT_X_AXIS_LABEL_SIZE));
            setXAxisVisible(ta.getBoolean(belroren.charts.R.styleable.belroren_charts_view_XYChart_xAxisVisible, DEFAULT_X_AXIS_VISIBLE));
            setYAxisColor(ta.getColor(belroren.charts.R.styleable.belroren_charts_view_XYChart_yAxisColor, DEFAULT_Y_AXIS_COLOR));
            setYAxisLabel(ta.getString(belroren.charts.R.styleable.belroren_charts_view_XYChart_yAxisLabel));
            setYAxisLabelColor(ta.getColor(belroren.charts.R.styleable.belroren_charts_view_XYChart_yAxisLabelColor, DEFAULT_Y_AXIS_LABEL_COLOR));
            setYAxisLabelSize(ta.getInt(belroren.charts.R.styleable.belroren_charts_view_XYChart_yAxisLabelSize, DEFAULT_Y_AXIS_LABEL_SIZE));
            setYAxisVisible(ta.getBoolean(belroren.charts.R.styleable.belroren_charts_view_XYChart_yAxisVisible, DEFAULT_Y_AXIS_VISIBLE));
        } finally {
            ta.recycle();
        }
        // Both constructors must end here, because onDraw and calculateValues use the Paint
        // created in init.
        init();
    }

    //**********************************************************************************
    // BEAN METHODS

    public String getChartLabel() {
        return chartLabel;
    }

    public void setChartLabel(String chartLabel) {
        // Null is stored as an empty string. Empty or whitespace-only labels are not drawn and
        // reserve no space.
        this.chartLabel = (chartLabel == null ? DEFAULT_CHART_LABEL : chartLabel);
        chartLabelHeightDirty = true;
        invalidate();
    }

    public int getChartLabelColor() {
        return chartLabelColor;
    }

    public void setChartLabelColor(int chartLabelColor) {
        this.chartLabelColor = chartLabelColor;
    }

    public int getChartLabelSize() {
        return chartLabelSize;
    }

    public void setChartLabelSize(int chartLabelSize) {
        this.chartLabelSize = chartLabelSize;
    }

    public int getGridLabelColor() {
        return gridLabelColor;
    }

    public void setGridLabelColor(int gridLabelColor) {
        this.gridLabelColor = gridLabelColor;
    }

    public int getGridLabelSize() {
        return gridLabelSize;
    }

    public void setGridLabelSize(int gridLabelSize) {
        this.gridLabelSize = gridLabelSize;
    }

    public int getGridLabelTickLength() {
        return gridLabelTickLength;
    }

    public void setGridLabelTickLength(int gridLabelTickLength) {
        this.gridLabelTickLength = gridLabelTickLength;
    }

    public int getGridLineColor() {
        return gridLineColor;
    }

    public void setGridLineColor(int gridLineColor) {
        this.gridLineColor = gridLineColor;
    }

    public boolean getGridLinesVisible() {
        return gridLinesVisible;
    }

    public void setGridLinesVisible(boolean gridLinesVisible) {
        this.gridLinesVisible = gridLinesVisible;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
        yAxisGridLabelWidthDirty = true;
        xAxisGridLabelHeightDirty = true;
        requestLayout();
        invalidate();
    }

    public void setNumericDataPrototype(String data) {
        // This overwrites whatever setData stored. The two setters share the same field.
        setData(ModelUtils.fromString(data));
    }

    public int getXAxisColor() {
        return xAxisColor;
    }

    public void setXAxisColor(int xAxisColor) {
        this.xAxisColor = xAxisColor;
    }

    public String getXAxisLabel() {
        return xAxisLabel;
    }

    public void setXAxisLabel(String xAxisLabel) {
        this.xAxisLabel = (xAxisLabel == null ? DEFAULT_X_AXIS_LABEL : xAxisLabel);
        xAxisLabelHeightDirty = true;
        invalidate();
    }

    public int getXAxisLabelColor() {
        return xAxisLabelColor;
    }

    public void setXAxisLabelColor(int xAxisLabelColor) {
        this.xAxisLabelColor = xAxisLabelColor;
    }

    public int getXAxisLabelSize() {
        return xAxisLabelSize;
    }

    public void setXAxisLabelSize(int xAxisLabelSize) {
        this.xAxisLabelSize = xAxisLabelSize;
    }

    public boolean getXAxisVisible() {
        return xAxisVisible;
    }

    public void setXAxisVisible(boolean visible) {
        this.xAxisVisible = visible;
    }

    public int getYAxisColor() {
        return yAxisColor;
    }

    public void setYAxisColor(int yAxisColor) {
        this.yAxisColor = yAxisColor;
    }

    public String getYAxisLabel() {
        return yAxisLabel;
    }

    public void setYAxisLabel(String yAxisLabel) {
        this.yAxisLabel = (yAxisLabel == null ? DEFAULT_Y_AXIS_LABEL : yAxisLabel);
        yAxisLabelWidthDirty = true;
        invalidate();
    }

    public int getYAxisLabelColor() {
        return yAxisLabelColor;
    }

    public void setYAxisLabelColor(int yAxisLabelColor) {
        this.yAxisLabelColor = yAxisLabelColor;
    }

    public int getYAxisLabelSize() {
        return yAxisLabelSize;
    }

    public void setYAxisLabelSize(int yAxisLabelSize) {
        this.yAxisLabelSize = yAxisLabelSize;
    }

    public boolean getYAxisVisible() {
        return yAxisVisible;
    }

    public void setYAxisVisible(boolean visible) {
        this.yAxisVisible = visible;
    }

    //**********************************************************************************
    // PUBLIC/PROTECTED METHODS

    protected final void setInternalPaddingLeft(float internalPaddingLeft) {
        this.internalPaddingLeft = internalPaddingLeft;
    }

    protected final void setInternalPaddingRight(float internalPaddingRight) {
        this.internalPaddingRight = internalPaddingRight;
    }

    protected final void setInternalPaddingTop(float internalPaddingTop) {
        this.internalPaddingTop = internalPaddingTop;
    }

    protected final void setInternalPaddingBottom(float internalPaddingBottom) {
        this.internalPaddingBottom = internalPaddingBottom;
    }

    /**
     * The series' own colour, or the default colour of the seriesCount-th series when it has none.
     */
    protected static int seriesColor(Series series, int seriesCount) {
        return series.getColor() == 0 ? DEFAULT_SERIES_COLORS[seriesCount % DEFAULT_SERIES_COLORS.length] : series.getColor();
    }

    @Override
    public final int getPaddingLeft() {
        // A zero or negative padding falls back to PADDING. For example, android:padding="0dp"
        // still yields 3 px on every side. These getters are final, so all layout maths in this
        // class sees at least 3 px.
        return (super.getPaddingLeft() <= 0 ? PADDING : super.getPaddingLeft());
    }

    @Override
    public final int getPaddingRight() {
        return (super.getPaddingRight() <= 0 ? PADDING : super.getPaddingRight());
    }

    @Override
    public final int getPaddingTop() {
        return (super.getPaddingTop() <= 0 ? PADDING : super.getPaddingTop());
    }

    @Override
    public final int getPaddingBottom() {
        return (super.getPaddingBottom() <= 0 ? PADDING : super.getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, "LineChart.onDraw()");
        super.onDraw(canvas);
        // The offsets and axis bounds are recomputed on every draw, because they depend on
        // getWidth() and getHeight().
        calculateValues();
        // Draw the chart label.
        if (chartLabel != null && chartLabel.trim().length() > 0) {
            setPaintSettings(PAINT_SETTINGS.CHART_LABEL);
            canvas.drawText(chartLabel, getWidth() / 2, chartLabelYOffset, paint);
        }
        // Draw the x-axis label.
        if (xAxisLabel != null && xAxisLabel.trim().length() > 0) {
            setPaintSettings(PAINT_SETTINGS.X_AXIS_LABEL);
            canvas.drawText(xAxisLabel, getWidth() / 2, xAxisLabelYOffset, paint);
        }
        // Draw the y-axis label.
        if (yAxisLabel != null && yAxisLabel.trim().length() > 0) {
            setPaintSettings(PAINT_SETTINGS.Y_AXIS_LABEL);
            // After translating to the bottom-left corner and rotating by -90, the drawText x runs
            // upward from the bottom. getHeight() / 2 therefore centres the label vertically, and
            // yAxisLabelXOffset is its distance from the left edge.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
            canvas.drawText(yAxisLabel, getHeight() / 2, yAxisLabelXOffset, paint);
            canvas.translate(getHeight(), 0);
            canvas.rotate(90);
        }
        if (data != null) {
            double minX = data.getXAxisMin();
            double maxX = data.getXAxisMax();
            double stepX = data.getXGridInterval();
            double minY = data.getYAxisMin();
            double maxY = data.getYAxisMax();
            double stepY = data.getYGridInterval();
            // Draws the x-axis grid labels, tick marks and vertical grid lines.
            Format xnf = data.getXFormat();
            // Pixels per x unit. For example, axisX1 = 40, axisX2 = 440, minX = 0 and maxX = 100
            // give 4 px per unit, so x = 25 lands at 140. stepX must be positive for this loop to
            // end. Half a step of slack keeps the last value when the added steps drift past maxX.
            double h = (axisX2 - axisX1) / (maxX - minX);
            for (double x = minX; x <= maxX + stepX / 2; x += stepX) {
                // Draw the x-axis grid label.
                double labelX = ((x - minX) * h) + axisX1;
                String formattedLabel = xnf.format(x);
                // This must come before setTextAlign below, because GRID_LABEL resets the
                // alignment to RIGHT.
                setPaintSettings(PAINT_SETTINGS.GRID_LABEL);
                // The first label starts at the axis start and the last label ends at the axis
                // end, so neither overhangs the plot area.
                if (x == minX) {
                    // Align the left of the label.
                    paint.setTextAlign(Paint.Align.LEFT);
                } else if (x > maxX - stepX / 2) {
                    // Align the right of the label.
                    paint.setTextAlign(Paint.Align.RIGHT);
                } else {
                    // Align the center of the label.
                    paint.setTextAlign(Paint.Align.CENTER);
                }
                canvas.drawText(formattedLabel, (float) labelX, xAxisGridLabelYOffset, paint);
                // Draw the x-tick below the x-axis line.
                setPaintSettings(PAINT_SETTINGS.GRID_LINE_VERTICAL_TICKS);
                // The tick runs from axisY1 down by gridLabelTickLength, ending exactly at
                // xAxisTickYOffset.
                canvas.drawLine((float) labelX, axisY1, (float) labelX, axisY1 + gridLabelTickLength, paint);
                // Draw the vertical grid line.
                setPaintSettings(PAINT_SETTINGS.GRID_LINE_VERTICAL);
                canvas.drawLine((float) labelX, axisY1, (float) labelX, axisY2, paint);
            }
            // Draws the y-axis grid labels, tick marks and horizontal grid lines.
            Format ynf = data.getYFormat();
            // axisY1 is the bottom of the plot, a larger pixel y than axisY2, so this is positive.
            // For example, axisY1 = 300, axisY2 = 20, minY = 0 and maxY = 14 give 20 px per unit,
            // and y = 7 lands at 160.
            h = (axisY1 - axisY2) / (maxY - minY);
            for (double y = minY; y <= maxY + stepY / 2; y += stepY) {
                double labelCenterY = axisY1 - (((float) y - minY) * h);
                String formattedLabel = ynf.format(y);
                Rect r = new Rect();
                // The bounds are measured with the text size left by the last GRID_LABEL setup,
                // because the line setups do not change the text size.
                paint.getTextBounds(formattedLabel, 0, formattedLabel.length(), r);
                float startY;
                // The lowest label sits on its line and the highest hangs below its line, which
                // keeps both inside the axis span. The labels in between are centred vertically on
                // their line.
                if (y == minY) {
                    startY = (float) labelCenterY;
                } else if (y > maxY - stepY / 2) {
                    startY = (float) labelCenterY + r.height();
                } else {
                    startY = (float) labelCenterY + (r.height() / 2);
                }
                // Draw the horizontal grid line.
                setPaintSettings(PAINT_SETTINGS.GRID_LINE_HORIZONTAL);
                canvas.drawLine(axisX1, (float) labelCenterY, axisX2, (float) labelCenterY, paint);
                // Draw the y-axis tick marks.
                setPaintSettings(PAINT_SETTINGS.GRID_LINE_HORIZONTAL_TICKS);
                // The tick runs left from axisX1 by gridLabelTickLength, ending at
                // yAxisTickXOffset.
                canvas.drawLine(axisX1, (float) labelCenterY, axisX1 - gridLabelTickLength, (float) labelCenterY, paint);
                // Draw the y-axis grid label.
                setPaintSettings(PAINT_SETTINGS.GRID_LABEL);
                // GRID_LABEL aligns text RIGHT, so yAxisGridLabelXOffset is the right edge of
                // every y grid label.
                canvas.drawText(formattedLabel, yAxisGridLabelXOffset, startY, paint);
            }
            // Draw the y-axis.
            if (yAxisVisible) {
                setPaintSettings(PAINT_SETTINGS.Y_AXIS);
                canvas.drawLine(axisX1, axisY1, axisX1, axisY2, paint);
            }
            // Draw the x-axis.
            if (xAxisVisible) {
                setPaintSettings(PAINT_SETTINGS.X_AXIS);
                canvas.drawLine(axisX1, axisY1, axisX2, axisY1, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "XYChart.onMeasure()");
        /*
         * MeasureSpec encapsulates the layout requirements passed from parent to child. Each MeasureSpec
         * represents a requirement for either the width or the height. A MeasureSpec is comprised of a
         * size and a mode. There are three possible modes:
         *
         * - UNSPECIFIED
         *
         * The parent has not imposed any constraint on the child. It can be whatever size it wants.
         *
         * - EXACTLY
         *
         * The parent has determined an exact size for the child. The child is going to be given those
         * bounds regardless of how big it wants to be.
         *
         * - AT_MOST
         *
         * The child can be as large as it wants up to the specified size.
         */
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(widthMeasureSpec, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG, "XYChart.onSizeChanged()");
    }

    //**********************************************************************************
    // PRIVATE METHODS

    protected int measureWidth(int widthMeasureSpec) {
        /*
         * The initial hint about who big this view should be. The view is not guaranteed to take up the
         * area given to it.
         */
        int width = MeasureSpec.getSize(widthMeasureSpec);
        return width;
    }

    protected int measureHeight(int widthMeasureSpec, int heightMeasureSpec) {
        /*
         * The initial hint about who big this view should be. The view is not guaranteed to take up the
         * area given to it.
         */
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Does the user want to use one of the default aspect ratios?
        int orientation = getResources().getConfiguration().orientation;
        // In landscape, the spec height is always used. In portrait, and in an undefined
        // orientation where the spec height is at least the width, the height mode below decides.
        switch (orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
                int width = measureWidth(widthMeasureSpec);
                if (height >= width) {
                    // The height may be derived from the width.
                    break;
                } else {
                    return height;
                }
            case Configuration.ORIENTATION_LANDSCAPE:
                // Height is constrained, so ignore the calculated height and use the specified value.
                return height;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            default:
                Log.w(TAG, "unknown device orientation in measuredHeight: " + orientation);
                // An unknown orientation is logged and the spec height is used unchanged.
                return height;
        }
        // Does the mode require a custom height?
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            // Only AT_MOST derives the height from the width. For example, width 800 with internal
            // top and bottom padding of 10 each gives 0.75 * 800 + 20 = 620.
            case MeasureSpec.AT_MOST:
                // Use a default aspect ratio.
                double ratio = ASPECT_RATIO_HEIGHT / ASPECT_RATIO_WIDTH;
                height = (int) ((int) (ratio * measureWidth(widthMeasureSpec)) + (internalPaddingBottom + internalPaddingTop));
        }
        return height;
    }

    private void init() {
        this.paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Each case sets only the properties it lists. Every other property keeps whatever the
     * previous setup left, for example the stroke width during text draws and the text size during
     * line draws. The dashes are 2 px on and 2 px off, with phase 5.
     */
    private void setPaintSettings(PAINT_SETTINGS paintSettings) {
        switch (paintSettings) {
            case CHART_LABEL:
                paint.setColor(chartLabelColor);
                paint.setTextSize(chartLabelSize);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setPathEffect(null);
                break;
            case GRID_LABEL:
                paint.setColor(gridLabelColor);
                paint.setTextSize(gridLabelSize);
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.setPathEffect(null);
                break;
            case GRID_LINE_HORIZONTAL:
                paint.setColor(gridLineColor);
                paint.setStrokeWidth(1f);
                paint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 5));
                break;
            case GRID_LINE_HORIZONTAL_TICKS:
                paint.setColor(gridLabelColor);
                paint.setStrokeWidth(1f);
                paint.setPathEffect(null);
                break;
            case GRID_LINE_VERTICAL:
                paint.setColor(gridLineColor);
                paint.setStrokeWidth(1f);
                paint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 5));
                break;
            case GRID_LINE_VERTICAL_TICKS:
                paint.setColor(gridLabelColor);
                paint.setStrokeWidth(1f);
                paint.setPathEffect(null);
                break;
            case X_AXIS:
                paint.setColor(xAxisColor);
                paint.setStrokeWidth(2f);
                paint.setPathEffect(null);
                break;
            case X_AXIS_LABEL:
                paint.setColor(xAxisLabelColor);
                paint.setTextSize(xAxisLabelSize);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setPathEffect(null);
                break;
            case Y_AXIS:
                paint.setColor(yAxisColor);
                paint.setStrokeWidth(1f);
                paint.setPathEffect(null);
                break;
            case Y_AXIS_LABEL:
                paint.setColor(yAxisLabelColor);
                paint.setTextSize(yAxisLabelSize);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setPathEffect(null);
                break;
        }
    }

    /*
     * These values are calculated just before drawing since they depend on the view's size and
     * on the bounds of the label texts.
     */
    private void calculateValues() {
        // Calculate the y-axis label width.
        if (yAxisLabelWidthDirty) {
            // The y-axis label is drawn rotated, so its text height is the horizontal space it
            // needs. Like the other Dirty-guarded values below, it is measured on the next draw
            // after its setter and then reused.
            if (yAxisLabel == null || yAxisLabel.trim().length() == 0) {
                yAxisLabelWidth = 0;
            } else {
                setPaintSettings(PAINT_SETTINGS.Y_AXIS_LABEL);
                Rect r = new Rect();
                paint.getTextBounds(yAxisLabel, 0, yAxisLabel.length(), r);
                yAxisLabelWidth = r.height();
            }
            yAxisLabelWidthDirty = false;
        }
        // Calculate the y-axis grid label width.
        if (yAxisGridLabelWidthDirty) {
            if (data == null) {
                yAxisGridLabelWidth = 0;
            } else {
                double minY = data.getYAxisMin();
                double maxY = data.getYAxisMax();
                double stepY = data.getYGridInterval();
                Format nf = data.getYFormat();
                setPaintSettings(PAINT_SETTINGS.GRID_LABEL);
                Rect labelRect = new Rect();
                yAxisGridLabelWidth = 0;
                // This steps through the same values as the y loop in onDraw, so the widest
                // formatted label sets the space reserved on the left.
                for (double y = minY; y <= maxY + stepY / 2; y += stepY) {
                    String formattedLabel = nf.format(y);
                    paint.getTextBounds(formattedLabel, 0, formattedLabel.length(), labelRect);
                    if (labelRect.width() > yAxisGridLabelWidth) {
                        yAxisGridLabelWidth = labelRect.width();
                    }
                }
            }
            yAxisGridLabelWidthDirty = false;
        }
        // Horizontal offsets on the left-hand side (y-axis label, grid labels and tick marks).
        yAxisLabelXOffset = getPaddingLeft() + yAxisLabelWidth;
        yAxisGridLabelXOffset = yAxisLabelXOffset + yAxisGridLabelWidth + (yAxisLabelWidth > 0 ? PADDING : 0);
        yAxisTickXOffset = yAxisGridLabelXOffset + (yAxisGridLabelWidth > 0 ? PADDING : 0);
        axisX1 = yAxisTickXOffset + gridLabelTickLength;
        // x-axis endpoint.
        axisX2 = getWidth() - getPaddingRight();
        // Calculate the chart label height.
        if (chartLabelHeightDirty) {
            if (chartLabel == null || chartLabel.trim().length() == 0) {
                chartLabelHeight = 0;
            } else {
                setPaintSettings(PAINT_SETTINGS.CHART_LABEL);
                Rect r = new Rect();
                paint.getTextBounds(chartLabel, 0, chartLabel.length(), r);
                chartLabelHeight = r.height();
                chartLabelHeightDirty = false;
            }
            chartLabelHeightDirty = false;
        }
        // Calculate the x-axis grid label height.
        if (xAxisGridLabelHeightDirty) {
            if (data == null) {
                xAxisGridLabelHeight = 0;
            } else {
                setPaintSettings(PAINT_SETTINGS.GRID_LABEL);
                Rect r = new Rect();
                // The height comes from a fixed sample of digits and a point rather than from the
                // real labels, so it does not depend on the x values or their format.
                paint.getTextBounds(".0123456789", 0, 11, r);
                xAxisGridLabelHeight = r.height();
            }
            xAxisGridLabelHeightDirty = false;
        }
        // Calculate the x-axis label height.
        if (xAxisLabelHeightDirty) {
            if (xAxisLabel == null || xAxisLabel.trim().length() == 0) {
                xAxisLabelHeight = 0;
            } else {
                setPaintSettings(PAINT_SETTINGS.X_AXIS_LABEL);
                Rect r = new Rect();
                paint.getTextBounds(xAxisLabel, 0, xAxisLabel.length(), r);
                xAxisLabelHeight = r.height();
            }
            xAxisLabelHeightDirty = false;
        }
        // Offsets for stuff below the bottom x-axis line (and near the bottom).
        xAxisLabelYOffset = getHeight() - getPaddingBottom() - internalPaddingBottom;
        // The PADDING separates the x-axis label from the x-axis grid labels.
        xAxisGridLabelYOffset = (xAxisLabelYOffset - xAxisLabelHeight) - (xAxisLabelHeight > 0 ? PADDING : 0);
        xAxisTickYOffset = (xAxisGridLabelYOffset - xAxisGridLabelHeight) - (xAxisGridLabelHeight > 0 ? PADDING : 0);
        axisY1 = xAxisTickYOffset - gridLabelTickLength;
        // Y-axis endpoint
        chartLabelYOffset = getPaddingTop() + chartLabelHeight;
        // The trailing PADDING prevents the chart label and the y-axis grid label from being displayed too closely.
        axisY2 = chartLabelYOffset + (chartLabelHeight > 0 ? PADDING : 0) + PADDING;
    }
}
