/*
 * Thin wrapper over android.util.Base64 with NO_WRAP, so encoded text is a single line without
 * line breaks.
 */
package unnamed;

import android.util.Base64;

/**
 * Base64 text of binary data (encrypted payloads).
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
