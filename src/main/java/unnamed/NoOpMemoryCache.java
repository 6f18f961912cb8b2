/*
 * Acts as a cache that stores nothing: size queries report 0, remove finds nothing, and every
 * non-null resource given to put goes straight to the removal listener as if it were evicted at
 * once.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A non-existent memory cache that never caches anything. */
public class NoOpMemoryCache implements ResourceCache {
  public ResourceCache.ResourceRemovedListener listener;

  @Override
  public long getTotalBytes() {
    return 0;
  }

  @Override
  public long getRemainingBytes() {
    return 0;
  }

  @Nullable
  @Override
  public CachedResource<?> remove(@NonNull CacheKey key) {
    return null;
  }

  @Nullable
  @Override
  public CachedResource<?> put(@NonNull CacheKey key, @Nullable CachedResource<?> resource) {
    if (resource != null) {
      // setResourceRemovedListener must be called before any put with a non-null resource, because
      // the listener field starts out null.
      listener.onResourceRemoved(resource);
    }
    return null;
  }

  @Override
  public void setResourceRemovedListener(@NonNull ResourceCache.ResourceRemovedListener listener) {
    this.listener = listener;
  }

  @Override
  public void clearMemory() {
    // Do nothing.
  }

  @Override
  public void setSizeMultiplier(float multiplier) {
    // Do nothing.
  }

  @Override
  public void trimMemory(int level) {
    // Do nothing.
  }
}
