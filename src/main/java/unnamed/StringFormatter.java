/*
 * Static string helpers: full-width to half-width conversion, byte-size formatting in two styles,
 * random UUID strings, coloured spans, simple joins, and checks for blank, digit and decimal
 * strings. Several public methods only forward to another helper; for example isNumeric and
 * isNumber both call isDigits, and newIdentity, newUserKey and newRewardId all return a random
 * UUID without dashes. None of the methods keeps any state.
 */
package unnamed;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 字符串格式化、生成、解析处理
 *
 */
public class StringFormatter {

    public static final String UTF8_CHARSET = "utf-8";
    public final static long BYTES_PER_KB = 1024;
    public final static long BYTES_PER_MB = 1024 * 1024;
    /**
     * 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int before being widened to
     * long.
     */
    public final static long BYTES_PER_GB = 1024 * 1024 * 1024;
    /**
     * The long suffixes are needed because 1024 to the fourth power exceeds the int range and
     * would overflow if computed as int.
     */
    public final static long BYTES_PER_TB = 1024L * 1024L * 1024L * 1024L;

    /**
     * A null argument throws from toCharArray.
     */
    public static String toHalfWidth(String paramString) {
        char[] arrayOfChar = paramString.toCharArray();
        for (int i = 0; ; i++) {
            if (i >= arrayOfChar.length)
                return new String(arrayOfChar);
            // The ideographic space becomes an ASCII space, and characters between 65281 and 65374
            // shift down by 65248; for example full-width 'Ａ' (65313) becomes 'A' (65).
            if (arrayOfChar[i] == '　') {
                arrayOfChar[i] = ' ';
            } else if ((arrayOfChar[i] > 65280) && (arrayOfChar[i] < 65375)) {
                arrayOfChar[i] = (char) (arrayOfChar[i] - 65248);
            }
        }
    }

    /**
     * Walks the divisors from the largest down and formats with the first one not above the size;
     * for example 1536 skips TB, GB and MB and is divided by 1024 to give "1.5" followed by a
     * space and that unit.
     */
    public static String formatBytes(long size) {
        long divides[] = new long[]{BYTES_PER_TB, BYTES_PER_GB, BYTES_PER_MB,
                BYTES_PER_KB, 1};
        String unit[] = new String[]{"", "", "", "", ""};
        // Zero and negative sizes take this early return.
        if (size < 1) {
            return "0 " + unit[4];
        }
        for (int i = 0; i < 5; i++) {
            if (size >= divides[i]) {
                return formatUnit(size, divides[i], unit[i]);
            }
        }

        return null;
    }

    public static String formatTwoDecimals(double paramDouble) {
        // Always shows exactly two decimals, for example 2.5 becomes "2.50".
        return new DecimalFormat("0.00").format(paramDouble);
    }

    public static String formatFloat(float paramFloat) {
        return formatTwoDecimals(paramFloat);
    }

    public static String formatUnit(long size, long div,
                                    String unit) {
        // Shows up to two decimals and drops trailing zeros, so 1.50 becomes "1.5"; a divisor of 1
        // or less is treated as 1.
        return new DecimalFormat("#.##").format((double) size / (div > 1 ? div : 1)) + " " + unit;
    }

    public static String formatSize(long paramLong) {
        return formatSizeWithFraction(paramLong, false);
    }

    /**
     * Returns the number without a unit, and the precision depends on the range; integer division
     * truncates before the float division. For example 1536 gives 1536 * 100 / 1024 = 150, then
     * 1.5, so "1.5"; 5 MiB (5,242,880) gives "5.0", or "5.00" when the flag is true.
     */
    public static String formatSizeWithFraction(long paramLong, boolean paramBoolean) {
        DecimalFormat df2 = new DecimalFormat("#.00");
        DecimalFormat df1 = new DecimalFormat("#.0");
        String str = "";

        if (paramLong < 1024) {
            str = String.valueOf(paramLong + "");
        } else if (paramLong < 10240) {
            str = String.valueOf((paramLong * 100 / 1024) / 100F) + "";
        } else if (paramLong < 100 * 1024) {
            str = String.valueOf((paramLong * 10 / 1024) / 10F) + "";
        } else if (paramLong < 1024 * 1024) {
            str = String.valueOf(paramLong / 1024) + "";
        } else if (paramLong < 10 * 1024 * 1024) {
            if (paramBoolean) {
                str = df2.format((paramLong * 100 / 1024 / 1024) / 100F) + "";
            } else {
                str = String.valueOf((paramLong * 100 / 1024 / 1024) / 100F) + "";
            }
        } else if (paramLong < 100 * 1024 * 1024) {
            if (paramBoolean) {
                str = df1.format((paramLong * 10 / 1024 / 1024) / 10F) + "";
            } else {
                str = String.valueOf((paramLong * 10 / 1024 / 1024) / 10F) + "";
            }
        } else if (paramLong < 1024 * 1024 * 1024) {
            str = String.valueOf(paramLong / 1024 / 1024) + "";
        } else {
            // Sizes of 1 GiB and above get two truncated decimals in GiB, for example 1.5 GiB
            // gives "1.5".
            str = String.valueOf((paramLong * 100 / 1024 / 1024 / 1024) / 100F) + "";
        }
        return str;
    }

