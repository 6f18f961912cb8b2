/*
 * Loads one chunk of media through an extractor into a sample output, and can resume after an
 * interrupted attempt. load opens the data source from nextLoadPosition. On the first attempt
 * only, it sets the output's sample offset and initializes the extractor wrapper with time bounds
 * shifted by that offset. It then calls the extractor until a read returns non-zero or cancelLoad
 * has set the flag. The bytes consumed are saved for the next attempt, and the source is closed
 * whether or not reading threw.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

public class ContainerChunk extends ManifestChunk {

  /**
   * One shared holder is passed to every extractor read; the loop never inspects what the
   * extractor stores in it.
   */
  public static final PositionHolder DUMMY_HOLDER = new PositionHolder();

  public final int chunkCount;
  public final long sampleOffsetUs;
  public final ChunkExtractorWrapper extractorOutput;

  /**
   * Counts the bytes already consumed, relative to dataSpec.absoluteStreamPosition. Zero means no
   * attempt has read anything yet, which also decides whether the output still needs setting up.
   */
  public long nextLoadPosition;
  /**
   * Volatile so that a flag set by cancelLoad is seen by the loop inside load.
   */
  public volatile boolean loadCanceled;
  public boolean loadCompleted;

  public ContainerChunk(
          DataSource dataSource,
          DataSpec dataSpec,
          Format trackFormat,
          int trackSelectionReason,
          Object trackSelectionData,
          long startTimeUs,
          long endTimeUs,
          long clippedStartTimeUs,
          long clippedEndTimeUs,
          long chunkIndex,
          int chunkCount,
          long sampleOffsetUs,
          ChunkExtractorWrapper extractorOutput) {
    super(
            dataSource,
            dataSpec,
            trackFormat,
            trackSelectionReason,
            trackSelectionData,
            startTimeUs,
            endTimeUs,
            clippedStartTimeUs,
            clippedEndTimeUs,
            chunkIndex);
    this.chunkCount = chunkCount;
    this.sampleOffsetUs = sampleOffsetUs;
    this.extractorOutput = extractorOutput;
  }

  /**
   * Returns the given output itself as the provider; because the method is not final, a subclass
   * can supply a different one.
   */
  public ChunkExtractorWrapper.TrackOutputProvider getOutputHolder(BaseMediaChunkOutput output) {
    return output;
  }

  @Override
  public final void load() throws IOException, InterruptedException {
    // Asking only for the range after nextLoadPosition lets a retried load continue where the
    // previous attempt stopped.
    DataSpec loadDataSpec = dataSpec.subrange(nextLoadPosition);
    try {
      ExtractorInput input = new StreamExtractorInput(dataSource, loadDataSpec.absoluteStreamPosition,
          dataSource.open(loadDataSpec));
      if (nextLoadPosition == 0) {
        // Configure the output and set it as the target for the extractor wrapper.
        // -9223372036854775807L marks an unset time.
        BaseMediaChunkOutput output = getManifest();
        output.setSampleOffsetUs(sampleOffsetUs);
        // Both bounds are moved into the output's time base, and an unset bound stays unset. For
        // example, startTimeUs 10,000,000 with sampleOffsetUs 2,000,000 gives 8,000,000.
        extractorOutput.init(getOutputHolder(output),
            startTimeUs == -9223372036854775807L ? -9223372036854775807L
                : startTimeUs - sampleOffsetUs, endTimeUs == -9223372036854775807L ? -9223372036854775807L
                : endTimeUs - sampleOffsetUs);
      }
      // Load and decode the sample data.
      try {
        Extractor extractor = extractorOutput.extractor;
        int result = 0;
        while (result == 0 && !loadCanceled) {
          result = extractor.read(input, DUMMY_HOLDER);
        }
        // A cancel leaves the loop with result 0, which passes this check.
        Assertions.checkState(result != 1);
      } finally {
        // Runs even when reading throws, so a retry still skips the consumed bytes. For example, a
        // dataSpec at 1,000 with input at 1,500 stores 500.
        nextLoadPosition = input.getPosition() - dataSpec.absoluteStreamPosition;
      }
    } finally {
      Util2.closeQuietly(dataSource);
    }
    // Reached only when nothing threw, so a cancelled load that exited the loop normally is also
    // marked complete.
    loadCompleted = true;
  }

  @Override
  public final void cancelLoad() {
    loadCanceled = true;
  }

  @Override
  public long getNextChunkIndex() {
    // The next chunk follows all chunks this one covers; for example, chunkIndex 5 with chunkCount
    // 3 gives 8.
    return chunkIndex + chunkCount;
  }

  @Override
  public boolean isLoadingFinished() {
    return loadCompleted;
  }

}
