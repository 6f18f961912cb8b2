/*
 * Adds nothing to LogUtils; its static methods are reachable through this name too.
 */
package unnamed;

public class LogUtil extends LogUtils {
}
