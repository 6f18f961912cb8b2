/*
 * Same shape as CountProvider but a separate type, so implementing one does not satisfy the other.
 */
package unnamed;

public interface CountSource {
    int getCount();
}
