/*
 * Encodes a string's UTF-8 bytes as single-line Base64 through Base64Util.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    public static String encode(String text) {
        return Base64Util.encode(text.getBytes(StandardCharsets.UTF_8));
    }
}
