/*
 * Event with no fields; only its type tells receivers anything.
 */
package unnamed;

public class LevelUpdateEvent {
}
