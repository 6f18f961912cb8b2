/*
 * Adds no members; each instance still builds its own thread pool.
 */
package unnamed;

public class RequestDispatcher extends RequestManager {
}
