/*
 * Interface for anything that can supply one int value on demand.
 */
package unnamed;

public interface IntValueProvider {
    int getValue();
}
