package belroren.charts.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belroren.charts.R;
import belroren.charts.model.Point;
import belroren.charts.model.Series;
import belroren.charts.view.symbol.Circle;
import belroren.charts.view.symbol.Plus;
import belroren.charts.view.symbol.Square;
import belroren.charts.view.symbol.Triangle;

/**
 * A line chart view. <br/>
 * Each series is displayed as a line.
 */
public final class LineChart extends XYChart
{
	private static final String TAG = LineChart.class.getName();
	private static final float DEFAULT_SYMBOL_SIZE = 7;
	private static final int SYMBOL_TEXT_PADDING = 3;
	private static final int LEGEND_ITEM_PADDING = 15;
	
	// internal data
	private Paint dataPaint;
	private Paint legendPaint;
	private Map<Integer, ArrayList<Series>> legendRows; // organize legend rows into a Map with rowNumber -> ArrayList< of series to display in that row >
	
	// attribute-populated data
	private float symbolSize = DEFAULT_SYMBOL_SIZE; // the size of a data point symbol in pixels
	
	public LineChart(final Context context)
	{
		super(context);
		init();
	}
		
	public LineChart(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		Log.i(TAG, "# ATTRIBUTES: " + attrs.getAttributeCount());
		for (int i = 0; i < attrs.getAttributeCount(); ++i)
		{
			Log.i(TAG, "attribute #" + i + ": " + attrs.getAttributeName(i));
		}
		
		// Reads index 0 of the series styleable. Recycling in finally returns the TypedArray even
		// if reading throws.
		final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.belroren_charts_view_XYChart_series, 0, 0);
		try
		{
			this.setSymbolSize(ta.getFloat(0, DEFAULT_SYMBOL_SIZE));
		}
		finally
		{
			ta.recycle();
		}
		
