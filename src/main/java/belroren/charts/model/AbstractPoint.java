/*
 * Holds an immutable x/y pair with value equality, a matching hash and an ordering. equals accepts
 * any NumericPoint and compares both coordinates with Double.compare, but compareTo looks at x
 * alone, so two points that share x and differ in y order as equal even though they are not equal.
 */
package belroren.charts.model;

class AbstractPoint implements Point, Comparable<AbstractPoint> {

    private final double x;
    private final double y;

    AbstractPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public boolean equals(Object o) {
        boolean equal = true;
        if (this != o) {
            if (!(o instanceof NumericPoint)) {
                equal = false;
            } else {
                NumericPoint other = (NumericPoint) o;
                if (Double.compare(other.getX(), x) != 0) {
                    equal = false;
                }
                if (Double.compare(other.getY(), y) != 0) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    public int hashCode() {
        // 0.0 and -0.0 hash alike
        long bits = x != 0.0 ? Double.doubleToLongBits(x) : 0L;
        // Folds the high 32 bits of each coordinate's bit pattern into the low 32, then combines x
        // and y with the multiplier 31.
        int result = (int) (bits ^ bits >>> 32);
        bits = y != 0.0 ? Double.doubleToLongBits(y) : 0L;
        result = result * 31 + (int) (bits ^ bits >>> 32);
        return result;
    }

    public String toString(){

        return " AbstractPoint{" +
                 ", x=" + this.x +
                 ", y=" + this.y +
                 "}";
    }

    /**
     * Yields -1 for null; otherwise -1, 0 or 1 by x only, e.g. x=2 against x=5 gives -1.
     */
    public int compareTo(AbstractPoint otherPoint) {

        int BEFORE = -1;

        int EQUAL = 0;

        int AFTER = 1;

        int signal = BEFORE;

        if (null != otherPoint){
            if ( this.x > otherPoint.getX() ){
                signal = AFTER;
            } else if( this.x == otherPoint.getX() ){
                signal = EQUAL;
            } else {
                signal = BEFORE;
            }
        }

        return signal;

    }

}
