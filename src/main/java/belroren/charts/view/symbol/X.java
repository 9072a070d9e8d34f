/*
 * Draws an X marker as two diagonals across the square box around the center, using one shared
 * instance. The caller's Paint has its style and stroke width saved first and restored after
 * drawing.
 */
package belroren.charts.view.symbol;

import android.graphics.Canvas;
import android.graphics.Paint;

public class X implements Symbol {

    private static final X INSTANCE = new X();

    private X() {
    }

    public static X getInstance() {
        return INSTANCE;
    }

    @Override
    public void drawShape(float centerX, float centerY, float width, boolean isHollow, Paint paint, Canvas canvas) {
        float strokeWidth = paint.getStrokeWidth();
        Paint.Style style = paint.getStyle();
        // Always stroked at 1.5, whatever isHollow is.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f);
        float delta = width / 2f;
        // Width 10 at (50,50) draws one line from (45,45) to (55,55) and the other from (45,55) to
        // (55,45).
        canvas.drawLine(centerX - delta, centerY - delta, centerX + delta, centerY + delta, paint);
        canvas.drawLine(centerX - delta, centerY + delta, centerX + delta, centerY - delta, paint);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
    }
}
