/*
 * Declares an empty deprecated class with no fields or methods.
 */
package unnamed;

@Deprecated
public class LegacyMarker {
}
