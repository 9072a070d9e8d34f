package belroren.charts.model;

/**
 * A point of a series, in data coordinates.
 */
public interface Point {

    double getX();

    double getY();
}
