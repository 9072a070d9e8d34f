package belroren.charts.model;

/**
 * A point whose x is a time in milliseconds, kept exactly beside the double x.
 */
class TimePointImpl extends AbstractPoint implements TimePoint {

    private final long timeInMillis;

    TimePointImpl(NumericPoint numericPoint, long timeInMillis) {
        super(numericPoint.getX(), numericPoint.getY());
        this.timeInMillis = timeInMillis;
    }

    public long getTimeInMillis() {
        return this.timeInMillis;
    }
}
