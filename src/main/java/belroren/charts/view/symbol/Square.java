/*
 * Draws a square marker centered on a point, using one shared instance. It switches the caller's
 * Paint to fill or to a 1px outline, then restores the Paint's style and stroke width.
 */
package belroren.charts.view.symbol;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class Square implements Symbol {

    private static final Square INSTANCE = new Square();

    private Square() {
    }

    public static Square getInstance() {
        return INSTANCE;
    }

    @Override
    public final void drawShape(float centerX, float centerY, float width, boolean isHollow, Paint paint, Canvas canvas) {
        Paint.Style style = paint.getStyle();
        float strokeWidth = paint.getStrokeWidth();
        float delta = width / 2f;

        // Hollow squares draw only a 1px outline; others are filled. Width 10 at (50,50) covers
        // 45..55.
        paint.setStyle(isHollow ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        canvas.drawRect(centerX - delta, centerY - delta, centerX + delta, centerY + delta, paint);
        // Restoring both settings leaves the caller's Paint as it was, ready for its next use.
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
    }
}
