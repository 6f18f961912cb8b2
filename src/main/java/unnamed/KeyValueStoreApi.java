/*
 * String key-value store supporting single and bulk writes, lookup, removal, full read and clear.
 */
package unnamed;

import java.util.Map;

public interface KeyValueStoreApi {

    void put(String key, String value);

    Map<String, String> getAll();

    void putAll(Map<String, String> map);

    void clear();

    String get(String key);

    void remove(String key);
}
