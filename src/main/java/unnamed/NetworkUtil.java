/*
 * Subclass with no members, so it exposes exactly the static methods of NetworkUtils.
 */
package unnamed;

public class NetworkUtil extends NetworkUtils {
}
