package unnamed;

/**
 * Circular indeterminate progress drawable (see IndeterminateDrawable).
 */
public class TintableProgressDrawable extends IndeterminateDrawable {
}
