/*
 * Event carrying a search type id in a public, mutable field.
 */
package unnamed;

public class SearchTypeSelectedEvent {

    public String typeId;

    public SearchTypeSelectedEvent(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }
}
