/*
 * Hands the runnable and delay to ResourceUtils.postDelayed unchanged.
 */
package unnamed;

public class MainHandler {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ResourceUtils.postDelayed(runnable, delayMillis);
    }
}
