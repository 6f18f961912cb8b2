/*
 * Offers a single static method that does nothing.
 */
package unnamed;

public final class NoOpHelper {
    public static void doNothing() {

    }
}
