/*
 * Adds nothing to ToastUtils, so it behaves exactly like it.
 */
package unnamed;

public class ToastHelper extends ToastUtils {
}
