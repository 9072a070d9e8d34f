package belroren.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.TreeSet;

import belroren.charts.model.Point;
import belroren.charts.model.Series;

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
			float minDataPointX = (float) data.getXAxisMin();
			float minDataPointY = (float) data.getYAxisMin();
			float maxDataPointX = (float) data.getXAxisMax();
			float maxDataPointY = (float) data.getYAxisMax();

			// Pixels per data unit on each axis. Subtracting from axisY1 puts the minimum y at
			// axisY1. GridUtils keeps each axis maximum above its minimum.
			float xScalingFactor = (axisX2 - axisX1) / (maxDataPointX - minDataPointX);
			float yScalingFactor = (axisY1 - axisY2) / (maxDataPointY - minDataPointY);

			// A bar is half as wide as the closest gap between two x values, so neighbouring
			// bars stay apart.
			TreeSet<Double> xValues = new TreeSet<Double>();
			for (Series series : data.getSeries())
			{
				for (Point point : series.getPoints())
				{
					xValues.add(point.getX());
				}
			}
			double minGap = maxDataPointX - minDataPointX;
			for (Double x : xValues)
			{
				Double nextX = xValues.higher(x);
				if (nextX != null)
				{
					minGap = Math.min(minGap, nextX - x);
				}
			}
			float halfBarWidth = (float) minGap * xScalingFactor / 4;

			// Series are drawn in order, so a later series paints over an earlier one.
			int seriesCount = 0;
			for (Series series : data.getSeries())
			{
				dataPaint.setColor(seriesColor(series, seriesCount));
				for (Point point : series.getPoints())
				{
					float scaledX = (((float) point.getX() - minDataPointX) * xScalingFactor) + axisX1;
					float scaledY = (axisY1 - ((float) point.getY() - minDataPointY) * yScalingFactor);
					canvas.drawRect(scaledX - halfBarWidth, scaledY, scaledX + halfBarWidth, axisY1, dataPaint);
				}
				++seriesCount;
			}
		}
	}
	
	private void init()
	{
		dataPaint = new Paint();
		dataPaint.setAntiAlias(true);
	}
}
