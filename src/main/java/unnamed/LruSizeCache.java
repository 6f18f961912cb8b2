/*
 * A size-bounded least-recently-used cache. Entries are kept in access order, and the oldest are
 * evicted whenever the total size passes the current limit. Each entry's size comes from
 * getItemSize, which is 1 by default, so the limit counts items unless a subclass overrides it.
 * Subclasses can react to removals by overriding onItemEvicted.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruSizeCache<T, Y> {
    /**
     * With accessOrder true, both get and put move an entry to the tail, so the iterator's first
     * entry is always the least recently used one. containsKey does not change the order.
     */
    public final Map<T, Entry<Y>> cache = new LinkedHashMap<>(100, 0.75f, true);
    public final long initialMaxSize;
    public long maxSize;
    public long currentSize;

    public LruSizeCache(long size) {
        this.initialMaxSize = size;
        maxSize = size;
    }

    private void trimToMaxSize() {
        trimToSize(maxSize);
    }


    public synchronized long getMaxSize() {
        return maxSize;
    }

    public synchronized long getCurrentSize() {
        return currentSize;
    }


    public void clear() {
        trimToSize(0);
    }


    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        // For example, an initial 100 with a multiplier of 0.5 gives a limit of 50, and trimming
        // follows straight away. A multiplier of 0 gives a limit of 0, after which put rejects
        // every item.
        maxSize = Math.round(initialMaxSize * multiplier);
        trimToMaxSize();
    }


    public synchronized boolean contains(@NonNull T key) {
        return cache.containsKey(key);
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry<Y> entry = cache.get(key);
        return entry != null ? entry.value : null;
    }


    public synchronized int size() {
        return cache.size();
    }

    public int getItemSize(@Nullable Y item) {
        return 1;
    }


    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        final int itemSize = getItemSize(item);
        // An item whose size is at least the whole limit is never stored. It is passed to
        // onItemEvicted, null is returned, and any existing entry under the key is left in place.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        if (item != null) {
            currentSize += itemSize;
        }

        // A null item is stored as a null entry and adds nothing to currentSize.
        final Entry<Y> old =
                cache.put(key, item == null ? null : new Entry<>(item, itemSize));
        // When a key is replaced, the old size is subtracted. The eviction hook fires only if the
        // old value differs, by equals, from the new one.
        if (old != null) {
            currentSize -= old.size;

            if (!old.value.equals(item)) {
                onItemEvicted(key, old.value);
            }
        }
        // Trimming after the insert can evict the entry just added only if everything older is
        // gone and the total is still over the limit.
        trimToMaxSize();

        return old != null ? old.value : null;
    }


    @Nullable
    public synchronized Y remove(@NonNull T key) {
        // An explicit remove adjusts currentSize but does not call onItemEvicted.
        Entry<Y> entry = cache.remove(key);
        if (entry == null) {
            return null;
        }
        currentSize -= entry.size;
        return entry.value;
    }


    public synchronized void trimToSize(long size) {
        Map.Entry<T, Entry<Y>> last;
        Iterator<Map.Entry<T, Entry<Y>>> cacheIterator;
        // Evicts from the head, which is the least recently used entry, until the total is at or
        // below size. Null entries are removed too but free no size.
        while (currentSize > size) {
            cacheIterator = cache.entrySet().iterator();
            last = cacheIterator.next();
            Entry<Y> toRemove = last.getValue();
            if (toRemove != null) {
                currentSize -= toRemove.size;
            }
            T key = last.getKey();
            cacheIterator.remove();
            onItemEvicted(key, toRemove != null ? toRemove.value : null);
        }
    }


    public void onItemEvicted(@NonNull T key, @Nullable Y item) {
        // optional override
    }

    public static final class Entry<Y> {
        public final Y value;
        public final int size;


        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
