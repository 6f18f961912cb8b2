/*
 * Carries no data; only its type can tell a receiver anything.
 */
package unnamed;

public class OutsideLiBaoReloadEvent {
}
