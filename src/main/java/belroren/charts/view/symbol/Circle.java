package belroren.charts.view.symbol;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Circle implements Symbol {

    private static final Circle INSTANCE = new Circle();

    private Circle() {
    }

    public static Circle getInstance() {
        return INSTANCE;
    }

    @Override
    public void drawShape(float centerX, float centerY, float width, boolean isHollow, Paint paint, Canvas canvas) {
        // Style and stroke width are saved so the caller's shared Paint is restored after drawing.
        Paint.Style style = paint.getStyle();
        float strokeWidth = paint.getStrokeWidth();
        float delta = width / 2f;

        paint.setStyle(isHollow ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        RectF rect = new RectF(centerX - delta, centerY - delta, centerX + delta, centerY + delta);
        // A full 360-degree arc with useCenter set fills a disc, while hollow draws only the 1px
        // outline. Width 10 at (50,50) bounds 45..55.
        canvas.drawArc(rect, 0, 360, !isHollow, paint);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
    }
}
