package unnamed;

/**
 * The user's stored state; the same store as DataCache.
 */
public class PrefsUtil extends DataCache {
}
