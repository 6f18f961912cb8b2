/*
 * One-time setup flag plus the default string adapter registration.
 */
package unnamed;

import android.app.Application;

public class AdapterManager {
    public static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Makes sure a string adapter is registered in this process.
     */
    public static void init(Application application) {
        // A NullToEmptyAdapter is registered only when none exists, so an earlier registration is
        // kept; initialized turns true either way.
        if (AdapterRegistry.adapter == null) {
            AdapterRegistry.register(new NullToEmptyAdapter());
        }
        initialized = true;
    }
}
