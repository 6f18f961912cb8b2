/*
 * A single-method callback that takes a caught Throwable to report.
 */
package unnamed;

/**
 * Reports an error that was caught, as ActionCallback does.
 */
public interface ErrorReporter {
    void report(Throwable th);
}
