/*
 * Closes any Closeable while swallowing IOException; a null argument is ignored, and runtime
 * exceptions from close still propagate.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
