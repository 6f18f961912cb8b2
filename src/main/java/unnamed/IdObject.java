/*
 * Anything that exposes a long identifier through getId.
 */
package unnamed;

public interface IdObject {

    long getId();
}
