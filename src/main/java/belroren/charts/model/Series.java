package belroren.charts.model;

import java.util.Collection;

/**
 * A titled, coloured run of points. A colour of 0 lets the chart pick a default one.
 */
public interface Series {

    String getTitle();

    int getColor();

    Collection<? extends Point> getPoints();
}
