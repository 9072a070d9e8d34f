package belroren.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A bar chart view.
 */
public final class BarChart extends XYChart
{
	private static final String TAG = BarChart.class.getName();
	
	private Paint dataPaint;
	
	public BarChart(final Context context)
	{
		super(context);
		init();
	}
	
	public BarChart(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	@Override
	protected final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if (data != null)
		{
			float minDataPointX = (float) data.getMinXValue();
			float minDataPointY = (float) data.getMinYValue();
			float maxDataPointX = (float) data.getMaxXValue();
			float maxDataPointY = (float) data.getMaxYValue();

			// Pixels per data unit on each axis. Subtracting from axisY1 puts the minimum y at
			// axisY1. If min equals max, the divisor is zero and the factor becomes infinite or
			// NaN.
			float xScalingFactor = (axisX2 - axisX1) / (maxDataPointX - minDataPointX);
			float yScalingFactor = (axisY1 - axisY2) / (maxDataPointY - minDataPointY);
		}
	}
	
	private void init()
	{
		dataPaint = new Paint();
		dataPaint.setAntiAlias(true);
	}
}
