/*
 * Stream helpers that log IOExceptions instead of throwing them: closeQuietly closes a non-null
 * Closeable, and readToString drains a stream into a string.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtils.log(e.getMessage());
            }
        }
        // Returns true even when close failed or the argument was null.
        return true;
    }

    public static String readToString(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int l;
            byte[] buffer = new byte[1024];
            while ((l = is.read(buffer)) != -1) {
                baos.write(buffer, 0, l);
            }
            is.close();
            // Decodes with the platform default charset. On an IOException, close is skipped and
            // null is returned.
            return baos.toString();
        } catch (IOException e) {
            LogUtils.log(e.getMessage());
            return null;
        }
    }
}
