/*
 * An empty abstract layer over JsonRequest with the same type parameter.
 */
package unnamed;

public abstract class BaseRequest<T> extends JsonRequest<T> {
}
