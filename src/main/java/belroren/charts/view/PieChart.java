/*
 * Sizes a pie chart view: the width is the size from the width spec, and the height is the height
 * spec's size, except in portrait under an AT_MOST height spec, where it becomes three quarters of
 * the width. Drawing is left to View.
 */
package belroren.charts.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * A pie chart view.
 */
public final class PieChart extends View
{
	private static final double DEFAULT_ASPECT_RATIO_WIDTH = 4;
	private static final int DEFAULT_ASPECT_RATIO_HEIGHT = 3;

	private static final String TAG = PieChart.class.getName();
	
	private Paint dataPaint;
	
	public PieChart(final Context context)
	{
		super(context);
		init();
	}
	
	public PieChart(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	protected final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}
		
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The width spec goes to measureHeight too, so a portrait height can follow the width.
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(widthMeasureSpec, heightMeasureSpec));
	}
	
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
    	super.onSizeChanged(w, h, oldw, oldh);
    }
    
    /**
     * Determine the width of this view.
     */
    private int measureWidth(int widthMeasureSpec)
    {
    	int result = MeasureSpec.getSize(widthMeasureSpec);
    	
		return result;
    }
    
    /**
     * Determine the height of this view.
     */
    private int measureHeight(int widthMeasureSpec, int heightMeasureSpec)
    {
    	int result = MeasureSpec.getSize(heightMeasureSpec);
    	
    	int orientation = getResources().getConfiguration().orientation;
    	switch (orientation)
    	{
    		// Landscape keeps the spec height whatever its mode.
    		case Configuration.ORIENTATION_LANDSCAPE:
    			break;
    	
    		case Configuration.ORIENTATION_PORTRAIT:
    			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) // WRAP_CONTENT
    			{
    				// Integer division truncates: width 400 gives 1200 / 4 = 300, and width 401
    				// gives 1203 / 4 = 300.
    				result = (this.measureWidth(widthMeasureSpec) * DEFAULT_ASPECT_RATIO_HEIGHT) / (int)DEFAULT_ASPECT_RATIO_WIDTH;
    			}
    			break;
    			
    		default:
    			// Any other orientation value is logged and keeps the spec height.
    			Log.w(TAG, "unknown device orientation in measuredHeight: " + orientation);
    	}
    	
    	return result;
    }

	/**
	 * Both constructors call this, so the paint exists either way.
	 */
	private void init()
	{
		dataPaint = new Paint();
		dataPaint.setAntiAlias(true);
	}
}
