package belroren.charts.model;

public interface NumericPoint extends Point {

    /**
     * Single-use builder for one point.
     */
    class Builder implements IBuilder<NumericPoint> {

        /**
         * The X coordinate
         */
        double x;

        /**
         * The Y coordinate
         */
        double y;

        /**
         * An internal checker, to ensure this object is not used more than once.
         */
        boolean dirty;

        public Builder(double x, double y) {
            this.x = x;
            this.y = y;
            this.dirty = false;
        }

        public NumericPoint build() {
            // A second build throws instead of handing out another point.
            if (dirty) {
                throw new IllegalStateException("This builder has already been used.");
            }
            dirty = true;
            return new NumericPointImpl(x, y);
        }


    }


}
