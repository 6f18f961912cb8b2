/*
 * Formats remaining milliseconds; formatCountDown and formatCountdown both just return format's
 * result.
 */
package unnamed;

import java.util.Locale;

/**
 * Countdown text: HH:mm:ss, with a day count in front when a day or more is left.
 */
public class TimeFormatUtil {

    public static String format(long millis) {
        // Partial seconds are dropped and negatives clamp to 0: 90061000 ms gives 1天01:01:01, and
        // -5 ms gives 00:00:00.
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + hms : hms;
    }

    public static String formatCountDown(long millis) {
        return format(millis);
    }

    public static String formatCountdown(long millis) {
        return format(millis);
    }
}
