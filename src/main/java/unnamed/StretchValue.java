/*
 * Mutable holder of a height and a lower and upper bound. The setters store values as given and
 * never check that the height lies between the bounds.
 */
package unnamed;

public class StretchValue {

    public int height;
    public int lowerBound;
    public int upperBound;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLowerBound(int lowerBound) {
        this.lowerBound = lowerBound;
    }

    public void setUpperBound(int upperBound) {
        this.upperBound = upperBound;
    }
}