    public static String randomUuidNoDashes() {
        // Removes the dashes, leaving a 32-character hex string.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * An empty or null string returns "" with no span; a negative start is clamped to 0 and an end
     * past the length is clamped to the length.
     */
    public static CharSequence colorSpan(String paramString, final int color, int paramInt1, int paramInt2) {
        if (TextUtils.isEmpty(paramString)) {
            return "";
        }
        int i = paramInt1;
        if (paramInt1 < 0) {
            i = 0;
        }
        paramInt1 = paramInt2;
        if (paramInt2 > paramString.length()) {
            paramInt1 = paramString.length();
        }
        SpannableString localSpannableString = new SpannableString(paramString);
        localSpannableString.setSpan(new ForegroundColorSpan(color), i, paramInt1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return localSpannableString;
    }

    public static Spanned htmlLink(final int id) {
        // Wraps the text for the resource id in link, underline and bold tags and parses the
        // result as HTML.
        return Html.fromHtml("<a href=\"\"><u><b>" + ResourceUtils.getString(id) + "");
    }

    public static String joinPathSegments(String paramString) {
        // The split pattern is a regular expression matching two slashes and any one character, so
        // only the text before the first such run is kept; for example "x//yz" keeps "x".
        String[] arrayOfString = paramString.split("//.");
        if (arrayOfString.length != 0) {
            paramString = arrayOfString[0];
        }
        // Every "/" is then removed, so "a/b/c" becomes "abc".
        arrayOfString = paramString.split("/");
        paramString = "";
        int i = 0;
        while (true) {
            if (i >= arrayOfString.length)
                return paramString;
            paramString = paramString + arrayOfString[i];
            i++;
        }
    }

    public static boolean isBlankOrNull(String paramString) {
        // Null, whitespace-only text, and the word "null" in any case with surrounding spaces all
        // count as blank; for example " NULL " returns true.
        return (paramString == null) || ("".equalsIgnoreCase(paramString.trim())) || ("null".equalsIgnoreCase(paramString.trim()));
    }

    public static boolean matchesEmptyPattern(String paramString) {
        return paramString.matches("");
    }

    /**
     * Returns false as soon as any argument is blank, and true when all match ignoring case; ("a",
     * "A") gives true, ("a", null) gives false, and no arguments gives true.
     */
    public static boolean allEqualIgnoreCase(String... strings) {
        String last = null;
        for (String current : strings) {
            if (StringFormatter.isBlankOrNull(current)) {
                return false;
            }

            if (last == null) {
                last = current;
            } else if (current.equalsIgnoreCase(last)) {
                last = current;
            } else {
                return false;
            }
        }
        return true;
    }

    public static boolean isDecimalNumber(String paramString) {
        if (isBlankOrNull(paramString)) {
            return false;
        }
        // Digits with an optional fractional part; "1.5" matches, while ".5", "1." and "-1" do
        // not.
        return paramString.matches("^[0-9]+(\\.[0-9]+)?$");
    }

    public static boolean isDigits(String paramString) {
        if ((paramString == null) || (paramString.length() == 0))
            return false;
        // matches needs the whole string to be digits, and the empty case was rejected above;
        // "007" passes, " 7" fails.
        if (!Pattern.compile("[0-9]*").matcher(paramString).matches())
            return false;
        return true;
    }

    public static String joinList(String joinChar, List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // A null joinChar joins with no separator, a null list gives an empty string, and
                // null elements appear as "null".
                if (joinChar != null && i != 0) {
                    sb.append(joinChar);
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    public static String joinArray(String joinChar, String[] array) {
        StringBuilder sb = new StringBuilder();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (joinChar != null && i != 0)
                    sb.append(joinChar);

                sb.append(array[i]);
            }
        }
        return sb.toString();
    }

    public static String currentTimeSeconds() {
        // Whole seconds since the epoch, truncated; 1,699,999 ms would give "1699".
        return String.format("%d", System.currentTimeMillis() / 1000);
    }

    public static String formatSeconds(long millis) {
        // Takes milliseconds and truncates to seconds, for example 1999 gives "1".
        return String.format("%d", millis / 1000);
    }

    public static boolean isEmpty(String paramString) {
        return paramString == null || paramString.length() == 0;
    }

    public static boolean isNumeric(String paramString) {
        return isDigits(paramString);
    }

    public static boolean isNumber(String paramString) {
        return isDigits(paramString);
    }

    public static String join(String joinChar, List<String> list) {
        return joinList(joinChar, list);
    }

    public static String newIdentity() {
        return randomUuidNoDashes();
    }

    public static String newUserKey() {
        return randomUuidNoDashes();
    }

    public static String newRewardId() {
        return randomUuidNoDashes();
    }
}
