package unnamed;

/**
 * A pair of long values, passed to LongPairPredicate.test as its temp argument.
 */
public class LongPair {
}
