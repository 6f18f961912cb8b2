/*
 * Empty class: instances hold no data and differ only by their type.
 */
package unnamed;

public class BalancedRechargeEvent {
}
