package unnamed;

/**
 * An iterator over items, passed to TransitionDefaultsKt.delegateToUpdate.
 */
public interface ItemIterator {
}
