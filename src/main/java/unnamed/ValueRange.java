/*
 * Holds a mode and start, middle and end float values behind getters and setters, plus an applied
 * flag. markApplied sets that flag and returns the same instance for chaining.
 */
package unnamed;

public class ValueRange {
    public int mode;
    public float startValue;
    public float middleValue;
    public float endValue;
    /**
     * Only markApplied writes this flag, and nothing in this class clears it.
     */
    public boolean applied;

    /**
     * Values are stored as given; nothing requires start ≤ middle ≤ end.
     */
    public ValueRange(int mode, float startValue, float middleValue, float endValue) {
        this.mode = mode;
        this.startValue = startValue;
        this.middleValue = middleValue;
        this.endValue = endValue;
    }

    public float getEndValue() {
        return endValue;
    }

    public float getMiddleValue() {
        return middleValue;
    }

    public float getStartValue() {
        return startValue;
    }

    public int getMode() {
        return mode;
    }

    public ValueRange markApplied() {
        applied = true;
        return this;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setMiddleValue(float middleValue) {
        this.middleValue = middleValue;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
