/*
 * Null returns false instead of throwing; numbers with spaces, a + or a country prefix fail the
 * match.
 */
package unnamed;

import java.util.regex.Pattern;

public class PhoneValidator {
    /**
     * 11 digits starting with 1.
     */
    public static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
