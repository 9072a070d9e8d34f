/*
 * Turns a raw value range into rounded axis bounds, a tick interval and a label format.
 * calculateGrids takes a power of ten near a tenth of the span and tries it times 1, 2 or 5 until
 * at most six ticks fit. It then snaps both bounds outward to multiples of that interval and
 * returns them in a GridParameters. The format comes from the span when dates are wanted, or from
 * the power of ten otherwise.
 */
package belroren.charts.model;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

final class GridUtils {

        private static int BEAUTY_FACTOR = 6;
        private static int[] factors = {1, 2, 5};
        private static String DEFAULT_NUMBER_STARTING_PATTERN = "###,###,###,###,###,###,###,###";
        private static String DEFAULT_TIME_PATTERN = "yyyy";
        /**
         * Ascending span thresholds in milliseconds. getDateFormat uses the index of the first one
         * the span falls below to pick from DATE_FORMATS, which has one extra entry for spans past
         * the last break.
         */
        private static final Long[] DATE_BREAKS = {
                1000L, //second
                60000L, //minute
                3600000L, //hour
                86400000L, //day
                604800000L, //week
                31622400000L, //year
                189734400000L
        };
        private static final String[] DATE_FORMATS = {
                "S'ms'",  //millisecond
                "s's'",   //seconds
                "m.s",     //minute.second
                "h:mm a", //12-hour minutes
                "EEE ha", //Weekday, am/pm
                "MMM d",  //Month, day
                "MMM yyyy", //Month, year
                "yyyy" //year
        };

        /**
         * The bounds are fixed at construction, and calculateGrids sets the interval and format
         * afterwards.
         */
        static class GridParameters {

            /**
             * The calculated grid interval
             */
            private double gridInterval;

            /**
             * The new minimum
             */
            private final double min;

            /**
             * The new maximum
             */
            private final double max;

            /**
             * The calculated format;
             */
            private Format format;

            GridParameters(double min, double max) {
                this.min = min;
                this.max = max;
            }

            public double getGridInterval() {
                return this.gridInterval;
            }

            public void setGridInterval(double gridInterval) {
                this.gridInterval = gridInterval;
            }

            public double getMin() {
                return this.min;
            }

            public double getMax() {
                return this.max;
            }

            public void setFormat(Format format) {
                this.format = format;
            }

            public Format getFormat() {

                return this.format;
            }

        }

        static GridParameters calculateGrids(double min, double max, boolean isDateFormat) {

            // A single value gets one unit either side, so the span, interval and bounds are not 0.
            if (min == max) {
                min -= 1;
                max += 1;
            }
            double delta = Math.abs(max - min);
            double scale = Math.log10(delta) - 1;
            // Example: min 0 and max 87 give delta 87, log10 about 1.94, scale 0.94, wholeScale 1
            // and start 10; 87/10 is 8.7 ticks, too many, so the loop settles on 20 with 4.35
            // ticks.
            long wholeScale = Math.round(scale);
            double start = Math.pow(10, wholeScale);
            double gridInterval = 0;
            double numberOfGrids;
            // If even factor 5 leaves more than six ticks, the interval stays at 5 times start.
            for (int i : factors) {
                gridInterval = start * i;
                numberOfGrids = delta / gridInterval;
                if (numberOfGrids <= BEAUTY_FACTOR) break;
            }
            double minDelta, newMin = 0;
            // Bounds move outward to a multiple of the interval. With interval 20, min -13 becomes
            // -20 and min 13 becomes 0, while max 87 becomes 100 and max -13 becomes 0.
            minDelta = Math.abs(min) % gridInterval;
            if(minDelta==0){
                newMin=min;
            }else if ( min < 0 ){
                newMin = min - (gridInterval - minDelta);
            } else {
                newMin = min - minDelta;
            }

            double maxDelta, newMax = 0;
            maxDelta = Math.abs(max) % gridInterval;
            if(maxDelta == 0){
                newMax = max;
            }else if (max > 0) {
                newMax = max + (gridInterval - maxDelta);
            } else {
                newMax = max + maxDelta;
            }

            GridParameters params = new GridParameters(newMin, newMax);
            params.setGridInterval(gridInterval);
            if (isDateFormat) {
                // The span passed is the unsnapped delta, truncated to whole milliseconds.
                params.setFormat(getDateFormat((long) delta));
            } else {
                params.setFormat(getNumericFormat(wholeScale));
            }
            return params;
        }

        static Format getDateFormat(Long spanInMillis) {

            int x;
            // Stops at the first break the span is below, and a span at or past every break leaves
            // x at 7. E.g. 5,000,000 ms passes the second, minute and hour breaks and fails the
            // day break, so x is 3 and the pattern is h:mm a.
            for (x = 0; x < DATE_BREAKS.length; x++) {
                if ( spanInMillis >= DATE_BREAKS[x] ) {
                    //do nothing
                } else {
                    break;
                }
            }

            System.out.println("Going with date format: " + DATE_FORMATS[x]);

            return new SimpleDateFormat(DATE_FORMATS[x]);
        }

        static Format getNumericFormat(long wholeScale) {
            StringBuilder sb = new StringBuilder(DEFAULT_NUMBER_STARTING_PATTERN);
            boolean first = true;
            // Adds a decimal point and one digit for each power of ten below zero, so wholeScale
            // -2 gives two fraction digits; zero or above keeps only whole-number grouping.
            for (long wholeScaleCopy = wholeScale;
                 wholeScaleCopy < 0;
                 wholeScaleCopy += 1) {
                if (first) {
                    sb.append(".");
                    first = false;
                }
                sb.append("#");
            }

            return new DecimalFormat(sb.toString());

        }

    }
