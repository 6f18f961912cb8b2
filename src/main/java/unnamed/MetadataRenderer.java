/*
 * Pulls metadata samples from the renderer's source, decodes them and hands each result to a
 * MetadataOutput once playback reaches the sample's timestamp. Each render call does two things:
 * it reads at most one buffer into a five-slot ring queue (pendingMetadata with matching
 * pendingTimestamps), and it delivers at most one queued item whose time has come. Delivery goes
 * through a Handler on the given looper, which calls back into handleMessage. When no looper was
 * given, delivery goes straight to the output. onStreamChanged must run before render so that a
 * decoder exists, and position resets or disabling empty the queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Arrays;

/**
 * A renderer for metadata.
 */
public final class MetadataRenderer extends RendererBase implements Handler.Callback {
    /**
     * Capacity of the ring queue; render stops reading new samples while this many decoded items
     * are waiting.
     */
    public static final int MAX_PENDING_METADATA = 5;
    public static final int MSG_DELIVER_METADATA = 0;
    public final MetadataBuffer inputBuffer;
    /**
     * readSource fills this holder with the current format; the format's m field is copied into
     * the buffer's subsampleOffsetUs before decoding.
     */
    public final PlaybackState formatHolder;
    public final MetadataOutput output;
    public final MetadataDecoderFactory decoderFactory;
    /**
     * Null when no looper was given, which makes deliverMetadata call the output directly on the
     * rendering thread.
     */
    @Nullable
    public final Handler outputHandler;
    /**
     * Chosen from the first format in onStreamChanged and cleared in onDisable.
     */
    public MetadataDecoder metadataDecoder;

    /**
     * Set once an end-of-stream buffer is read; isEnded reports it and onPositionReset clears it.
     */
    public boolean inputEnded;
    /**
     * Ring queue of decoded metadata. Slot pendingMetadataIndex holds the oldest item,
     * pendingMetadataCount items follow it and positions wrap at MAX_PENDING_METADATA; delivered
     * slots are set back to null.
     */
    @SuppressWarnings("WeakerAccess")
    public final Metadata[] pendingMetadata;
    /**
     * Sample time for the same slot of pendingMetadata, compared with the playback position before
     * delivery.
     */
    @SuppressWarnings("WeakerAccess")
    public final long[] pendingTimestamps;
    @SuppressWarnings("WeakerAccess")
    public int pendingMetadataIndex;
    @SuppressWarnings("WeakerAccess")
    public int pendingMetadataCount;

    /**
     * @param output An output for the renderered {@link Metadata}.
     * @param outputLooper The looper associated with the thread on which the output should be
     *     called. If {@code null}, the output is called directly.
     */
    public MetadataRenderer(MetadataOutput output, @Nullable Looper outputLooper) {
        this(output, outputLooper, MetadataDecoderFactory.DEFAULT);
    }

    /**
     * @param output An output for the renderered {@link Metadata}.
     * @param outputLooper The looper associated with the thread on which the output should be
     *     called. If {@code null}, the output is called directly.
     * @param decoderFactory A factory from which to obtain {@link MetadataDecoder} instances.
     */
    public MetadataRenderer(MetadataOutput output, @Nullable Looper outputLooper, MetadataDecoderFactory decoderFactory) {
        super(4);
        this.output = Assertions.checkNotNull(output);
        // Messages built on this handler come back to handleMessage on the output looper's thread.
        this.outputHandler = outputLooper == null ? null : Util2.createHandler(outputLooper, this);
        this.decoderFactory = Assertions.checkNotNull(decoderFactory);
        this.formatHolder = new PlaybackState();
        this.inputBuffer = new MetadataBuffer();
        this.pendingMetadata = new Metadata[MAX_PENDING_METADATA];
        this.pendingTimestamps = new long[MAX_PENDING_METADATA];
    }

