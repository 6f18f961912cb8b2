/*
 * An event object holding a single count, read through getCount.
 */
package unnamed;

public class DrawPointsEvent {

    public int count;

    public DrawPointsEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
