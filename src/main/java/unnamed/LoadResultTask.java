/*
 * Runnable that forwards one ad load result to its listener's bus through onAdLoaded. It runs on
 * whichever thread executes it, so whoever posts it picks the delivery thread.
 */
package unnamed;

/**
 * Hands one load result of a ProxyListener to its AdEventBus.
 */
public class LoadResultTask implements Runnable {
    public final ProxyListener listener;
    public final AdLoadResult results;

    public LoadResultTask(ProxyListener listener, AdLoadResult results) {
        this.listener = listener;
        this.results = results;
    }

    @Override
    public void run() {
        listener.bus.onAdLoaded(results);
    }
}
