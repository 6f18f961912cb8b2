// Stand-in for the GDT ad SDK string helper (not served by any registry).
package com.qq.e.comm.util;

public class StringUtil {
    public static String join(String separator, String[] parts) {
        return String.join(separator, parts);
    }
}
