/*
 * Singleton created on first use; it holds two logging reporters that are built once with the
 * instance.
 */
package unnamed;

/**
 * Singleton that hands out the reporters: caught errors and reports are logged, as AdManager logs
 * ad errors.
 */
public class ServiceLocator {

    public static ServiceLocator instance;

    public final ErrorReporter errorReporter = th -> LogUtils.error(String.valueOf(th));
    /**
     * Logs "report <target> <tag>"; target 3 with tag share logs "report 3 share".
     */
    public final Reporter reporter = (target, tag) -> LogUtils.info("report " + target + " " + tag);

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public Reporter getReporter() {
        return reporter;
    }
}
