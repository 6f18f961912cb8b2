/*
 * Carries no fields; its type alone marks a recharge result as done.
 */
package unnamed;

public class RechargeResultEvent extends RechargeDoneEvent {
}
