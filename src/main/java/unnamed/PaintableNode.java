/*
 * Declares a single query, isHardwareAccelerated, for implementers to answer.
 */
package unnamed;

public interface PaintableNode {
    boolean isHardwareAccelerated();
}
