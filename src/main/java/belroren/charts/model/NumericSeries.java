package belroren.charts.model;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

public interface NumericSeries extends Series {

    Collection<NumericPoint> getNumericPoints();

    /**
     * Builder for creating an {@code NumericSeries} object.
     */
    public static final class Builder implements IBuilder<NumericSeries> {

        private boolean dirty = false;

        /**
         * A TreeSet keeps points sorted by their natural ordering. A point that compares equal to
         * one already present is dropped.
         */
        private TreeSet<NumericPoint> points = new TreeSet<NumericPoint>();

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
         * Add an {@code NumericPoint} to the series being built.
         *
         * @param numericPoint A point for this Series.
         */
        public Builder addPoint(NumericPoint numericPoint) {
            // A null argument arrives as a one-element array, so it throws with position 1.
            return addPoints(numericPoint);
        }


        /**
         * Create an {@link NumericPoint} for them when you don't need all the features.
         *
         * @param x The x value.
         * @param y The y value.
         */
        public Builder addPoint(double x, double y) {
            // The point is never null here, so the checks in addPoints are skipped.
            NumericPoint p = new NumericPoint.Builder(x, y).build();
            addPointsInternal(p);
            return this;
        }

        /**
         * Once all the points have been added to this builder with the appropriate settings
         * using the build method will create an immutable NumericSeries.
         *
         * @return an immutable instance of NumericSeries with all the appropriate settings.
         */
        public NumericSeries build() {
            // Single-use: a second build throws.
            if (dirty) {
                throw new IllegalStateException("This builder has already been used.");
            }
            dirty = true;
            NumericSeriesImpl result = new NumericSeriesImpl();
            result.setTitle(title);
            result.setColor(color);
            result.setPoints(points);
            return result;

        }

        /**
         * Nulls are skipped here. Public callers have already rejected them.
         */
        private void addPointsInternal(NumericPoint...pointsToAdd){
            List<NumericPoint> numericPointsList = Arrays.asList(pointsToAdd);

            for ( NumericPoint numericPoint : numericPointsList ){
                if( numericPoint != null){
                    points.add(numericPoint);
                }
            }
        }

        /**
         * A convenience method for adding {@link NumericPoint}'s one at a time.
         *
         * @param points The points you'd like to add
         */
        public Builder addPoints(NumericPoint... points) {
            boolean nullError = points == null;
            // The short-circuit keeps points.length from being read on a null array. An empty or
            // null argument list is ignored.
            boolean emptyError = nullError || points.length <= 0;
            if (nullError | emptyError) {
                //Do nothing
            } else {
                // All elements are checked before any is added, so a batch with a null adds
                // nothing. The position in the message is 1-based.
                for (int x = 0; x < points.length; x++) {
                    if (points[x] == null) {
                        throw new NullPointerException("Can not handle a null NumericPoint at argument: " + (x + 1));
                    }
                }
                this.addPointsInternal(points);
            }
            return this;
        }
    }

}
