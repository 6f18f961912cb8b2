/*
 * No fields or methods; only the type of an instance is informative.
 */
package unnamed;

public class BalanceChangedEvent {
}
