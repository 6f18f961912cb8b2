package unnamed;

/**
 * Circular indeterminate progress drawable (see IndeterminateDrawable).
 */
public class PageLoadingDrawable extends IndeterminateDrawable {
}