    @Override
    public int supportsFormat(Format format) {
        if (decoderFactory.supportsFormat(format)) {
            // Formats the factory accepts report 4 when supportsFormatDrm passes for format.l and
            // 2 otherwise; formats the factory rejects report 0.
            return RendererBase.supportsFormatDrm(null, format.l) ? 4 : 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onStreamChanged(Format[] formats, long offsetUs) throws RendererException {
        // Only the first format of the new stream decides which decoder is used.
        metadataDecoder = decoderFactory.createDecoder(formats[0]);
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        flushPendingMetadata();
        inputEnded = false;
    }

    @Override
    public boolean isReady() {
        // Reports ready unconditionally, whatever the queue holds.
        return true;
    }

    @Override
    public boolean isEnded() {
        return inputEnded;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws RendererException {
        // Reading pauses while the queue is full; a delivery later in this call, or in a later
        // call, frees a slot.
        if (!inputEnded && pendingMetadataCount < MAX_PENDING_METADATA) {
            inputBuffer.clear();
            int result = readSource(formatHolder, inputBuffer, false);
            // Only result -4 carries a buffer to handle; any other result leaves the queue
            // unchanged.
            if (result == -4) {
                if (inputBuffer.isEndOfStream()) {
                    inputEnded = true;
                } else if (!inputBuffer.isDecodeOnly()) {
                    inputBuffer.subsampleOffsetUs = formatHolder.format.m;
                    inputBuffer.flip();
                    // Next free slot, just past the newest item. Example: index 3 with count 4
                    // gives (3 + 4) % 5 = 2.
                    int index = (pendingMetadataIndex + pendingMetadataCount) % MAX_PENDING_METADATA;
                    Metadata metadata = metadataDecoder.decode(inputBuffer);
                    // A null decode result is dropped and the count stays the same.
                    if (metadata != null) {
                        pendingMetadata[index] = metadata;
                        pendingTimestamps[index] = inputBuffer.timeUs;
                        pendingMetadataCount++;
                    }
                }
            }
        }

        // At most one item is delivered per call, and only once the oldest item's timestamp is at
        // or before positionUs; later items wait even if they are also due.
        if (pendingMetadataCount > 0 && pendingTimestamps[pendingMetadataIndex] <= positionUs) {
            Metadata metadata = pendingMetadata[pendingMetadataIndex];
            deliverMetadata(metadata);
            // Clearing the slot drops the queue's reference to the item; the index then wraps, so
            // 4 becomes (4 + 1) % 5 = 0.
            pendingMetadata[pendingMetadataIndex] = null;
            pendingMetadataIndex = (pendingMetadataIndex + 1) % MAX_PENDING_METADATA;
            pendingMetadataCount--;
        }
    }

    @Override
    public void onDisable() {
        flushPendingMetadata();
        metadataDecoder = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DELIVER_METADATA:
                dispatchMetadata((Metadata) msg.obj);
                return true;
            default:
                // deliverMetadata only sends MSG_DELIVER_METADATA, so any other message code
                // throws.
                throw new IllegalStateException();
        }
    }

    private void deliverMetadata(Metadata metadata) {
        if (outputHandler != null) {
            // The output then runs later on the looper's thread instead of inside render.
            outputHandler.obtainMessage(MSG_DELIVER_METADATA, metadata).sendToTarget();
        } else {
            dispatchMetadata(metadata);
        }
    }

    private void flushPendingMetadata() {
        // Nulls every slot and rewinds both counters, so undelivered items are discarded.
        Arrays.fill(pendingMetadata, null);
        pendingMetadataIndex = 0;
        pendingMetadataCount = 0;
    }

    private void dispatchMetadata(Metadata metadata) {
        output.onMetadata(metadata);
    }

    /**
     * A listener for metadata events.
     *
     * @deprecated Use {@link MetadataOutput}.
     */
    @Deprecated
    public interface LegacyMetadataOutput extends MetadataOutput {}
}
