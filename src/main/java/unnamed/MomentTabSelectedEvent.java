/*
 * Event object holding one public int, count, set by the constructor and still writable
 * afterwards.
 */
package unnamed;

public class MomentTabSelectedEvent {

    public int count;

    public MomentTabSelectedEvent(int count) {
        this.count = count;
    }
}
