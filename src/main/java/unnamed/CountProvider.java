/*
 * Single-method interface for anything that reports a count through getCount.
 */
package unnamed;

public interface CountProvider {
    int getCount();
}
