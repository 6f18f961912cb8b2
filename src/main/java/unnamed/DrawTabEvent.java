/*
 * An event carrying one count, read from the public field because there is no getter.
 */
package unnamed;

public class DrawTabEvent {

    public int count;

    public DrawTabEvent(int count) {
        this.count = count;
    }
}
