/*
 * Two named Glide disk cache strategies: DEFAULT lets Glide choose what to store, IMAGE_CACHE
 * stores decoded resources.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Disk cache strategies for image requests.
 */
public class CacheStrategy {
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;
    public static final DiskCacheStrategy IMAGE_CACHE = DiskCacheStrategy.RESOURCE;
}
