package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * A chunk that stores its own index and reports the index of the chunk after it.
 */
public abstract class BoundedMediaChunk extends s11 {

  /**
   * A value of -1 marks a chunk whose index is not known.
   */
  public final long chunkIndex;

  /**
   * Creates a new instance.
   *
   * @param chunkIndex The index of the chunk, or -1.
   */
  public BoundedMediaChunk(b91 dataSource, e91 dataSpec,
          Format trackFormat, int trackSelectionReason, Object trackSelectionData,
          long startTimeUs, long endTimeUs, long chunkIndex) {
    super(dataSource, dataSpec, 1, trackFormat, trackSelectionReason,
        trackSelectionData, startTimeUs, endTimeUs);
    mb1.g(trackFormat);
    this.chunkIndex = chunkIndex;
  }

  /**
   * Returns the next chunk index.
   *
   * @return The next chunk index, or -1 if this chunk's index is -1.
   */
  public long getNextChunkIndex() {
    // An index of -1 stays -1 rather than becoming 0. For example, index 7 gives 8.
    return chunkIndex != -1 ? (chunkIndex + 1) : -1;
  }

  public abstract boolean isLoadingFinished();

}
