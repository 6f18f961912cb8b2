/*
 * Reads the API root from DataCache under root, falling back to the online root when none is
 * stored. setServerType records the chosen type and switches the root to match it.
 */
package unnamed;

/**
 * API root, kept in DataCache "root" so it can be switched (debug server choice, tests).
 */
public class ApiConfig {

    public static final String ONLINE_ROOT = "https://app.example/";
    public static final String TEST_ROOT = "http://test.app.example/";
    public static final String GRAY_ROOT = "http://gray.app.example/";
    public static final int SERVER_TEST = 17;
    public static final int SERVER_GRAY = 18;
    public static final int SERVER_ONLINE = 19;

    public static String getBaseUrl() {
        String root = DataCache.getString("root", ONLINE_ROOT);
        // A trailing slash is added when missing, so a stored root abc yields abc/.
        return root.endsWith("/") ? root : root + "/";
    }

    public static void setRoot(String root) {
        DataCache.putString("root", root);
    }

    public static void setServerType(int type) {
        // The type is stored even when it matches none of the three constants, and in that case
        // the root is left as it was.
        DataCache.putInt("serverType", type);
        if (type == SERVER_TEST) {
            setRoot(TEST_ROOT);
        } else if (type == SERVER_GRAY) {
            setRoot(GRAY_ROOT);
        } else if (type == SERVER_ONLINE) {
            setRoot(ONLINE_ROOT);
        }
    }
}
