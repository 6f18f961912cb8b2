/*
 * Loads a chunk that the extractor wrapper reads through to the end, and can resume after an
 * interruption. Each load opens input for the part of the spec not yet read and initializes the
 * wrapper only on the first attempt. It reads until the extractor stops returning RESULT_CONTINUE
 * or cancelLoad is called, then records in j how far it got.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

public final class z11 extends s11 {

  public final ChunkExtractorWrapper i;

  /**
   * Offset into the spec already read; it starts at 0 and is updated after every load attempt.
   */
  public long j;

  /**
   * volatile so that a cancelLoad call from another thread is seen by the read loop.
   */
  public volatile boolean loadCanceled;

  public z11(
      DataSource dataSource,
      DataSpec dataSpec,
      Format trackFormat,
      int trackSelectionReason,
      @Nullable Object trackSelectionData,
      ChunkExtractorWrapper extractorWrapper) {
    super(
        dataSource,
        dataSpec,
        2,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        -9223372036854775807L,
        -9223372036854775807L);
    this.i = extractorWrapper;
  }

  @Override
  public void cancelLoad() {
    loadCanceled = true;
  }

  @Override
  public void load() throws IOException, InterruptedException {
    DataSpec loadDataSpec = this.a.subrange(j);
    try {
      // Create and open the input.
      ExtractorInput input =
          new jt0(
              h, loadDataSpec.e, h.a(loadDataSpec));
      // A resumed load, with j above zero, keeps the wrapper's existing state.
      if (j == 0) {
        // Initialize the extractor wrapper on the first load.
        i.init(null, -9223372036854775807L, -9223372036854775807L);
      }
      // Read until the extractor stops asking for more input or loading is canceled.
      try {
        Extractor extractor = i.extractor;
        int result = Extractor.RESULT_CONTINUE;
        while (result == Extractor.RESULT_CONTINUE && !loadCanceled) {
          result = extractor.read(input, l);
        }
        mb1.i(result != Extractor.RESULT_SEEK);
      } finally {
        // In a finally block so j advances even when read throws; the next load then starts from
        // the subrange at that offset rather than from the beginning.
        j = input.getPosition() - this.a.e;
      }
    } finally {
      // Runs whether or not reading succeeded, after j has been recorded.
      vc1.n(h);
    }
  }

  /**
   * Shared by every instance and passed to each read call.
   */
  public static final PositionHolder l = new PositionHolder();
}
