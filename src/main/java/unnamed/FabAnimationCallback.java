/*
 * Two hooks for a caller to hear of showing and hiding.
 */
package unnamed;

public interface FabAnimationCallback {
    void onShow();

    void onHide();
}
