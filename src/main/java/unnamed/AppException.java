/*
 * Carries application errors by forwarding a message, a cause, or both unchanged to the matching
 * BaseException constructor.
 */
package unnamed;

/**
 * ================================================
 * 描    述：异常
 * ================================================
 */
public class AppException extends BaseException{

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable t) {
        super(message, t);
    }

    public AppException(Throwable t) {
        super(t);
    }
}
