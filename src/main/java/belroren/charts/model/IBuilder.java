package belroren.charts.model;

/**
 * Builds one immutable object of the chart model.
 */
public interface IBuilder<T> {

    T build();
}
