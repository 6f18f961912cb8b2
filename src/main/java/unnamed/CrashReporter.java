/*
 * Lazily created singleton; getInstance is synchronized, so concurrent first calls still create
 * one instance. reportCrash only writes one error log line joining source, ad and trace.
 */
package unnamed;

/**
 * Singleton that reports a stored crash; the report is logged, as AdManager logs ad errors.
 */
public class CrashReporter {

    public static CrashReporter instance;

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void reportCrash(String source, String trace, String ad) {
        LogUtils.error("crash from " + source + " (ad " + ad + "): " + trace);
    }
}
