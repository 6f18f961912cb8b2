/*
 * Supplies one eagerly created RxJavaErrorHandler that overrides nothing; getInstance returns it
 * from the public static field.
 */
package unnamed;

import rx.plugins.RxJavaErrorHandler;

public class DefaultPlugin extends RxJavaErrorHandler {
    public static DefaultPlugin instance = new DefaultPlugin();

    public static RxJavaErrorHandler getInstance() {
        return instance;
    }
}
