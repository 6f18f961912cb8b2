/*
 * Buffers sample bytes in a linked chain of fixed-size allocations from an Allocator, while
 * SampleMetadataQueue keeps each sample's time, flags, byte offset and size. Writers append bytes
 * with sampleData or readFromInput at the absolute position totalBytesWritten, then call
 * sampleMetadata to commit a sample whose bytes end there. readData asks the metadata queue which
 * sample comes next, then copies its bytes, and any encryption header, out of the chain by
 * absolute position. The discard methods give leading allocations back to the allocator, and
 * setReadPosition cuts the chain back to a position the metadata queue returns. The first, read
 * and write node pointers all walk this one chain.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

public class SampleQueue implements TrackOutput {

    /**
     * Covers the absolute byte range from startPosition up to, but not including, endPosition. Its
     * allocation and next node are set together, on the first write into the range.
     */
    public static final class AllocationNode {

        public final long startPosition;
        public final long endPosition;
        public boolean initialized;
        @Nullable
        public Allocation allocation;
        @Nullable
        public SampleQueue.AllocationNode next;

        public AllocationNode(long startPosition, int allocationLength) {
            this.startPosition = startPosition;
            this.endPosition = startPosition + allocationLength;
        }

        /**
         * Clears this node's allocation and link so it can be dropped, and returns the node that
         * followed so callers can keep walking.
         */
        public SampleQueue.AllocationNode detachNext() {
            allocation = null;
            SampleQueue.AllocationNode temp = next;
            next = null;
            return temp;
        }

        public void initialize(Allocation allocation, SampleQueue.AllocationNode next) {
            this.allocation = allocation;
            this.next = next;
            initialized = true;
        }

        /**
         * Turns an absolute position into an index into the shared allocation array. For example,
         * with start 65,536 and allocation offset 0, position 65,600 gives 64. The node must
         * already be initialized.
         */
        public int getArrayOffset(long position) {
            return ((int) (position - startPosition)) + allocation.offset;
        }

    }

    public interface UpstreamFormatListener {
        void onUpstreamFormatChanged(Format format);
    }

    public static final int ADVANCE_FAILED = -1;
    public static final int INITIAL_SCRATCH_SIZE = 32;

    public final Allocator allocator;
    /**
     * Every node is this many bytes long, so node boundaries are spaced exactly this far apart.
     */
    public final int allocationLength;

    public final SampleMetadataQueue metadataQueue;
    public final SampleMetadataQueue.SampleExtrasHolder readInfo;
    public final ByteScratch scratch;

    /**
     * Oldest node still holding data. discardDownstreamTo advances it and keeps the read pointer
     * from falling behind it.
     */
    public SampleQueue.AllocationNode firstAllocationNode;
    public SampleQueue.AllocationNode readAllocationNode;
    public SampleQueue.AllocationNode writeAllocationNode;

    public Format downstreamFormat;
    /**
     * Absolute position of the next byte to be written. sampleMetadata works out each sample's
     * offset backward from this position.
     */
    public long totalBytesWritten;
    public long sampleOffsetUs;
    /**
     * Set when the sample offset changes, so that the next sampleMetadata re-applies the offset to
     * the last raw format before it commits a sample.
     */
    public boolean pendingFormatAdjustment;
    public Format lastUnadjustedFormat;
    /**
     * While this is set, sampleMetadata drops samples until a key frame arrives that the metadata
     * queue agrees to splice at.
     */
    public boolean upstreamKeyframeRequired;

    public UpstreamFormatListener upstreamFormatListener;

    public SampleQueue(Allocator allocator) {
        this.allocator = allocator;
        allocationLength = allocator.getIndividualAllocationLength();
        metadataQueue = new SampleMetadataQueue();
        readInfo = new SampleMetadataQueue.SampleExtrasHolder();
        scratch = new ByteScratch(INITIAL_SCRATCH_SIZE);
        // The chain starts with one node that has no allocation; memory is taken only when the
        // first byte is written.
        firstAllocationNode = new AllocationNode(0, allocationLength);
        readAllocationNode = firstAllocationNode;
        writeAllocationNode = firstAllocationNode;
    }

    public void clear() {
        reset(false);
    }

    /**
     * Returns every allocation, restarts all positions at 0 and trims the allocator. The flag is
     * passed on to the metadata queue.
     */
    public void reset(boolean resetUpstreamFormat) {
        metadataQueue.reset(resetUpstreamFormat);
        releaseNodes(firstAllocationNode);
        firstAllocationNode = new AllocationNode(0, allocationLength);
        readAllocationNode = firstAllocationNode;
        writeAllocationNode = firstAllocationNode;
        totalBytesWritten = 0;
        allocator.trim();
    }

    /**
     * Moves only the read side back to the oldest retained data; no bytes are freed or moved.
     */
    public void rewind() {
        metadataQueue.rewind();
        readAllocationNode = firstAllocationNode;
    }

    public boolean isReady(boolean loadingFinished) {
        return metadataQueue.isReady(loadingFinished);
    }

    /**
     * Marks a format adjustment only when the value actually changes.
     */
    public void setSampleOffsetUs(long sampleOffsetUs) {
        if (this.sampleOffsetUs != sampleOffsetUs) {
            this.sampleOffsetUs = sampleOffsetUs;
            pendingFormatAdjustment = true;
        }
    }

    public void setUpstreamFormatListener(UpstreamFormatListener listener) {
        upstreamFormatListener = listener;
    }

    public void discardUpstreamSamples(int discardFromIndex) {
        metadataQueue.discardUpstreamSamples(discardFromIndex);
    }

    public void requireUpstreamKeyframe() {
        upstreamKeyframeRequired = true;
    }

    @Override
    public void sampleData(ByteScratch scratch, int length) {
        // Splits one write across node boundaries. For example, with 100-byte nodes, 90 bytes
        // written and length 30, the copies are 10 bytes and then 20.
        while (length > 0) {
            int thisAppendLength = prepareWrite(length);
            scratch.readBytes(writeAllocationNode.allocation.data, writeAllocationNode.getArrayOffset(totalBytesWritten), thisAppendLength);
            length -= thisAppendLength;
            advanceWritePosition(thisAppendLength);
        }
    }

    @Override
    public void setUpstreamFormat(Format format) {
        // The offset-shifted format goes to the metadata queue. The raw format is kept so that a
        // later offset change can derive it again.
        Format adjustedFormat = getAdjustedFormat(format, sampleOffsetUs);
        boolean formatChanged = metadataQueue.format(adjustedFormat);
        lastUnadjustedFormat = format;
        pendingFormatAdjustment = false;
        if (upstreamFormatListener != null && formatChanged) {
            upstreamFormatListener.onUpstreamFormatChanged(adjustedFormat);
        }
    }

    @Override
    public int readFromInput(ExtractorInput input, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        // The request is capped to the space left in the current node, so one call may read fewer
        // bytes than asked for and the caller has to loop.
        length = prepareWrite(length);
        int bytesRead = input.read(writeAllocationNode.allocation.data, writeAllocationNode.getArrayOffset(totalBytesWritten), length);
        // -1 marks the end of the input
        if (bytesRead == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        advanceWritePosition(bytesRead);
        return bytesRead;
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable CryptoData cryptoData) {
        if (pendingFormatAdjustment) {
            setUpstreamFormat(lastUnadjustedFormat);
        }
        // The offset is added before the key-frame check, so the splice compares times that have
        // already been shifted.
        timeUs += sampleOffsetUs;
        if (upstreamKeyframeRequired) {
            // flag 1 marks a key frame
            if ((flags & 1) == 0 || !metadataQueue.attemptSplice(timeUs)) {
                return;
            }
            upstreamKeyframeRequired = false;
        }
        // The sample's bytes are already written and end offset bytes before the write position.
        // For example, with 1,000 bytes written, size 200 and offset 50, the sample starts at 750.
        long absoluteOffset = totalBytesWritten - size - offset;
        metadataQueue.commitSample(timeUs, flags, absoluteOffset, size, cryptoData);
    }

    public int skipTo(long timeUs, boolean allowTimeBeyondBuffer, boolean allowEndOfQueue) {
        return metadataQueue.skipTo(timeUs, allowTimeBeyondBuffer, allowEndOfQueue);
    }

    public int discardTo() {
        return metadataQueue.advanceToEnd();
    }

    /**
     * The metadata queue returns the absolute offset of the first byte still needed, or -1;
     * allocations wholly before that offset are then released.
     */
    public void discardTo(long timeUs, boolean toKeyframe, boolean stopAtReadPosition) {
        long nextOffset = metadataQueue.discardTo(timeUs, toKeyframe, stopAtReadPosition);
        discardDownstreamTo(nextOffset);
    }

    public void discardToRead() {
        long nextOffset = metadataQueue.discardToRead();
        discardDownstreamTo(nextOffset);
    }

    public void discardToEnd() {
        long nextOffset = metadataQueue.discardToEnd();
        discardDownstreamTo(nextOffset);
    }

    public void setReadPosition(int readPosition) {
        // The position returned by the metadata queue becomes the new write position, and
        // everything after it is cut away.
        totalBytesWritten = metadataQueue.setReadPosition(readPosition);
        // With 100-byte nodes, first at 0 and a position of 250, the walk keeps the nodes ending
        // at 100, 200 and 300, appends a fresh 300 to 400 node and writes into the 200 to 300
        // node. At a position of exactly 300, writing moves to the fresh node instead.
        if (totalBytesWritten != 0 && totalBytesWritten != firstAllocationNode.startPosition) {
            SampleQueue.AllocationNode lastNodeToKeep = firstAllocationNode;
            while (totalBytesWritten > lastNodeToKeep.endPosition) {
                lastNodeToKeep = lastNodeToKeep.next;
            }
            SampleQueue.AllocationNode firstNodeToDiscard = lastNodeToKeep.next;
            releaseNodes(firstNodeToDiscard);
            lastNodeToKeep.next = new SampleQueue.AllocationNode(lastNodeToKeep.endPosition, allocationLength);
            writeAllocationNode = totalBytesWritten == lastNodeToKeep.endPosition ? lastNodeToKeep.next : lastNodeToKeep;
            // Only the first discarded node is checked, so the read pointer is moved onto the
            // fresh node when it sat exactly there.
            if (readAllocationNode == firstNodeToDiscard) {
                readAllocationNode = lastNodeToKeep.next;
            }
        } else {
            // At position 0, or at the first node's start, the whole chain is released and rebuilt
            // as one node beginning at that position.
            releaseNodes(firstAllocationNode);
            firstAllocationNode = new SampleQueue.AllocationNode(totalBytesWritten, allocationLength);
            readAllocationNode = firstAllocationNode;
            writeAllocationNode = firstAllocationNode;
        }
    }

    public int getReadIndex() {
        return metadataQueue.getReadIndex();
    }

    /**
     * Returns the largest timestamp of any sample in the queue.
     */
    public long getLargestQueuedTimestampUs() {
        return metadataQueue.getLargestQueuedTimestampUs();
    }

    /**
     * Returns the timestamp of the first sample queued.
     */
    public long getFirstTimestampUs() {
        return metadataQueue.getFirstTimestampUs();
    }

    /**
     * Returns the index of the first sample queued.
     */
    public int getFirstIndex() {
        return metadataQueue.getFirstIndex();
    }

    /**
     * Returns the format of the samples contained within the queue.
     */
    public Format getUpstreamFormat() {
        return metadataQueue.getUpstreamFormat();
    }

    /**
     * Returns the index of the last sample queued.
     */
    public int getLastSampleIndex() {
        return metadataQueue.getLastSampleIndex();
    }

    public boolean isLastSampleQueued() {
        return metadataQueue.isLastSampleQueued();
    }

    public boolean hasNextSample() {
        return metadataQueue.hasNextSample();
    }

    public int getReadableCount() {
        return metadataQueue.getReadableCount();
    }

    /**
     * The outcome comes from the metadata queue, which also fills readInfo with the sample's
     * offset and size. For a format result, downstreamFormat is updated so the next read is
     * compared against it.
     */
    public int readData(PlaybackState playbackState, DecoderInputBuffer buffer, boolean formatRequired, boolean loadingFinished, long decodeOnlyUntilUs) {
        int result = metadataQueue.read(playbackState, buffer, formatRequired, loadingFinished, downstreamFormat, readInfo);
        switch (result) {
            // nothing read
            case -3:
                return -3;
            // format read
            case -5:
                downstreamFormat = playbackState.format;
                return -5;
            // buffer read
            case -4:
                if (!buffer.isEndOfStream()) {
                    // For example, with decodeOnlyUntilUs 5,000,000, a sample at 4,960,000 gets
                    // the Integer.MIN_VALUE flag.
                    if (buffer.timeUs < decodeOnlyUntilUs) {
                        buffer.addFlag(Integer.MIN_VALUE);
                    }
                    // A flags-only buffer gets no bytes copied. For an encrypted sample, the
                    // header is read first, which moves readInfo past it so the copy below covers
                    // only the payload.
                    if (!buffer.isFlagsOnly()) {
                        if (buffer.isEncrypted()) {
                            readEncryptionData(buffer, readInfo);
                        }
                        buffer.ensureSpaceForWrite(readInfo.size);
                        readData(readInfo.offset, buffer.data, readInfo.size);
                    }
                }
                return -4;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Reads the encryption header from the start of the sample's bytes. It is laid out as one
     * signal byte (top bit for subsample mode, low seven bits for the IV size), then the IV, then
     * in subsample mode a two-byte count and six bytes per subsample: a two-byte clear size
     * followed by a four-byte encrypted size.
     */
    private void readEncryptionData(DecoderInputBuffer buffer, SampleMetadataQueue.SampleExtrasHolder extrasHolder) {
        long offset = extrasHolder.offset;
        scratch.reset(1);
        readData(offset, scratch.data, 1);
        offset++;
        byte signalByte = scratch.data[0];
        boolean subsampleEncryption = (signalByte & 0x80) != 0;
        int ivSize = signalByte & 0x7F;
        // The IV array is allocated once at 16 bytes and reused by later reads into the same
        // buffer.
        if (buffer.cryptoInfo.iv == null) {
            buffer.cryptoInfo.iv = new byte[16];
        }
        readData(offset, buffer.cryptoInfo.iv, ivSize);
        offset += ivSize;
        int subsampleCount;
        if (subsampleEncryption) {
            scratch.reset(2);
            readData(offset, scratch.data, 2);
            offset += 2;
            subsampleCount = scratch.readUnsignedShort();
        } else {
            subsampleCount = 1;
        }
        int[] clearDataSizes = buffer.cryptoInfo.numBytesOfClearData;
        // The buffer's existing size arrays are reused when they are long enough; otherwise new
        // arrays are made.
        if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
            clearDataSizes = new int[subsampleCount];
        }
        int[] encryptedDataSizes = buffer.cryptoInfo.numBytesOfEncryptedData;
        if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
            encryptedDataSizes = new int[subsampleCount];
        }
        if (subsampleEncryption) {
            int subsampleDataLength = 6 * subsampleCount;
            scratch.reset(subsampleDataLength);
            readData(offset, scratch.data, subsampleDataLength);
            offset += subsampleDataLength;
            scratch.setPosition(0);
            for (int i = 0; i < subsampleCount; i++) {
                clearDataSizes[i] = scratch.readUnsignedShort();
                encryptedDataSizes[i] = scratch.readUnsignedIntToInt();
            }
        } else {
            clearDataSizes[0] = 0;
            // Without subsamples, everything after the header counts as encrypted. For example, a
            // 500-byte sample with a 9-byte header (signal byte plus an 8-byte IV) gives 491.
            encryptedDataSizes[0] = extrasHolder.size - (int) (offset - extrasHolder.offset);
        }
        CryptoData cryptoData = extrasHolder.cryptoData;
        buffer.cryptoInfo.set(subsampleCount, clearDataSizes, encryptedDataSizes, cryptoData.encryptionKey, buffer.cryptoInfo.iv, cryptoData.cryptoMode, cryptoData.encryptedBlocks, cryptoData.clearBlocks);
        // Skipping the header bytes in readInfo means the caller copies only the payload and sizes
        // the buffer for that payload alone.
        int bytesRead = (int) (offset - extrasHolder.offset);
        extrasHolder.offset += bytesRead;
        extrasHolder.size -= bytesRead;
    }

    /**
     * Copies a range that may span nodes into the target, moving the read pointer forward as each
     * node is used up. advanceReadTo first moves the pointer to the node that holds the start
     * position.
     */
    private void readData(long absolutePosition, ByteBuffer target, int length) {
        advanceReadTo(absolutePosition);
        int remaining = length;
        while (remaining > 0) {
            int toCopy = Math.min(remaining, (int) (readAllocationNode.endPosition - absolutePosition));
            target.put(readAllocationNode.allocation.data, readAllocationNode.getArrayOffset(absolutePosition), toCopy);
            remaining -= toCopy;
            absolutePosition += toCopy;
            if (absolutePosition == readAllocationNode.endPosition) {
                readAllocationNode = readAllocationNode.next;
            }
        }
    }

    private void readData(long absolutePosition, byte[] target, int length) {
        advanceReadTo(absolutePosition);
        int remaining = length;
        while (remaining > 0) {
            int toCopy = Math.min(remaining, (int) (readAllocationNode.endPosition - absolutePosition));
            // length - remaining places each piece right after the previous one in the target.
            System.arraycopy(readAllocationNode.allocation.data, readAllocationNode.getArrayOffset(absolutePosition), target, length - remaining, toCopy);
            remaining -= toCopy;
            absolutePosition += toCopy;
            if (absolutePosition == readAllocationNode.endPosition) {
                readAllocationNode = readAllocationNode.next;
            }
        }
    }

    /**
     * Moves only forward; rewind is the only way the read pointer goes back.
     */
    private void advanceReadTo(long absolutePosition) {
        while (absolutePosition >= readAllocationNode.endPosition) {
            readAllocationNode = readAllocationNode.next;
        }
    }

    /**
     * -1 means nothing can be freed. Otherwise every node ending at or before the position is
     * released. For example, with 100-byte nodes and position 250, the nodes covering 0 to 100 and
     * 100 to 200 go, and the one covering 200 to 300 stays.
     */
    private void discardDownstreamTo(long absolutePosition) {
        if (absolutePosition == -1) {
            return;
        }
        while (absolutePosition >= firstAllocationNode.endPosition) {
            allocator.release(firstAllocationNode.allocation);
            firstAllocationNode = firstAllocationNode.detachNext();
        }

        // If the read pointer pointed into a released node, it is moved to the new first node.
        if (readAllocationNode.startPosition < firstAllocationNode.startPosition) {
            readAllocationNode = firstAllocationNode;
        }
    }

    /**
     * Counts the nodes from fromNode up to the write node, plus the write node itself when it
     * holds an allocation, then releases them all in one batch. For example, from 0 with an
     * initialized write node at 300 and 100-byte nodes, that makes 4. A node without an allocation
     * means nothing was ever allocated.
     */
    private void releaseNodes(SampleQueue.AllocationNode fromNode) {
        if (!fromNode.initialized) {
            return;
        }
        int allocationCount = (writeAllocationNode.initialized ? 1 : 0) + ((int) (writeAllocationNode.startPosition - fromNode.startPosition) / allocationLength);
        Allocation[] allocations = new Allocation[allocationCount];
        for (int i = 0; i < allocations.length; i++) {
            allocations[i] = fromNode.allocation;
            fromNode = fromNode.detachNext();
        }
        allocator.release(allocations);
    }

    private int prepareWrite(int length) {
        if (!writeAllocationNode.initialized) {
            // Allocates lazily and links a fresh, empty node after the current one, so that
            // advanceWritePosition always has a node to step onto.
            writeAllocationNode.initialize(allocator.allocate(), new SampleQueue.AllocationNode(writeAllocationNode.endPosition, allocationLength));
        }
        // Returns how much of the request fits in the current node; callers loop for the rest.
        return Math.min(length, (int) (writeAllocationNode.endPosition - totalBytesWritten));
    }

    private void advanceWritePosition(int writeLength) {
        totalBytesWritten += writeLength;
        // Steps to the next node only when the current one is filled exactly.
        if (totalBytesWritten == writeAllocationNode.endPosition) {
            writeAllocationNode = writeAllocationNode.next;
        }
    }

    /**
     * A null format is returned as null. A zero offset, or a subsampleOffsetUs of Long.MAX_VALUE,
     * leaves the format unchanged. Otherwise the offset is added, so 1,000 plus 2,000,000 gives
     * 2,001,000.
     */
    public static Format getAdjustedFormat(Format format, long sampleOffsetUs) {
        if (format == null) {
            return null;
        }
        if (sampleOffsetUs != 0 && format.subsampleOffsetUs != Long.MAX_VALUE) {
            format = format.copyWithSubsampleOffsetUs(format.subsampleOffsetUs + sampleOffsetUs);
        }
        return format;
    }

}
