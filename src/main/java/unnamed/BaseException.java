/*
 * Checked, so methods throwing it must declare it and their callers must catch or rethrow it.
 */
package unnamed;

/**
 * Base of the app's own checked exceptions: a message, a cause, or both.
 */
public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable t) {
        super(message, t);
    }

    public BaseException(Throwable t) {
        super(t);
    }
}
