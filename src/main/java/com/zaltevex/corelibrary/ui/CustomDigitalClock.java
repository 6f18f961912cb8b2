/*
 * Shows a countdown on a DigitalClock: once the view is attached, a runnable displays the time
 * left until endTime and reposts itself on 40 ms uptime boundaries. Callers set endTime, which
 * also rearms the almost-finished notice, and a ClockListener. Each tick calls onAlmostFinished
 * once when 300 seconds remain. When time runs out, it shows 00:00:00 and calls
 * onDetachedFromWindow, which fires onFinished. The settings observer is registered on attach and
 * unregistered on detach. remainingMillis and stopped are static, so every instance shares them.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

public class CustomDigitalClock extends DigitalClock {
    public static final String TIME_FORMAT_24H = "k:mm";
    public static final String TIME_FORMAT_12H = "h:mm aa";
    public Calendar calendar;
    public String format;
    public static final int DEFAULT_VALUE = 0;
    /**
     * After each tick divides by 10, this holds hundredths of a second; because it is static, the
     * latest tick of any instance overwrites it.
     */
    public static long remainingMillis = 0;
    public static boolean stopped;
    public Runnable tickRunnable;
    public Handler handler;
    public boolean detached;
    /**
     * An absolute wall-clock end time in milliseconds, compared against System.currentTimeMillis
     * on every tick.
     */
    public long endTime;
    /**
     * Keeps onAlmostFinished to a single call per endTime; only setEndTime clears it.
     */
    private boolean almostFinishedSent;

    public interface ClockListener {
        void onFinished();

        void onAlmostFinished();
    }

    public ClockListener clockListener;

    public CustomDigitalClock(Context context) {
        super(context);
        init(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }

    public class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            updateFormat();
        }
    }

    /**
     * Creates the settings observer, registered while the view is attached, that calls updateFormat
     * on change; updateFormat always picks the 24-hour pattern.
     */
    private void init(Context context) {
        calendar = Calendar.getInstance();
        settingsObserver = new SettingsObserver();
        updateFormat();
    }

    private void updateFormat() {
        format = TIME_FORMAT_24H;
    }

    public SettingsObserver settingsObserver;

    // Input is in hundredths of a second; the result shows minutes:seconds:hundredths.
    public static Spanned formatRemaining(long remaining) {
        // Example: 12345 hundredths gives 123 s, which is 2 minutes and 3 seconds; hundredths =
        // 12345 % 100 = 45, so the output is 02:03:45.
        long seconds = remaining / 100;
        StringBuffer buffer = new StringBuffer();
        long remainingDays = seconds / (3600 * 24);
        seconds = seconds % (3600 * 24);
        long remainingHours = seconds / 3600;
        seconds = seconds % 3600;
        long remainingMinutes = seconds / 60;
        long remainingSeconds = seconds % 60;
        long remainingHundredths = remaining % 86400000L % 3600000L % 60000L % 100L;
        String.valueOf(remainingDays);
        padTwoDigits(String.valueOf(remainingHours));
        String minutesText = padTwoDigits(String.valueOf(remainingMinutes));
        String secondsText = padTwoDigits(String.valueOf(remainingSeconds));
        String hundredthsText = padTwoDigits(String.valueOf(remainingHundredths));
        buffer.append(minutesText).append(":").append(secondsText).append(":").append(hundredthsText);

        return Html.fromHtml(buffer.toString());
    }


    /**
     * Only a single-character string gets a leading zero, so "7" becomes "07" while "123" is
     * returned unchanged; null becomes "00".
     */
    public static String padTwoDigits(String val) {
        if (val == null) {
            val = "00";
        }
        String digits = "0" + val;
        return val.length() == 1 ? digits : val;
    }

    @Override
    public void onAttachedToWindow() {
        // Cleared before the first tick so the runnable below does not stop at once after an
        // earlier detach.
        detached = false;
        super.onAttachedToWindow();
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, settingsObserver);
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // This is what ends the self-reposting chain: once the view is detached, the
                // runnable returns before it posts another tick.
                if (detached)
                    return;
                long current = System.currentTimeMillis();
                // Compared in whole seconds at 300 s before the end. With 40 ms ticks, several
                // ticks fall in that second, so only the first one calls onAlmostFinished.
                if (!almostFinishedSent && current / 1000 == (endTime / 1000 - 300)) {
                    almostFinishedSent = true;
                    if (clockListener != null) {
                        clockListener.onAlmostFinished();
                    }
                }
                remainingMillis = endTime - current;
                // Converts to hundredths, the unit formatRemaining expects; for example, 1234 ms
                // left gives 123.
                remainingMillis /= 10;
                // Both zero and negative mean the countdown is over. onDetachedFromWindow sets
                // detached and may fire onFinished, and the tick posted below then returns at the
                // detached check.
                if (remainingMillis == 0) {
                    setText("00:00:00");
                    onDetachedFromWindow();
                } else if (remainingMillis < 0) {
                    setText("00:00:00");
                    onDetachedFromWindow();
                } else {
                    setText(formatRemaining(remainingMillis));
                }
                long now = SystemClock.uptimeMillis();
                // Rounds up to the next multiple of 40 ms of uptime. For example, 1015 gives 1040,
                // and 1040 gives 1080, so the next tick is never scheduled for the current
                // instant.
                long next = now + (40 - now % 40);
                handler.postAtTime(tickRunnable, next);
                invalidate();

            }
        };
        // Runs the first tick synchronously so the text appears immediately instead of after up to
        // 40 ms.
        tickRunnable.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
        // onFinished fires only when fewer than 10 ms remain, because integer division by 10
        // rounds toward zero, so a normal detach mid-countdown keeps the listener. After firing,
        // the listener and runnable are dropped so onFinished cannot fire twice.
        if (clockListener != null && (endTime - System.currentTimeMillis()) / 10 <= 0) {
            clockListener.onFinished();
            clockListener = null;
            tickRunnable = null;
        }
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        // Rearms the almost-finished notice so it can fire again for the new end time.
        this.almostFinishedSent = false;
    }
}
