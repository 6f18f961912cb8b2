/*
 * Callback with one method for the start of a drag and one for its end, each given a position.
 */
package unnamed;

public interface OnDragCallback {
    void onDragStart(int position);

    void onDragEnd(int position);
}
