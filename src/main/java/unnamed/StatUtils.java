/*
 * EventLogger subclass that adds nothing and behaves exactly like EventLogger.
 */
package unnamed;

public class StatUtils extends EventLogger {
}
