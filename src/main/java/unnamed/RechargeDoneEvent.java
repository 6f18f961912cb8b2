package unnamed;

/**
 * A done recharge is also the credited one: posted (as RechargeResultEvent) after the result page
 * has stored the new balance, it reaches the RechargeDoneEvent subscribers, then the
 * BalancedRechargeEvent ones.
 */
public class RechargeDoneEvent extends BalancedRechargeEvent {
}
