package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A {@link SeekMap} implementation that represents a single contiguous segment.
 */
public final class SingleSegmentSeekMap implements SeekMap {

  public final List<Segment> segments;

  /**
   * Constructs a seek map for the specified segment list.
   *
   * @param segments The segments.
   */
  public SingleSegmentSeekMap(List<Segment> segments) {
    this.segments = Collections.unmodifiableList(segments);
  }

  // SeekMap implementation.

  @Override
  public List<Segment> getSegments(long timestampUs) {
    // Negative timestamps get an empty list; every other timestamp gets the full segment list.
    return timestampUs >= 0 ? segments : Collections.<Segment>emptyList();
  }

  @Override
  public long getTimeUs(int periodIndex) {
    // Only period 0 exists, so any other index fails the assertion.
    Assertions.checkArgument(periodIndex == 0);
    return 0;
  }

  @Override
  public int getIndex(long timestampUs) {
    return timestampUs < 0 ? 0 : -1;
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }

}
