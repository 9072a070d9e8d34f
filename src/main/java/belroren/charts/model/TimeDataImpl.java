package belroren.charts.model;

/**
 * Data whose x values are times in milliseconds, so its x labels are dates.
 */
class TimeDataImpl extends AbstractData<TimeSeries> implements TimeData {

    TimeDataImpl() {
        super(true);
    }
}
