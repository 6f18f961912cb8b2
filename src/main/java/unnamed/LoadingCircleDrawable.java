package unnamed;

/**
 * Circular indeterminate progress drawable (see IndeterminateDrawable).
 */
public class LoadingCircleDrawable extends TintableProgressDrawable {
}
