/*
 * Carries one int count in a public field, also readable through getCount.
 */
package unnamed;

public class PendingCountEvent {

    public int count;

    public PendingCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
