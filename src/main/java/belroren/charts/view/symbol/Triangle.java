/*
 * Draws an upward-pointing triangle marker, using one shared instance. It builds a closed Path
 * from three vertices and paints it filled or as a 1px outline on the caller's Paint, then
 * restores the Paint's style and stroke width.
 */
package belroren.charts.view.symbol;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public class Triangle implements Symbol {

    private static final Triangle INSTANCE = new Triangle();

    private Triangle() {
    }

    public static Triangle getInstance() {
        return INSTANCE;
    }

    @Override
    public void drawShape(float centerX, float centerY, float width, boolean isHollow, Paint paint, Canvas canvas) {
        Paint.Style style = paint.getStyle();
        float strokeWidth = paint.getStrokeWidth();
        float delta = width / 2f;

        // Hollow triangles are outlined at 1px; others are filled.
        paint.setStyle(isHollow ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        // The base sits 2px above the box's bottom edge and the apex 1px above its top. Width 10
        // at (50,50) gives a base at y 53 from x 45 to 55 and an apex at (50,44).
        PointF p1 = new PointF(centerX - delta, centerY + delta - 2f);
        PointF p2 = new PointF(centerX + delta, centerY + delta - 2f);
        PointF p3 = new PointF(centerX, centerY - delta - 1f);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p1.x, p1.y);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
    }
}
