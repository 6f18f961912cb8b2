package unnamed;

/**
 * Subclass of EventLogger with no members of its own.
 */
public class StatisticsUtils extends EventLogger {
}
