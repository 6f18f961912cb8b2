package unnamed;

public class RangeIndicatorValue implements IndicatorValue {

    public int color;
    public int reverseColor;
    public int radius;
    public int reverseRadius;
    public int stroke;
    public int reverseStroke;

    public int getColor() {
        return color;
    }

    public int getReverseColor() {
        return reverseColor;
    }

    public int getRadius() {
        return radius;
    }

    public int getReverseRadius() {
        return reverseRadius;
    }

    public int getStroke() {
        return stroke;
    }

    public int getReverseStroke() {
        return reverseStroke;
    }
}
