/*
 * Implementers receive all three values together in a single call.
 */
package unnamed;

/**
 * Updated with three long values; TransitionDefaultsKt holds its default methods.
 */
public interface RangeUpdatable {
    void update(long first, long second, long third);
}
