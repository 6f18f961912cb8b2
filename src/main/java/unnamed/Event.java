package unnamed;

/**
 * The event that a ValueCallback receives.
 */
public class Event {
}
