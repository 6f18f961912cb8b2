/*
 * Presents the parallel arrays of an IndexData as a zero-based, explicit segment index. Segment
 * numbers index the times, durations, offsets and sizes arrays directly, and times are shifted
 * down by timeOffset.
 */
package unnamed;

public final class SegmentIndexTimeline implements SegmentIndex
{
    public final IndexData indexData;
    public final long timeOffset;
    
    public SegmentIndexTimeline(final IndexData indexData, final long timeOffset) {
        this.indexData = indexData;
        this.timeOffset = timeOffset;
    }
    
    @Override
    public long getSegmentTime(final long n) {
        // Example: if times[2] is 9000 and timeOffset is 1000, segment 2 starts at 8000.
        return this.indexData.times[(int)n] - this.timeOffset;
    }
    
    @Override
    public long getSegmentDuration(final long n, final long n2) {
        // n2 is ignored; the duration comes only from the array.
        return this.indexData.durations[(int)n];
    }
    
    @Override
    public RangedUri getSegmentUri(final long n) {
        final IndexData indexData = this.indexData;
        // Null base uri, with the byte range taken from the offset and size at the same index.
        return new RangedUri(null, indexData.offsets[(int)n], indexData.sizes[(int)n]);
    }
    
    @Override
    public long findSegment(final long n, final long n2) {
        // Adds the offset back so the search runs in the index's own time base, which is the
        // inverse of getSegmentTime.
        return this.indexData.findIndex(n + this.timeOffset);
    }
    
    @Override
    public int getSegmentCount(final long n) {
        // The count does not depend on the argument; every segment in the index is always
        // available.
        return this.indexData.length;
    }
    
    @Override
    public boolean isExplicit() {
        return true;
    }
    
    @Override
    public long getFirstSegment() {
        return 0L;
    }
}
