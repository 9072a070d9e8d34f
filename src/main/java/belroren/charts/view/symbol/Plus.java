/*
 * Draws a plus marker as two crossing lines through the center point, using one shared instance.
 * The caller's Paint has its style and stroke width saved first and put back after drawing.
 */
package belroren.charts.view.symbol;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Plus implements Symbol {

    private static final Plus INSTANCE = new Plus();

    private Plus() {
    }

    public static Plus getInstance() {
        return INSTANCE;
    }

    @Override
    public void drawShape(float centerX, float centerY, float width, boolean isHollow, Paint paint, Canvas canvas) {
        Paint.Style style = paint.getStyle();
        float strokeWidth = paint.getStrokeWidth();
        float delta = width / 2f;

        // Always stroked at 1.5, whatever isHollow is, because lines have no fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f);
        // The horizontal bar is drawn first, then the vertical one, each as long as width. Width
        // 10 at (50,50) spans x 45..55 and y 45..55.
        canvas.drawLine(centerX - delta, centerY, centerX + delta, centerY, paint);
        canvas.drawLine(centerX, centerY + delta, centerX, centerY - delta, paint);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
    }
}
