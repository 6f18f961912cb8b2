/*
 * Declares a final EmptyBase subclass that adds no members of its own.
 */
package unnamed;

public final class EggEmptyHolder extends EmptyBase {

}
