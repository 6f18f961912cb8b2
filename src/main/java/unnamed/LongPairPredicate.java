/*
 * Declares a check on two long values, with a LongPair passed alongside.
 */
package unnamed;

public interface LongPairPredicate {
	boolean test(long x , long y , LongPair temp);
}
