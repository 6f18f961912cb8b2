/*
 * Loads one HLS media segment, plus an optional initialization segment, through an extractor into
 * a SampleQueue. newInstance resolves the segment URLs, wraps the data source for decryption when
 * a key is given, places the segment's times within the period and inherits the ID3 decoder,
 * scratch buffer and possibly the extractor from the previous chunk. setTrackOutput must run
 * before load, which reads the init segment first and then the main segment unless the segment is
 * a gap. readPosition lets a load that stopped partway resume where it left off, and cancelLoad
 * may stop the read loop from another thread.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An HLS media chunk.
 */
public final class HlsMediaChunk extends BoundedMediaChunk {

  /**
   * PRIV frame owner whose private data readId3Timestamp reads as a transport stream timestamp.
   */
  public static final String TRANSPORT_STREAM_TIMESTAMP_KEY =
      "com.apple.streaming.transportStreamTimestamp";

  /**
   * Shared by all instances; each constructor call takes the next value as its uid, which load and
   * prepareExtractor pass to trackOutput.init.
   */
  public static final AtomicInteger idCounter = new AtomicInteger();

  public final int uid;

  public final Uri hlsUrl;

  /**
   * Discontinuity number computed in newInstance; a later chunk reuses this chunk's extractor only
   * when its own number matches, and the timestamp adjuster is looked up by this number.
   */
  public final int chunkIndex2;
  /**
   * True when the media segment is encrypted; loadInternal then reopens the segment from its start
   * instead of requesting a subrange.
   */
  public final boolean resetOnLoad;
  public final boolean isFirstChunk;
  /**
   * Set from the segment's gap tag; when true, load reads only the init segment before marking the
   * chunk finished.
   */
  public final boolean skipMainLoad;
  public final TimestampAdjuster timestampAdjuster;
  @Nullable
  public final DataSource initDataSource;
  @Nullable
  public final DataSpec initDataSpec;

  public final boolean initResetOnLoad;

  public final HlsExtractorFactory extractorFactory;
  @Nullable
  public final Extractor previousExtractor;
  public final boolean isFirstInPeriod;
  @Nullable
  public final List<Format> muxedCaptionFormats;
  @Nullable
  public final DrmInitData drmInitData;
  public final Id3Decoder id3Decoder;
  public final ByteScratch scratchBuffer;

  /**
   * Created in prepareExtractor on the first open, or adopted from previousExtractor in load; once
   * set, retries keep it instead of creating a new one.
   */
  public Extractor extractor;
  /**
   * Taken from the factory result, or set when previousExtractor is adopted; newInstance hands
   * extractor to the next chunk only when this is true.
   */
  public boolean extractorReused;

  /**
   * True while an init segment exists and has not been read; cleared after it loads or when a
   * previous extractor is adopted, so the init segment is not read again.
   */
  public boolean initPending;
  public SampleQueue trackOutput;
  /**
   * Bytes of the current segment already consumed, counted from dataSpec.absoluteStreamPosition;
   * used to resume and cleared between the init and main segments.
   */
  public int readPosition;

  /**
   * Volatile so a cancelLoad call from another thread is seen by the read loop in loadInternal and
   * by the check in load.
   */
  public volatile boolean loadCanceled;
  /**
   * Set only when load returns without cancellation; newInstance treats an unfinished previous
   * chunk as a splice.
   */
  public boolean loadFinished;

