package unnamed;

/**
 * Result callback for callers that only handle the data.
 */
public abstract class DataCallback<T> extends RequestResultCallback<T> {
}
