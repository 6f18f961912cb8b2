/*
 * Event with no fields and no supertype; receiving it is the whole message.
 */
package unnamed;

public class RechargeSuccessEvent {
}
