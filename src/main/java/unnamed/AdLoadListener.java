/*
 * Both methods are empty defaults, so an implementer overrides only the side it needs.
 */
package unnamed;

/**
 * Listener of an ad load: loadAd starts one, onAdLoaded receives its result.
 */
public interface AdLoadListener {

    default void loadAd(AdLoadResult result) {
    }

    default void onAdLoaded(AdLoadResult result) {
    }
}