  /**
   * Assembles the constructor arguments from the playlist segment and the previous chunk; the same
   * mediaDataSource is wrapped separately for the media and init segments, each with its own key.
   */
  public static HlsMediaChunk newInstance(
      HlsExtractorFactory extractorFactory,
      DataSource mediaDataSource,
      Format trackFormat,
      long startOfPeriodUs,
      HlsMediaPlaylist mediaPlaylist,
      int segmentIndex,
      Uri url,
      @Nullable List<Format> muxedCaptionFormats,
      int trackSelectionReason,
      @Nullable Object trackSelectionData,
      boolean isFirstChunk,
      TimestampAdjusterProvider timestampAdjusterProvider,
      @Nullable HlsMediaChunk previousChunk,
      @Nullable byte[] mediaSegmentKey,
      @Nullable byte[] initSegmentKey) {
    HlsMediaPlaylist.Segment segment = mediaPlaylist.segments.get(segmentIndex);

    // The segment URL is resolved against the playlist base URI and limited to the segment's byte
    // range offset and length.
    DataSpec dataSpec =
        new DataSpec(UriUtil.resolveToUri(mediaPlaylist.baseUri, segment.url), segment.byteRangeOffset,
            segment.byteRangeLength, null);
    boolean mediaSegmentEncrypted = mediaSegmentKey != null;
    // The IV is parsed from the segment only when a key is present; without a key the source stays
    // unwrapped.
    byte[] mediaSegmentIv =
        mediaSegmentEncrypted ? hexStringToByteArray(segment.encryptionIV) : null;
    DataSource mediaDataSource2 =
        maybeWrapWithDecryption(mediaDataSource, mediaSegmentKey, mediaSegmentIv);

    HlsMediaPlaylist.Segment initSegment = segment.initializationSegment;
    DataSpec initDataSpec = null;
    boolean initSegmentEncrypted = false;
    DataSource initDataSource = null;
    // An init segment gets its own spec, IV and key; without one initDataSpec stays null and the
    // constructor leaves initPending false.
    if (initSegment != null) {
      initSegmentEncrypted = initSegmentKey != null;
      byte[] initSegmIv =
          initSegmentEncrypted ? hexStringToByteArray(initSegment.encryptionIV) : null;
      Uri initSegmUri = UriUtil.resolveToUri(mediaPlaylist.baseUri, initSegment.url);
      initDataSpec = new DataSpec(initSegmUri, initSegment.byteRangeOffset, initSegment.byteRangeLength,
          null);
      initDataSource = maybeWrapWithDecryption(mediaDataSource, initSegmentKey, initSegmIv);
    }

    // Times are placed within the period: startOfPeriodUs 10_000_000, relativeStartTimeUs
    // 4_000_000 and durationUs 6_000_000 give 14_000_000 to 20_000_000.
    long segmentStartTimeInPeriodUs = startOfPeriodUs + segment.relativeStartTimeUs;
    long segmentEndTimeInPeriodUs = segmentStartTimeInPeriodUs + segment.durationUs;
    // Absolute discontinuity number, e.g. discontinuitySequence 3 plus
    // relativeDiscontinuitySequence 1 gives 4; it selects the timestamp adjuster and gates
    // extractor reuse.
    int chunkIndex2 = mediaPlaylist.discontinuitySequence + segment.relativeDiscontinuitySequence;

    Extractor previousExtractor = null;
    boolean shouldSpliceIn = false;
    Id3Decoder id3Decoder;
    ByteScratch scratchBuffer;
    // Consecutive chunks share one ID3 decoder and scratch buffer, so a buffer enlarged by
    // readId3Timestamp stays enlarged.
    if (previousChunk != null) {
      id3Decoder = previousChunk.id3Decoder;
      scratchBuffer = previousChunk.scratchBuffer;
      // A splice is needed when the variant URL changes or the previous chunk did not finish
      // loading.
      shouldSpliceIn =
          !url.equals(previousChunk.hlsUrl) || !previousChunk.loadFinished;
      // The previous extractor carries over only if it is reusable, belongs to the same
      // discontinuity and no splice is needed; otherwise prepareExtractor creates one.
      previousExtractor =
          previousChunk.extractorReused
                  && previousChunk.chunkIndex2 == chunkIndex2
                  && !shouldSpliceIn
              ? previousChunk.extractor
              : null;
    } else {
      id3Decoder = new Id3Decoder();
      // Ten bytes hold an ID3 header; readId3Timestamp enlarges the buffer when a tag needs more.
      scratchBuffer = new ByteScratch(10);
    }

    // mediaSequence + segmentIndex fills the clippedEndTimeUs parameter, hasGapTag becomes
    // skipMainLoad and shouldSpliceIn becomes isFirstInPeriod.
    return new HlsMediaChunk(
        extractorFactory,
        mediaDataSource2,
        dataSpec,
        trackFormat,
        mediaSegmentEncrypted,
        initDataSource,
        initDataSpec,
        initSegmentEncrypted,
        url,
        muxedCaptionFormats,
        trackSelectionReason,
        trackSelectionData,
        segmentStartTimeInPeriodUs,
        segmentEndTimeInPeriodUs,
        mediaPlaylist.mediaSequence + segmentIndex,
        chunkIndex2,
        segment.hasGapTag,
        isFirstChunk,
        timestampAdjusterProvider.getAdjuster(chunkIndex2),
        segment.drmInitData,
        previousExtractor,
        id3Decoder,
        scratchBuffer,
        shouldSpliceIn);
  }