		init();
	}
	
	public final float getSymbolSize()
	{
		return this.symbolSize;
	}
	
	public final void setSymbolSize(final float symbolSize)
	{
		this.symbolSize = symbolSize;
	}
	
	@Override
	protected final void onDraw(Canvas canvas)
	{
		Log.i(TAG, "LineChart.onDraw()");
		
		super.onDraw(canvas);
		
		if (this.data != null)
		{
			// read the x and y axis bounds that XYChart labels its grid with
			float minDataPointX = (float) this.data.getXAxisMin();
			float minDataPointY = (float) this.data.getYAxisMin();
			float maxDataPointX = (float) this.data.getXAxisMax();
			float maxDataPointY = (float) this.data.getYAxisMax();
			
			// Pixels per data unit. With axisX1 50, axisX2 450 and x from 0 to 100, the factor is
			// 4, so x 25 maps to pixel 150. GridUtils keeps each axis maximum above its minimum.
			float xScalingFactor = (axisX2 - axisX1) / (maxDataPointX - minDataPointX);
			float yScalingFactor = (axisY1 - axisY2) / (maxDataPointY - minDataPointY);
			
			int seriesCount = 0;
			for (Series series : this.data.getSeries())
			{
				// set the line color
				this.dataPaint.setColor(seriesColor(series, seriesCount));
				
				// Symbols repeat every eight series. The legend uses the same running index, so
				// each legend entry shows the symbol of its line.
				SYMBOL seriesSymbol = DEFAULT_SERIES_SYMBOLS[seriesCount % DEFAULT_SERIES_SYMBOLS.length];
				
				// transform the data points into scaled pixels
				List<PointF> scaledDataPoints = new ArrayList<PointF>();
				for (Point point : series.getPoints())
				{
					// first, normalize the x and y values to conform to the range
					float scaledX = (((float)point.getX() - minDataPointX) * xScalingFactor) + this.axisX1;
					// Subtracting from axisY1 flips the axis, so the minimum y lands at axisY1 and
					// the maximum at axisY2.
					float scaledY = (this.axisY1 - ((float)point.getY() - minDataPointY) * yScalingFactor);
					
					// now transform the data point from the x, y represented coordinate space to a pixel coordinate
					scaledDataPoints.add(new PointF(scaledX, scaledY));
				}
				
				// Segment i to i+1 is drawn before symbol i+1, so every symbol is painted over
				// both segments that meet it.
				for (int i = 0; i < scaledDataPoints.size(); ++i)
				{
					PointF currentPoint = scaledDataPoints.get(i);
					
					// define line segment (start and end points) using current and next points
					if (i < scaledDataPoints.size() - 1)
					{	
						PointF nextPoint = scaledDataPoints.get(i + 1);
						
						canvas.drawLine(currentPoint.x, currentPoint.y, nextPoint.x, nextPoint.y, this.dataPaint);
					}
					
					// plot the data point symbol
					this.paintSymbol(currentPoint.x, currentPoint.y, this.symbolSize, seriesSymbol, this.dataPaint, canvas);
				}
				++seriesCount;
			}
			

			/*
			 * draw legend
			 */
			seriesCount = 0; // reset the series count for the next iteration
			
			// get the row height for positioning along the y-axis
			Paint.FontMetrics fm = this.legendPaint.getFontMetrics();
			// FontMetrics.top is negative above the baseline, so absolute values are summed to get
			// the full line height.
			final float rowHeight = (Math.abs(fm.bottom) + Math.abs(fm.top));
			
			// initialize the text y-coordinate (at the bottom left of the legend)
			float currentY = ((this.getHeight() - super.getPaddingBottom()) - ((this.legendRows.size() - 1) * rowHeight));
			
			// rows in legendRows are numbered from 1 to N
			for (int rowNumber = 1; rowNumber <= this.legendRows.size(); ++rowNumber)
			{
				// Keys run from 1 without gaps as filled by onMeasure. Row 1 is empty when there
				// is no data.
				ArrayList<Series> rowSeries = this.legendRows.get(rowNumber); // series to render in this row
				
				// initialize the x-coordinate of the symbol (at far left of legend, just after axis)
				float currentX = this.axisX1;
								
				for (int seriesIndex = 0; seriesIndex < rowSeries.size(); ++seriesIndex)
				{
					String seriesTitle = rowSeries.get(seriesIndex).getTitle();
					if (seriesTitle == null)
					{
						seriesTitle = "";
					}
					
					// seriesCount continues across rows in row order, which is series order, so
					// symbols and default colors follow the series sequence, as on the lines.
					SYMBOL symbol = DEFAULT_SERIES_SYMBOLS[seriesCount % DEFAULT_SERIES_SYMBOLS.length];
					this.legendPaint.setColor(seriesColor(rowSeries.get(seriesIndex), seriesCount));
					
					// get the bounds of the text being drawn in order to center it next to the symbol
					Rect bounds = new Rect();
					this.legendPaint.getTextBounds(seriesTitle, 0, seriesTitle.length(), bounds);
					
					// plot the symbol for this series
					// ... use half of the symbol size and half of the textBounds height to center the symbol with the midline of the text
					paintSymbol(currentX + (this.symbolSize / 2), currentY - (bounds.height() / 2), this.symbolSize, symbol, this.legendPaint, canvas);
					currentX += (SYMBOL_TEXT_PADDING + this.symbolSize); // add padding between the symbol and the text itself
					
					// plot this series title in the legend
					canvas.drawText(seriesTitle, currentX, currentY, this.legendPaint);
					currentX += (bounds.width() + LEGEND_ITEM_PADDING); // add padding before the next legend item is drawn
					
					++seriesCount;
				}
				
				// adjust the current y-coordinate for the next row
				currentY += rowHeight;
			}
		}
	}
	
	// TODO calculate height based on legend and/or data marker sizes. use this to set axis bounds
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		Log.i(TAG, "LineChart.onMeasure()");
		
		int width = MeasureSpec.getSize(widthMeasureSpec);
		
		// organize legend rows into a Map with rowNumber -> ArrayList< of series to display in that row >
		int numLegendRows = 1; // the number of legend rows necessary to fit all items
		
		// Legend items span from the y-axis to the right padding.
		int currentRowSpaceRemaining = (width - (int)this.axisX1) - super.getPaddingRight(); // space available for legend items in current row
		
		// initialize state with first legendRows entry
		this.legendRows.clear();
		this.legendRows.put(numLegendRows, new ArrayList<Series>());
		if (this.data != null) // guard against missing data
		{
			for (Series series : this.data.getSeries())
			{
				// get size (in pixels) of the legend item text
				String seriesTitle = ((series.getTitle() != null && series.getTitle().trim().length() != 0) ? series.getTitle() : "");				
				Rect bounds = new Rect();
				this.legendPaint.getTextBounds(seriesTitle, 0, seriesTitle.length(), bounds);
				
				// The fit test leaves out LEGEND_ITEM_PADDING, but the subtraction below includes
				// it. Remaining space can therefore go negative, which sends the next item to a
				// new row.
				if (((currentRowSpaceRemaining - (int)this.symbolSize - SYMBOL_TEXT_PADDING - bounds.width()) >= 0)) // width of symbol, plus padding between the symbol and text, plus the width of the text to be drawn for current series
				{
					// the current series fits into the current row, so add it and do book-keeping
					this.legendRows.get(numLegendRows).add(series);
					currentRowSpaceRemaining -= ((int)this.symbolSize + SYMBOL_TEXT_PADDING + bounds.width() + LEGEND_ITEM_PADDING);
				}
				else // need to create a new row for this series
				{
					++numLegendRows; // add a new row
					// A new row takes its first item without a fit check, so a title wider than
					// the row still gets a row of its own.
					currentRowSpaceRemaining = (width - (int)this.axisX1 - super.getPaddingRight()) - bounds.width() - (int)this.symbolSize - SYMBOL_TEXT_PADDING - LEGEND_ITEM_PADDING;
					
					// start the new row with this series
					ArrayList<Series> nsList = new ArrayList<Series>();
					nsList.add(series);
					this.legendRows.put(numLegendRows, nsList);
				}
			}
		}
    	
    	// adjust the bottom padding to provide sufficient space for the legend row(s)
    	Paint.FontMetrics fm = this.legendPaint.getFontMetrics();
    	final float rowHeight = (Math.abs(fm.bottom) + Math.abs(fm.top));
    	// Each row reserves its text height plus SYMBOL_TEXT_PADDING. Example: 2 rows of 20 px
    	// give 2 × 3 + 2 × 20 = 46 px.
    	final float legendPadding = ((numLegendRows * SYMBOL_TEXT_PADDING) + (numLegendRows * rowHeight)); // add padding between each legend row
    	super.setInternalPaddingBottom(legendPadding);
    	
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
    	super.onSizeChanged(w, h, oldw, oldh);
    	Log.i(TAG, "LineChart.onSizeChanged()");
    }
	
    /**
     * Draw the given type of symbol at the given x, y location and of the given size.
     */
    private void paintSymbol(float nx, float ny, float radius, SYMBOL s, Paint sp, Canvas canvas)
    {
    	// The hollow variants reuse the same shapes with the hollow flag set. The size is passed
    	// as the radius argument, and any other value draws nothing.
    	switch(s)
    	{
    		case CIRCLE:
    			Circle.getInstance().drawShape(nx, ny, radius, false, sp, canvas);
    			break;
    		case SQUARE:
    			Square.getInstance().drawShape(nx, ny, radius, false, sp, canvas);
    			break;
    		case TRIANGLE:
    			Triangle.getInstance().drawShape(nx, ny, radius, false, sp, canvas);
    			break;
    		case PLUS:
    			Plus.getInstance().drawShape(nx, ny, radius, false, sp, canvas);
    			break;
    		case HOLLOW_CIRCLE:
    			Circle.getInstance().drawShape(nx, ny, radius, true, sp, canvas);
    			break;
    		case HOLLOW_SQUARE:
    			Square.getInstance().drawShape(nx, ny, radius, true, sp, canvas);
    			break;
    		case HOLLOW_TRIANGLE:
    			Triangle.getInstance().drawShape(nx, ny, radius, true, sp, canvas);
    			break;
    		case X:
    			belroren.charts.view.symbol.X.getInstance().drawShape(nx, ny, radius, false, sp, canvas);
    			break;
    		default:
    			// NOOP, no symbol
    	}
    }

	private void init()
	{
		this.dataPaint = new Paint();
		this.dataPaint.setAntiAlias(true);
		
		this.legendPaint = new Paint();
		this.legendPaint.setAntiAlias(true); // TODO make referenced font size configurable
		
    	this.legendRows = new HashMap<Integer, ArrayList<Series>>();
	}
}
