/*
 * SearchTypeSelectedEvent subtype that adds nothing but its class and carries the same typeId.
 */
package unnamed;

public class SearchMoreEvent extends SearchTypeSelectedEvent {

    public SearchMoreEvent(String typeId) {
        super(typeId);
    }
}
