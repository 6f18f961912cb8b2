/*
 * Only the two counts are required; the item methods have defaults.
 */
package unnamed;

/**
 * A list adapter that takes feed ads: how many ads to load, how many columns an ad spans, and
 * adding or removing an ad item at a position. Adapters implement either pair of add and remove.
 */
public interface AdapterDataOperator {

    int getAdSpanSize();

    int getAdLoadCount();

    /**
     * add forwards to add2 and remove to remove2, whose defaults do nothing, so an adapter
     * overriding neither ignores ad items.
     */
    default void add(int position, Object item) {
        add2(position, item);
    }

    default void remove(int position, Object item) {
        remove2(position, item);
    }

    default void add2(int position, Object item) {
    }

    default void remove2(int position, Object item) {
    }
}
