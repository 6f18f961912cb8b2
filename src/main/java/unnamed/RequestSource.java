package unnamed;

/**
 * Where a reported request came from.
 */
public class RequestSource {
}