  public HlsMediaChunk(
      HlsExtractorFactory extractorFactory,
      DataSource mediaDataSource,
      DataSpec dataSpec,
      Format trackFormat,
      boolean isMediaSegmentEncrypted,
      DataSource initDataSource,
      @Nullable DataSpec initDataSpec,
      boolean isInitDataSourceEncrypted,
      Uri hlsUrl,
      @Nullable List<Format> muxedCaptionFormats,
      int trackSelectionReason,
      Object trackSelectionData,
      long startTimeUs,
      long endTimeUs,
      long clippedEndTimeUs,
      int chunkIndex,
      boolean skipMainLoad,
      boolean isFirstChunk,
      TimestampAdjuster timestampAdjuster,
      @Nullable DrmInitData drmInitData,
      @Nullable Extractor previousExtractor,
      Id3Decoder id3Decoder,
      ByteScratch scratchBuffer,
      boolean isFirstInPeriod) {
    super(
        mediaDataSource,
        dataSpec,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        startTimeUs,
        endTimeUs,
        clippedEndTimeUs);
    // Following the encryption flag, loadInternal reopens the media segment from its start on
    // every attempt.
    this.resetOnLoad = isMediaSegmentEncrypted;
    this.chunkIndex2 = chunkIndex;
    this.initDataSource = initDataSource;
    this.initDataSpec = initDataSpec;
    this.hlsUrl = hlsUrl;
    this.initResetOnLoad = isInitDataSourceEncrypted;
    this.extractorFactory = extractorFactory;
    this.muxedCaptionFormats = muxedCaptionFormats;
    this.drmInitData = drmInitData;
    this.previousExtractor = previousExtractor;
    this.id3Decoder = id3Decoder;
    this.scratchBuffer = scratchBuffer;
    this.isFirstInPeriod = isFirstInPeriod;
    this.isFirstChunk = isFirstChunk;
    this.skipMainLoad = skipMainLoad;
    this.timestampAdjuster = timestampAdjuster;
    // Only chunks with an init segment start with init loading pending.
    initPending = initDataSpec != null;
    // getAndIncrement gives chunks built on different threads distinct uids.
    uid = idCounter.getAndIncrement();
  }

  // Field access.

  @Override
  public boolean isLoadCompleted() {
    return loadFinished;
  }

  /**
   * Must be called before load, which initializes this output and binds the extractor to it.
   */
  public void setTrackOutput(SampleQueue trackOutput) {
    this.trackOutput = trackOutput;
  }

  // Load callbacks

  @Override
  public void cancelLoad() {
    // Only sets the flag; the running read loop stops at its next check and load then returns
    // without setting loadFinished.
    loadCanceled = true;
  }

  @Override
  public void load() throws IOException, InterruptedException {
    // On the first attempt with a carried-over extractor, that extractor is adopted, the init
    // segment is skipped and the output is initialized with the reuse flag true.
    if (extractor == null && previousExtractor != null) {
      extractor = previousExtractor;
      extractorReused = true;
      initPending = false;
      trackOutput.init(uid, isFirstInPeriod, true);
    }
    // The init segment always precedes the main one; loadInitSegment returns at once when nothing
    // is pending.
    loadInitSegment();
    if (!loadCanceled) {
      if (!skipMainLoad) {
        loadMainSegment();
      }
      // A gap segment is still marked finished after its init data.
      loadFinished = true;
    }
  }

  // Internal stuff.

