package unnamed;

/**
 * What NullableResolver.resolve takes.
 */
public interface Resolvable {
}
