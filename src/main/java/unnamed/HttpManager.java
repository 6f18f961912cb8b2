package unnamed;

/**
 * Older name of RequestManager.
 */
public class HttpManager extends RequestManager {
}
