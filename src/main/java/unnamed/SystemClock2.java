package unnamed;

/**
 * The {@link Clock} that Clock.DEFAULT hands out: the served ExoPlayer system clock, with sleep.
 */
public class SystemClock2 extends com.google.android.exoplayer2.util.SystemClock implements Clock {

    @Override
    public void sleep(long ms) {
        android.os.SystemClock.sleep(ms);
    }
}
