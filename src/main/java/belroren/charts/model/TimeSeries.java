package belroren.charts.model;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

public interface TimeSeries extends Series {

    Collection<TimePoint> getTimePoints();

    /**
     * Builder for creating a {@code TimeSeries} object.
     */
    public static final class Builder implements IBuilder<TimeSeries> {

        private boolean dirty = false;

        /**
         * A TreeSet keeps points sorted by their natural ordering. A point that compares equal to
         * one already present is dropped.
         */
        private TreeSet<TimePoint> points = new TreeSet<TimePoint>();

        private String title = "";

        private int color = 0;

        public Builder() {

        }

        /**
         * Add a title to the series being built.
         *
         * @param title A title for this Series.
         */
        public Builder withTitle(String title) {
            // A null title is stored as "".
            this.title = (title == null) ? "" : title;
            return this;
        }

        /**
         * Add a color to the series being built.
         *
         * @param color A color for this Series.
         */
        public Builder withColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Add a {@code TimePoint} to the series being built.
         *
         * @param timePoint A point for this Series.
         */
        public Builder addPoint(TimePoint timePoint) {
            // A null argument arrives as a one-element array, so it throws with position 1.
            return addPoints(timePoint);
        }

        /**
         * Once all the points have been added to this builder with the appropriate settings
         * using the build method will create an immutable TimeSeries.
         *
         * @return an immutable instance of TimeSeries with all the appropriate settings.
         */
        public TimeSeries build() {
            // Single-use: a second build throws.
            if (dirty) {
                throw new IllegalStateException("This builder has already been used.");
            }
            dirty = true;
            TimeSeriesImpl result = new TimeSeriesImpl();
            result.setTitle(title);
            result.setColor(color);
            result.setPoints(points);
            return result;
        }

        /**
         * Nulls are skipped here. addPoints has already rejected them.
         */
        private void addPointsInternal(TimePoint... pointsToAdd) {

            List<TimePoint> timePointsList = Arrays.asList(pointsToAdd);

            for (TimePoint timePoint : timePointsList) {
                if (timePoint != null) {
                    points.add(timePoint);
                }
            }
        }

        /**
         * Add a {@code TimePoint}'s to the series being built.
         *
         * @param points The time points to you'd like to add to the series
         */
        public Builder addPoints(TimePoint... points) {
            // A null or empty argument list is ignored.
            if (points == null || points.length <= 0) {
                //Do nothing
            } else {
                // All elements are checked before any is added, so a batch with a null adds
                // nothing. The position is 1-based.
                for (int x = 0; x < points.length; x++) {
                    if (points[x] == null) {
                        throw new NullPointerException("Can not handle a null TimePoint at argument: " + (x + 1));
                    }
                }
                this.addPointsInternal(points);
            }
            return this;
        }

    }

}
