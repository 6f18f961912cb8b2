/*
 * An EventLogger subtype that adds nothing, so it behaves exactly like EventLogger.
 */
package unnamed;

public class Analytics extends EventLogger {
}
