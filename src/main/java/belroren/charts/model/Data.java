package belroren.charts.model;

import java.text.Format;
import java.util.Collection;

/**
 * The series of a chart, with the extremes of all their points and the axis bounds, grid
 * intervals and label formats that GridUtils chooses for those extremes.
 */
public interface Data {

    Collection<? extends Series> getSeries();

    double getMinXValue();

    double getMaxXValue();

    double getMinYValue();

    double getMaxYValue();

    double getXAxisMin();

    double getXAxisMax();

    double getXGridInterval();

    Format getXFormat();

    double getYAxisMin();

    double getYAxisMax();

    double getYGridInterval();

    Format getYFormat();
}
