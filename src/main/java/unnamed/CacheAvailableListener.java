/*
 * Callback reporting what percentage of a URL's content is available in a cache file.
 */
package unnamed;

import java.io.File;

/**
 * Cache available callback
 */
public interface CacheAvailableListener {
  void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
