package belroren.charts.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import belroren.charts.R;
import belroren.charts.model.Point;
import belroren.charts.model.Series;

/**
 * A scatter plot view.
 */
public final class ScatterChart extends XYChart
{
	private static final String TAG = ScatterChart.class.getName();
	private static final float DEFAULT_SYMBOL_SIZE = 3F;
	
	// internal data
	private Paint dataPaint;
	
	// attribute-populated data
	private float symbolSize = DEFAULT_SYMBOL_SIZE; // the size of a data point symbol in pixels
	
	public ScatterChart(final Context context)
	{
		super(context);
		init();
	}

	public ScatterChart(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	 	 	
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
		super.onDraw(canvas);
		
		if (this.data != null)
		{
			// read the x and y axis bounds that XYChart labels its grid with
			float minDataPointX = (float)this.data.getXAxisMin();
			float minDataPointY = (float)this.data.getYAxisMin();
			float maxDataPointX = (float)this.data.getXAxisMax();
			float maxDataPointY = (float)this.data.getYAxisMax();

			// Pixels per data unit. Example: axis span 400 px over data from 0 to 100 gives 4.
			// GridUtils keeps each axis maximum above its minimum.
			float xScalingFactor = (axisX2 - axisX1) / (maxDataPointX - minDataPointX);
			float yScalingFactor = (axisY1 - axisY2) / (maxDataPointY - minDataPointY);
	    	
			int seriesCount = 0;
			for (Series series : this.data.getSeries())
			{
				// set the data marker color
				this.dataPaint.setColor(seriesColor(series, seriesCount));
	
				for (Point point : series.getPoints())
				{
					// first, normalize the x and y values to conform to the range
					float scaledX = (((float)point.getX() - minDataPointX) * xScalingFactor) + this.axisX1;
					// Subtracting from axisY1 puts the minimum y at axisY1 and the maximum at
					// axisY2.
					float scaledY = (this.axisY1 - ((float)point.getY() - minDataPointY) * yScalingFactor);
					
					// draw the data point as a filled circle at its pixel coordinate
					float symbolRadius = this.symbolSize / 2;
					RectF bounds = new RectF(scaledX - symbolRadius, scaledY - symbolRadius, scaledX + (symbolRadius), scaledY + (symbolRadius));
					// A 360-degree sweep with useCenter true fills a whole circle.
					canvas.drawArc(bounds, 0, 360, true, this.dataPaint);
				}
				++seriesCount;
			}
		}
	}

	// TODO calculate height based on data marker sizes. use this to set axis bounds
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(widthMeasureSpec, heightMeasureSpec));
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	private void init()
	{
		dataPaint = new Paint();
		dataPaint.setAntiAlias(true);
	}
}
