/*
 * Numeric data: the shared data state whose x axis is not read as dates.
 */
package belroren.charts.model;

class NumericDataImpl extends AbstractData<NumericSeries> implements NumericData {

    NumericDataImpl() {
        super(false);
    }
}
