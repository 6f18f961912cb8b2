/*
 * Event holding a public, mutable string id that no constructor sets; it is read back through
 * getId.
 */
package unnamed;

public class CancelCollectionEvent {

    public String id;

    public String getId() {
        return id;
    }
}
