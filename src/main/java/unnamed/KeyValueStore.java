/*
 * Meets KeyValueStoreApi with methods that keep nothing: put, putAll, remove and clear discard
 * their input, while get and getAll return null.
 */
package unnamed;

import java.util.Map;

/** 空实现：不存储任何数据。 */
public class KeyValueStore implements KeyValueStoreApi {

  @Override
  public void put(String key , String value) {
  }

  @Override
  public Map<String, String> getAll() {
    return null;
  }

  @Override
  public void putAll(Map<String, String> mapPut) {
  }

  @Override
  public void clear() {
  }

  @Override
  public String get(String key) {
    return  null;
  }

  @Override
  public void remove(String key) {
  }
}
