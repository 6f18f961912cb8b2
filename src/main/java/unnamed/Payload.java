/*
 * Declares no methods; T serves only as a type marker.
 */
package unnamed;

public interface Payload<T> {
}