  public static byte[] hexStringToByteArray(String s) {
    // The 0x prefix is matched case-insensitively and stripped before hex parsing.
    if (Util2.toLowerInvariant(s).startsWith("0x")) {
      s = s.substring(2);
    }
    // toByteArray may add a leading sign byte or drop leading zeros, so the result is
    // right-aligned into 16 bytes: 0x1 gives 15 zero bytes then 01, and 32 hex F digits give 17
    // bytes of which the last 16 are kept.
    byte[] byteArray = new BigInteger(s, 16).toByteArray();
    byte[] byteIv = new byte[16];
    int offset =
        byteArray.length > 16 ? byteArray.length - 16 : 0;
    System.arraycopy(
        byteArray, offset, byteIv, byteIv.length - byteArray.length + offset, byteArray.length
            - offset);
    return byteIv;
  }

  public static DataSource maybeWrapWithDecryption(
      DataSource dataSource, byte[] encryptionKey, byte[] encryptionIv) {
    // Without a key the original source is returned as is.
    return encryptionKey != null ? new DecryptingDataSource(dataSource, encryptionKey, encryptionIv)
        : dataSource;
  }

  private void loadMainSegment() throws IOException, InterruptedException {
    // Chunks other than the first call waitUntilInitialized on the adjuster; the first seeds it
    // with startTimeUs while its first sample timestamp still holds Long.MAX_VALUE.
    if (!isFirstChunk) {
      timestampAdjuster.waitUntilInitialized();
    } else if (timestampAdjuster.getFirstSampleTimestampUs() == Long.MAX_VALUE) {
      timestampAdjuster.setFirstSampleTimestampUs(startTimeUs);
    }
    // Runs after loadInitSegment cleared readPosition, so a fresh main load counts from byte 0 of
    // the segment.
    loadInternal(dataSource, dataSpec, resetOnLoad);
  }

  private void loadInitSegment() throws IOException, InterruptedException {
    // Returns when there is no init segment, it was already read, or a previous extractor was
    // adopted.
    if (!initPending) {
      return;
    }
    loadInternal(initDataSource, initDataSpec, initResetOnLoad);
    // After loadInternal returns, readPosition is cleared so the main segment counts from its own
    // start; if loadInternal throws, both fields stay as they were and a retry resumes the init
    // segment.
    readPosition = 0;
    initPending = false;
  }

  private void loadInternal(DataSource dataSource, DataSpec dataSpec, boolean resetPosition)
      throws IOException, InterruptedException {
    // With resetPosition the data is opened from its start and the bytes loaded so far are skipped.
    try {
      DataSpec loadDataSpec;
      boolean skipLoadedBytes;
      if (resetPosition) {
        // On a first attempt readPosition is 0, so nothing is skipped.
        skipLoadedBytes = readPosition != 0;
        loadDataSpec = dataSpec;
      } else {
        // Plain data asks the source only for bytes from readPosition onward, so nothing needs
        // skipping.
        loadDataSpec = dataSpec.subrange(readPosition);
        skipLoadedBytes = false;
      }
      ExtractorInput input = prepareExtractor(dataSource, loadDataSpec);
      if (skipLoadedBytes) {
        input.skipFully(readPosition);
      }
      try {
        int result = 0;
        // Reads until the extractor returns a non-zero result or the load is canceled.
        while (result == 0 && !loadCanceled) {
          result = extractor.read(input, null);
        }
      } finally {
        // Measured from the original spec's start even when a subrange was opened: spec at 1000
        // with readPosition 300 opens at 1300, and stopping at 1800 stores 800. Runs on exceptions
        // too, so a retry resumes from there.
        readPosition = (int) (input.getPosition() - dataSpec.absoluteStreamPosition);
      }
    } finally {
      // The source is closed whether the read ends, is canceled or throws.
      Util2.closeQuietly(dataSource);
    }
  }

