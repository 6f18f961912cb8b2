/*
 * DrawRefreshEvent subtype with no members; only its class sets it apart.
 */
package unnamed;

public class ResetDrawEvent extends DrawRefreshEvent {
}
