/*
 * Contract for drawing a chart marker centered on a point and sized by width.
 */
package belroren.charts.view.symbol;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Symbol {

    void drawShape(float centerX, float centerY, float width, boolean isHollow, Paint paint, Canvas canvas);
}