  /**
   * Opens the source and wraps it as extractor input starting at the spec's absolute position;
   * only the first open for this chunk creates and initializes an extractor.
   */
  private StreamExtractorInput prepareExtractor(DataSource dataSource, DataSpec dataSpec)
      throws IOException, InterruptedException {
    long bytesAvailable = dataSource.open(dataSpec);
    StreamExtractorInput extractorInput =
        new StreamExtractorInput(dataSource, dataSpec.absoluteStreamPosition, bytesAvailable);
    if (extractor == null) {
      // The ID3 timestamp is peeked before the factory sees the input; resetting the peek position
      // lets the factory start again from the first byte.
      long id3Timestamp = readId3Timestamp(extractorInput);
      extractorInput.resetPeekPosition();
      HlsExtractorFactory.Result result =
          extractorFactory.createExtractor(previousExtractor, dataSpec.uri, trackFormat, muxedCaptionFormats,
              drmInitData, timestampAdjuster, dataSource.getResponseHeaders(), extractorInput);
      extractor = result.extractor;
      extractorReused = result.isReusable;
      // Packed audio takes its sample offset from the adjusted ID3 timestamp, or from startTimeUs
      // when readId3Timestamp returned its no-timestamp sentinel.
      if (result.isPackedAudioExtractor) {
        trackOutput.setSampleOffsetUs(
            id3Timestamp != -9223372036854775807L
                ? timestampAdjuster.adjustTsTimestamp(id3Timestamp) : startTimeUs);
      }
      // The output is initialized, with the reuse flag false, before the extractor is bound to it.
      trackOutput.init(uid, isFirstInPeriod, false);
      extractor.init(trackOutput);
    }
    return extractorInput;
  }

  /**
   * Peeks an ID3 tag at the input start and looks for the transport stream timestamp PRIV frame,
   * returning -9223372036854775807L when the header, tag or frame is absent.
   */
  private long readId3Timestamp(ExtractorInput input) throws IOException, InterruptedException {
    input.resetPeekPosition();
    try {
      // Fewer than ten available bytes end the search without a timestamp.
      input.peekFully(scratchBuffer.data, 0, 10);
    } catch (EOFException e) {
      return -9223372036854775807L;
    }
    scratchBuffer.reset(10);
    // The first three header bytes must equal Id3Decoder.ID3_TAG.
    int id = scratchBuffer.readUnsignedInt24();
    if (id != Id3Decoder.ID3_TAG) {
      return -9223372036854775807L;
    }

    scratchBuffer.skipBytes(3); // version, flags
    // A synchsafe size keeps seven bits per byte: bytes 00 00 02 01 give 2*128+1 = 257, so
    // tagLength is 267.
    int framesLength = scratchBuffer.readSynchSafeInt();
    int tagLength = 10 + framesLength;
    // The buffer grows to fit the whole tag, keeping the ten header bytes already read; being
    // shared with later chunks, it stays grown.
    if (tagLength > scratchBuffer.capacity()) {
      byte[] data = scratchBuffer.data;
      scratchBuffer.reset(tagLength);
      System.arraycopy(data, 0, scratchBuffer.data, 0, 10);
    }
    // Frame bytes are peeked right after the header, so the decoder gets the complete tag.
    input.peekFully(scratchBuffer.data, 10, framesLength);
    Metadata metadata = id3Decoder.decode(scratchBuffer.data, framesLength);
    if (metadata == null) {
      return -9223372036854775807L;
    }
    int metadataLength = metadata.length();
    // The first PRIV frame owned by TRANSPORT_STREAM_TIMESTAMP_KEY decides the result; other
    // frames are ignored.
    for (int i = 0; i < metadataLength; i++) {
      Metadata.Entry frame = metadata.get(i);
      if (frame instanceof PrivFrame) {
        PrivFrame privFrame = (PrivFrame) frame;
        if (TRANSPORT_STREAM_TIMESTAMP_KEY.equals(privFrame.owner)) {
          // The first eight bytes of private data are read back as one long.
          System.arraycopy(privFrame.privateData, 0, scratchBuffer.data, 0, 8);
          scratchBuffer.reset(8);
          // MPEG-2 TS timestamps are 33 bits.
          return scratchBuffer.readLong() & 0x1FFFFFFFFL;
        }
      }
    }
    // A decodable tag without a matching frame also yields the sentinel.
    return -9223372036854775807L;
  }
}
