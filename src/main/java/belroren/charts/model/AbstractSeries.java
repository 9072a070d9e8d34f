package belroren.charts.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Series state shared by the numeric and time series. The points keep the order they are given
 * in, which is x order from the builders' TreeSet.
 */
class AbstractSeries<P extends Point> implements Series {

    private String title;

    private int color;

    private List<P> points = Collections.emptyList();

    public String getTitle() {
        return this.title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public int getColor() {
        return this.color;
    }

    void setColor(int color) {
        this.color = color;
    }

    public List<P> getPoints() {
        return this.points;
    }

    void setPoints(Collection<P> points) {
        this.points = Collections.unmodifiableList(new ArrayList<P>(points));
    }
}
