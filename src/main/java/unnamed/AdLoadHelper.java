package unnamed;

/**
 * Per-screen ad state holder; the screen creates one when its ads are set up.
 */
public class AdLoadHelper {
}
