package unnamed;

/**
 * The current location that a LocationHolder returns.
 */
public class LocationInfo {
}
