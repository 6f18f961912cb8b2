package unnamed;

import java.util.Collections;
import java.util.List;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

/**
 * A {@link Subtitle} implementation that represents a single contiguous segment.
 */
public final class SingleSegmentSeekMap implements Subtitle {

  public final List<Cue> segments;

  /**
   * Constructs a seek map for the specified segment list.
   *
   * @param segments The segments.
   */
  public SingleSegmentSeekMap(List<Cue> segments) {
    this.segments = Collections.unmodifiableList(segments);
  }

  // Subtitle implementation.

  @Override
  public List<Cue> getCues(long timestampUs) {
    // Negative timestamps get an empty list; every other timestamp gets the full segment list.
    return timestampUs >= 0 ? segments : Collections.<Cue>emptyList();
  }

  @Override
  public long getEventTime(int periodIndex) {
    // Only period 0 exists, so any other index fails the assertion.
    Assertions.checkArgument(periodIndex == 0);
    return 0;
  }

  @Override
  public int getNextEventTimeIndex(long timestampUs) {
    return timestampUs < 0 ? 0 : -1;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

}
