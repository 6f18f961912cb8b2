package unnamed;

/**
 * Circular indeterminate progress drawable (see IndeterminateDrawable).
 */
public class CircularProgressDrawable extends IndeterminateDrawable {
}
