package unnamed;

/**
 * Circular indeterminate progress drawable (see IndeterminateDrawable).
 */
public class CircleLoadingDrawable extends LoadingDrawable {
}
