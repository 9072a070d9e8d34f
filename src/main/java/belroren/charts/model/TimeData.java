package belroren.charts.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface TimeData extends Data {

    /**
     * Collects series for a single TimeData.
     */
    public static final class Builder implements IBuilder<TimeData> {

        private boolean dirty = false;

        private List<TimeSeries> timeSeries = new ArrayList<TimeSeries>();

        public Builder() {
        }

        /**
         * Adds a number of {@link TimeSeries} for building the object.
         * @param series A number of series for adding to this data object.
         */
        public Builder addSeries(TimeSeries...series){
            // A null or empty argument list is ignored.
            if( series == null || series.length == 0){
                //Do nothing
            }  else {
                // All elements are checked before any is added. The reported position is 1-based.
                for ( int x = 0; x < series.length; x++){
                    if (series[x] == null) {
                        throw new NullPointerException("Can not accept a null TimeSeries at argument: "+(x+1));
                    }
                }
                List<TimeSeries> manySeries = Arrays.asList(series);
                timeSeries.addAll(manySeries);
            }
            return this;
        }

        /**
         * Once all the series have been added to this builder with the appropriate settings
         * using the build method will create an immutable TimeData.
         *
         * @return an immutable instance of TimeData with all the appropriate settings.
         */
        public TimeData build() {
            // Single-use: a second build throws.
            if (dirty) {
                throw new IllegalStateException("This builder has already been used.");
            }
            dirty = true;
            TimeDataImpl result =  new TimeDataImpl();
            result.setSeries(timeSeries);
            return result;
        }
    }


}
