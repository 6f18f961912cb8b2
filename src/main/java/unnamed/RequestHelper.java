package unnamed;

/**
 * Marker the lucky-draw screen creates before its synchronous requests; it holds no state.
 */
public class RequestHelper {
}
