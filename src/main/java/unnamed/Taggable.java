/*
 * Generic interface with no members; its type parameter T is unused here.
 */
package unnamed;

public interface Taggable<T> {
}
