/*
 * Declares a point that also carries a millisecond timestamp, with a single-use builder that
 * creates one from a long or a Date.
 */
package belroren.charts.model;

import java.util.Date;

public interface TimePoint extends Point {

    long getTimeInMillis();

    public static class Builder implements IBuilder<TimePoint> {

        private long timeInMillis;

        private double x;

        private double y;

        private boolean dirty;

        public Builder(long timeInMillis, double y) {
            this.timeInMillis = timeInMillis;
            // x repeats the timestamp as a double so the wrapped NumericPoint sits on a numeric
            // axis; values beyond 2^53 lose precision here.
            this.x = timeInMillis;
            this.y = y;
            this.dirty = false;
        }

        public Builder(Date date, double y) {
            this(date.getTime(), y);
        }

        public TimePoint build() {
            if (dirty) {
                throw new IllegalStateException("This builder has already been used.");
            }
            dirty = true;

            NumericPoint numericPoint = new NumericPoint.Builder(this.x, y).build();

            return new TimePointImpl(numericPoint, timeInMillis);
        }

    }

}
