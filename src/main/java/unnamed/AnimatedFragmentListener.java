/*
 * Maps list scroll direction to the floating button. By default, scrolling down hides the button
 * and scrolling up shows it, so implementers only need to supply show and hide.
 */
package unnamed;

/**
 * A parent fragment whose floating button follows the scrolling of its child lists.
 */
public interface AnimatedFragmentListener {

    void showFloatingButton();

    void hideFloatingButton();

    default void onListScrollDown() {
        hideFloatingButton();
    }

    default void onListScrollUp() {
        showFloatingButton();
    }
}
