/*
 * Tracks a media position in microseconds that advances with the given clock's uptime while
 * started. The position is computed on demand as baseUs plus the time since baseElapsedMs, scaled
 * by playback speed. For that reason start, stop, resetPosition and setPlaybackParameters move
 * baseUs and baseElapsedMs forward instead of running a counter.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.MediaClock;

/**
 * A {@link MediaClock} whose position advances with real time based on the playback parameters when
 * started.
 */
public final class StandaloneMediaClock implements MediaClock {

  public final Clock clock;

  public boolean started;
  public long baseUs;
  public long baseElapsedMs;
  public PlaybackParameters playbackParameters;

  /**
   * Creates a new standalone media clock using the given {@code clock} as its time source.
   *
   * @param clock The clock to use.
   */
  public StandaloneMediaClock(Clock clock) {
    this.clock = clock;
    playbackParameters = PlaybackParameters.DEFAULT;
  }

  /**
   * Starts the clock. Does nothing if the clock is already started.
   */
  public void start() {
    if (!started) {
      // Only the uptime base is taken here. baseUs keeps the last position, so the clock resumes
      // from where stop left it.
      baseElapsedMs = clock.uptimeMillis();
      started = true;
    }
  }

  /**
   * Stops the clock. Does nothing if the clock is already stopped.
   */
  public void stop() {
    if (started) {
      // Freezes the current position into baseUs before stopping, otherwise the elapsed time would
      // be lost.
      resetPosition(getPositionUs());
      started = false;
    }
  }

  /**
   * Resets the media clock's position, but does not change its started state.
   *
   * @param timeUs The position to set in microseconds.
   */
  public void resetPosition(long timeUs) {
    baseUs = timeUs;
    if (started) {
      // While stopped only baseUs changes, and baseElapsedMs is set on the next start.
      baseElapsedMs = clock.uptimeMillis();
    }
  }

  @Override
  public long getPositionUs() {
    long positionUs = baseUs;
    if (started) {
      long elapsedSinceBaseMs = clock.uptimeMillis() - baseElapsedMs;
      // At speed 1 the elapsed milliseconds convert directly, so 250 ms elapsed adds 250000 us.
      // Other speeds go through getMediaTimeUsForPlayoutTimeMs.
      positionUs += playbackParameters.speed == 1f
          ? C.msToUs(elapsedSinceBaseMs) : playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedSinceBaseMs);
    }
    return positionUs;
  }

  @Override
  public void setPlaybackParameters(PlaybackParameters playbackParameters) {
    if (started) {
      // Store the current position as the new base, in case the playback speed changes.
      resetPosition(getPositionUs());
    }
    this.playbackParameters = playbackParameters;
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    return playbackParameters;
  }
}
