/*
 * An event with no fields; the type alone carries the signal.
 */
package unnamed;

public class DrawRefreshEvent {
}
