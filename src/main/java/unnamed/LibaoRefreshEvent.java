/*
 * An OutsideLiBaoReloadEvent subtype adding no fields or methods of its own.
 */
package unnamed;

public class LibaoRefreshEvent extends OutsideLiBaoReloadEvent {
}
