/*
 * The first getInstance call creates the one shared instance, and later calls reuse it. The method
 * is synchronized, so two first calls made at the same time still build only one instance.
 * getProxyUrl returns its argument unchanged.
 */
package unnamed;

/**
 * Gives the address the video players open. No local caching proxy runs, so a video plays from
 * its own url.
 */
public class VideoProxyCache {

    public static VideoProxyCache instance;

    public static synchronized VideoProxyCache getInstance() {
        if (instance == null) {
            instance = new VideoProxyCache();
        }
        return instance;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
