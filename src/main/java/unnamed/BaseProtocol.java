/*
 * Adds nothing to JsonRequest; subclasses inherit all its behaviour unchanged.
 */
package unnamed;

public abstract class BaseProtocol<T> extends JsonRequest<T> {
}
