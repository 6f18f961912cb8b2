/*
 * An event object that carries a single count, read through getCount.
 */
package unnamed;

public class DrawCountEvent {

    public int count;

    public DrawCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
