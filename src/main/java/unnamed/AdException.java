/*
 * A checked exception for ad failures that carries only a message.
 */
package unnamed;

public class AdException extends Exception {

    public AdException(String message) {
        super(message);
    }
}
