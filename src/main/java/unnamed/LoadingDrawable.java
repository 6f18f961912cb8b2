/*
 * Indeterminate drawable whose setLoadingColor simply forwards to setColor.
 */
package unnamed;

/**
 * Circular indeterminate progress drawable (see IndeterminateDrawable).
 */
public class LoadingDrawable extends IndeterminateDrawable {

    public void setLoadingColor(int color) {
        setColor(color);
    }
}
