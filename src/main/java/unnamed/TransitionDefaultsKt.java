/*
 * Static helpers for a RangeUpdatable: one always throws, one forwards three longs to update and
 * ignores the list and iterators, and one does nothing.
 */
package unnamed;

import java.util.List;

public final class TransitionDefaultsKt {
    @Deprecated
    public static void unsupportedOperation(RangeUpdatable target, long first, long second, long third) {
        throw new UnsupportedOperationException();
    }

    public static void delegateToUpdate(RangeUpdatable target, long first, long second, long third, List list, ItemIterator[] iterators) {
        target.update(first, second, third);
    }

    public static void noop(RangeUpdatable target) {
    }
}
