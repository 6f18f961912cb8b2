/*
 * Wraps an Android CountDownTimer that is built fresh from duration and interval on every start.
 * Set duration, interval and listener before calling start; changes made after that affect only
 * the next start. stop cancels the timer, and release also drops the listener.
 */
package unnamed;

import android.os.CountDownTimer;

/**
 * Counts down one question's time, reporting each interval and the end to the listener.
 */
public class QuestionTimer {
    public long duration;
    /**
     * In milliseconds, as CountDownTimer takes them. The default of 1000 ticks once a second.
     */
    public long interval = 1000;
    public TimerListener listener;
    public CountDownTimer timer;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancels any running countdown first, so repeated starts never leave two timers calling
        // the listener.
        stop();
        timer = new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void release() {
        stop();
        // Clearing the listener after the cancel drops this object's reference to the caller.
        listener = null;
    }

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
