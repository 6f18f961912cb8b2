/*
 * Process-wide cache of IdObject values keyed by their id, built on BoundedCache. The single
 * instance is created when SingletonHolder is first loaded.
 */
package unnamed;

public class IdObjectCache extends BoundedCache<Long, IdObject> {

    public static class SingletonHolder {
        public static IdObjectCache instance = new IdObjectCache();

        public static IdObjectCache getInstance() {
            return SingletonHolder.instance;
        }
    }

    public static IdObjectCache getInstance() {
        return SingletonHolder.getInstance();
    }

    public IdObject getById(long date_id) {
        return this.get(date_id);
    }

    public IdObject getOrDefault(long date_id, long default_date_id) {
        // Falls back to the default id's entry only when date_id has none; the result is null when
        // neither key is present.
        return this.get(get(date_id) != null ? date_id : default_date_id);
    }

    public void addItem(IdObject id_object) {
        if(id_object == null) {
            return;
        }

        this.put(id_object.getId(), id_object);
    }

    public IdObjectCache() {
        super(16, 16);
    }
}
