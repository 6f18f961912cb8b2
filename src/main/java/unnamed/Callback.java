package unnamed;

/**
 * The callback a RequestSender.RequestSpec carries with its request.
 */
public interface Callback {
}
