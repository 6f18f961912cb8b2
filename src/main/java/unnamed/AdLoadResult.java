package unnamed;

/**
 * Result of an ad load handed between the ad listeners.
 */
public class AdLoadResult {
}
