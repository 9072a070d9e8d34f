package belroren.charts.view;

import belroren.charts.model.NumericData;
import belroren.charts.model.NumericSeries;

/**
 * Reads chart data from the text of the numericDataPrototype attribute.
 */
final class ModelUtils {

    private ModelUtils() {
    }

    /**
     * Builds NumericData from its text form: series separated by ';', each a list of x,y points
     * separated by white space. For example "0,1 2,7;1,3 4,73" holds the series (0,1) (2,7) and
     * (1,3) (4,73).
     *
     * @return the data, or null for a null or blank text.
     * @throws NumberFormatException when a coordinate is not a number.
     */
    static NumericData fromString(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        NumericData.Builder dataBuilder = new NumericData.Builder();
        for (String seriesText : text.split(";")) {
            NumericSeries.Builder seriesBuilder = new NumericSeries.Builder();
            for (String pointText : seriesText.trim().split("\\s+")) {
                String[] xy = pointText.split(",");
                seriesBuilder.addPoint(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
            }
            dataBuilder.addSeries(seriesBuilder.build());
        }
        return dataBuilder.build();
    }
}
