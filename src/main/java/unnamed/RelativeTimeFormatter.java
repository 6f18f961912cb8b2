/*
 * Turns a millisecond timestamp into a label, measured against the current clock and local
 * midnight.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times as 刚刚, N分钟前, N小时前 (today), 昨天 HH:mm, or a date.
 */
public class RelativeTimeFormatter {
    public final Context context;
    public final long time;

    public RelativeTimeFormatter(Context context, long time) {
        this.context = context;
        this.time = time;
    }

    public CharSequence format() {
        long now = System.currentTimeMillis();
        long diff = now - time;
        // Midnight today in the default time zone; every later branch compares the time against
        // it.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        // Anything under one minute old lands here, and so does a future time, because its diff is
        // negative.
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (time >= startOfToday && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (time >= startOfToday) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (time >= startOfToday - 24 * 60 * 60 * 1000L) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
        }
        // Anything older than yesterday shows the date only.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
