/*
 * Subtitle with one event at time 0 whose cues never change: getCues returns the same list for any
 * time, and getNextEventTimeIndex always reports -1, so no event follows any queried time.
 */
package unnamed;

import java.util.List;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

/**
 * {@link Subtitle} that defines a single segment.
 */
public final class FixedSegmentIndex implements Subtitle {

  /**
   * Stored as given, not copied, so later changes by the caller show up in getCues.
   */
  public final List<Cue> segments;

  public FixedSegmentIndex(List<Cue> segments) {
    this.segments = segments;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return -1;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getEventTime(int segmentNum) {
    return 0;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return segments;
  }
}
