package unnamed;

/**
 * Adds no members to ToastUtils, so it behaves exactly like it.
 */
public class ToastUtil extends ToastUtils {
}
