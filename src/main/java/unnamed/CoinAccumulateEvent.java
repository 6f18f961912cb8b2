/*
 * Event carrying one int count, given at construction and read through getCount.
 */
package unnamed;

public class CoinAccumulateEvent {

    public int count;

    public CoinAccumulateEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
