/*
 * A thin static front over ResourceUtils: both conversion methods delegate to dip2px, and the
 * screen size is read only once.
 */
package unnamed;

/**
 * dp conversion and the screen size in pixels.
 */
public class DensityUtils {

    /**
     * Read once when the class loads, so a later rotation or display change does not update these
     * values.
     */
    public static int screenWidth = ResourceUtils.getDisplayMetrics().widthPixels;
    public static int screenHeight = ResourceUtils.getDisplayMetrics().heightPixels;

    public static int dp2px(float dp) {
        return ResourceUtils.dip2px(dp);
    }

    public static int dpToPx(float dp) {
        return ResourceUtils.dip2px(dp);
    }
}
