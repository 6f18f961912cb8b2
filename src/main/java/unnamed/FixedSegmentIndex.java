package unnamed;

import java.util.List;

/**
 * {@link SegmentIndex} that defines a single segment.
 */
public final class FixedSegmentIndex implements SegmentIndex {

  public final List<IndexSegment> segments;

  public FixedSegmentIndex(List<IndexSegment> segments) {
    this.segments = segments;
  }

  /**
   * This is always -1 and the count is always 1. The index never moves past its single entry.
   */
  @Override
  public int getNextSegmentIndex(long timeUs) {
    return -1;
  }

  @Override
  public int getSegmentCount() {
    return 1;
  }

  @Override
  public long getSegmentTimeUs(int segmentNum) {
    return 0;
  }

  @Override
  public List<IndexSegment> getSegments(long timeUs) {
    return segments;
  }
}
