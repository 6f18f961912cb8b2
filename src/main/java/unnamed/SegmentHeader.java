/*
 * Reads one segment-table entry from a binary file into the inherited type, offset, address and
 * size fields, using the file's byte order and one 8-byte scratch buffer shared by all four reads.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SegmentHeader extends HeaderParser.Segment {
    public SegmentHeader(final BinaryFileReader mediaCacheFile, final HeaderParser.FileInfo info, long segmentIndex) throws IOException {
        final ByteBuffer buffer;
        boolean bE = info.bigEndian;
        int allocateLength = 8;

        buffer = ByteBuffer.allocate(allocateLength);
        buffer.order(bE ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries have a fixed size: table offset 64, entry size 56 and index 2 give 64 + 112 =
        // 176. The fields sit at entry offsets 0, 8, 16 and 40.
        long headerOffset = info.segmentTableOffset + ( segmentIndex * info.segmentEntrySize);
        this.type =    mediaCacheFile.readUnsignedInt(buffer, headerOffset + 0);
        this.offset =    mediaCacheFile.readLong(buffer, headerOffset + 8);
        this.address =    mediaCacheFile.readLong(buffer, headerOffset + 16);
        this.size =    mediaCacheFile.readLong(buffer, headerOffset + 40);
    }
}
