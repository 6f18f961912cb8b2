/*
 * Subclass of DataCache with no members of its own.
 */
package unnamed;

public class SpUtils extends DataCache {
}
