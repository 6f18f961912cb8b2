/*
 * Maps a (model, width, height) triple to a value through a size-bounded LRU cache. Lookups borrow
 * a CacheKey from a shared pool and give it back right after, while keys stored by put stay owned
 * by the cache until eviction returns them to the pool.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

/**
 * Caches values by model, width and height, reusing pooled keys for lookups.
 */
public class MultiKeyCache<A, B> {
    public final LruSizeCache<CacheKey<A>, B> cache;
    public static final int DEFAULT_SIZE = 250;

    public MultiKeyCache() {
        this(DEFAULT_SIZE);
    }

    public MultiKeyCache(long maxSize) {
        // Evicted keys are no longer referenced by the cache, so they go back to the pool for
        // reuse.
        cache = new LruSizeCache<CacheKey<A>, B>(maxSize) {
            @Override
            public void onItemEvicted(@NonNull CacheKey<A> key, @Nullable B value) {
                key.recycle();
            }
        };
    }

    public void clear() {
        cache.clear();
    }

    @Nullable
    public B get(A model, int width, int height) {
        // The key is only needed for the lookup, so it is recycled at once whatever the result,
        // including a miss.
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        B result = cache.get(key);
        key.recycle();
        return result;
    }

    public void put(A model, int width, int height, B image) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        // The key is not recycled here because the cache now holds it; it returns to the pool on
        // eviction.
        cache.put(key, image);
    }

    @VisibleForTesting
    public static final class CacheKey<A> {
        /**
         * One pool serves every type argument, which is why obtain casts and both access paths
         * lock on it.
         */
        public static final Queue<CacheKey<?>> POOL = HashUtils.createQueue(0);
        public A model;
        public int width;
        public int height;

        @SuppressWarnings("unchecked")
        public static <A> CacheKey<A> obtain(A model, int width, int height) {
            CacheKey<A> result;
            synchronized (POOL) {
                result = (CacheKey<A>) POOL.poll();
            }
            // An empty pool yields null, and then a fresh key is allocated.
            if (result == null) {
                result = new CacheKey<A>();
            }
            result.init(model, width, height);
            return result;
        }

        private void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            synchronized (POOL) {
                POOL.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CacheKey)) {
                return false;
            }
            @SuppressWarnings("unchecked")
            CacheKey<A> other = (CacheKey<A>) o;
            // Two keys match only when width, height and model all agree; model.equals is called
            // on this key's model.
            return width == other.width
                    && height == other.height
                    && model.equals(other.model);
        }

        @Override
        public int hashCode() {
            // Width 3 and height 2 give 2*31+3 = 65, then 65*31 plus the model's hash code.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
