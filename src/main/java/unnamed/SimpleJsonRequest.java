/*
 * Abstract subtype of JsonRequest that declares no members of its own.
 */
package unnamed;

public abstract class SimpleJsonRequest<T> extends JsonRequest<T> {
}
