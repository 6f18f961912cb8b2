/*
 * Access-ordered LinkedHashMap: every get or put moves an entry to the tail, and after each
 * insertion removeEldestEntry drops the head once size exceeds maxSize.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most maxSize entries, dropping the least recently used one first.
 */
public class BoundedCache<K, V> extends LinkedHashMap<K, V> {
    public final int maxSize;

    public BoundedCache(int initialCapacity, int maxSize) {
        super(initialCapacity, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
