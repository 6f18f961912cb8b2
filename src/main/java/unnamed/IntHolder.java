/*
 * A mutable int box, letting callers share and update one value.
 */
package unnamed;

public class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
