package belroren.charts.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface NumericData extends Data {

    /**
     * Collects series for a single NumericData.
     */
    public static final class Builder implements IBuilder<NumericData> {

        private boolean dirty = false;

        private List<NumericSeries> numericSeries = new ArrayList<NumericSeries>();

        public Builder() {
        }

        /**
         * Adds a number of {@link NumericSeries} for building the object.
         *
         * @param series A number of series for adding to this data object.
         */
        public Builder addSeries(NumericSeries... series) {
            // A null or empty argument list is ignored.
            if (series == null || series.length == 0) {
                //Do nothing
            } else {
                // Every element is checked before any is added, so a batch with a null adds
                // nothing. The reported position is 1-based.
                for (int x = 0; x < series.length; x++) {
                    if (series[x] == null) {
                        throw new NullPointerException("Can not accept a null NumericSeries at argument: " + (x + 1));
                    }
                }
                List<NumericSeries> manySeries = Arrays.asList(series);
                numericSeries.addAll(manySeries);
            }
            return this;
        }

        /**
         * Once all the series have been added to this builder with the appropriate settings
         * using the build method will create an immutable NumericData.
         *
         * @return an immutable instance of NumericData with all the appropriate settings.
         */
        public NumericData build() {
            // Single-use: a second build throws.
            if (dirty) {
                throw new IllegalStateException("This builder has already been used.");
            }
            dirty = true;
            NumericDataImpl result = new NumericDataImpl();
            result.setSeries(numericSeries);
            return result;
        }
    }
}
