/*
 * Receives ad load results and hands each one, together with this listener, to the ad manager's
 * executor as a LoadResultTask.
 */
package unnamed;

public class ProxyListener implements AdLoadListener {
    public final AdEventBus bus;

    public ProxyListener(AdEventBus bus) {
        this.bus = bus;
    }

    @Override
    public void onAdLoaded(final AdLoadResult results) {
        AdManager.getInstance().getExecutor().execute(new LoadResultTask(this, results));
    }
}
