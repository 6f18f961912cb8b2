/*
 * Checks, by peeking without consuming, whether an input starts with an EBML header within its
 * first 1024 bytes. probe slides a window over the bytes until it finds EBML_HEADER_ID. It then
 * reads the header size with readVarInt and skips over each child element by reading its ID and
 * size varints. position counts the bytes peeked so far and is shared with readVarInt, which
 * advances it. The result is true only if the children end exactly at the header's declared end.
 */
package unnamed;

import java.io.IOException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class EbmlReader {
    public static final int EBML_HEADER_ID = 440786851;
    public static final int MAX_PROBE_SIZE = 1024;

    public final ParsableByteArray scratch;
    public int position;

    public EbmlReader() {
        this.scratch = new ParsableByteArray(8);
    }

    public boolean probe(ExtractorInput input) throws IOException, InterruptedException {
        long data = input.getLength();
        // The search limit is 1024 bytes, or the input length when that length is known (not -1)
        // and no larger.
        long inputStreamSize = 1024;
        if (data != -1L && data <= 1024) {
            inputStreamSize = data;
        }
        input.peekFully(this.scratch.getData(), 0, 4);
        long varint = this.scratch.readUnsignedInt();
        this.position = 4;
        // Scan forward byte by byte until the EBML header element ID is found.
        while(varint != EBML_HEADER_ID) {
            ++this.position;
            if (this.position == inputStreamSize) {
                return false;
            }
            input.peekFully(this.scratch.getData(), 0, 1);
            // Moves the window on by one byte and appends the byte just peeked.
            varint = ((varint << 8) & -256L) | (this.scratch.getData()[0] & 255);
        }
        long headerSize = this.readVarInt(input);
        long headerStart = this.position;
        // Fails on an invalid size varint or, when the length is known, if the header would reach
        // or pass the end of the input.
        if (headerSize == Long.MIN_VALUE || (data != -1L && headerStart + headerSize >= data)) {
            return false;
        }
        // Walk the header's child elements (ID, size, payload) up to the header's end.
        while (this.position < headerStart + headerSize) {
            if (this.readVarInt(input) == Long.MIN_VALUE) {
                return false;
            }
            long elementSize = this.readVarInt(input);
            // An invalid ID or size varint comes back as Long.MIN_VALUE, which these checks
            // reject.
            if (elementSize < 0L || elementSize > Integer.MAX_VALUE) {
                return false;
            }
            if (elementSize != 0L) {
                int skipSize = (int) elementSize;
                input.advancePeekPosition(skipSize);
                this.position += skipSize;
            }
        }
        // A child that runs past the header's end leaves position beyond it, so the result is
        // false.
        return this.position == headerStart + headerSize;
    }

    // Reads an EBML variable-length integer; returns Long.MIN_VALUE for an invalid leading byte.
    private long readVarInt(ExtractorInput input) throws IOException, InterruptedException {
        int mask;
        input.peekFully(this.scratch.getData(), 0, 1);
        int firstByte = this.scratch.getData()[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        } else {
            mask = 128;
            int length = 0;
            // The number of leading zero bits in the first byte is the number of extra bytes. For
            // example, 0x81 gives 0 extra bytes and the value 1, while 0x40 followed by 0x05 gives
            // 1 extra byte and the value 5.
            while ((firstByte & mask) == 0) {
                mask >>= 1;
                ++length;
            }
            // Clears the length marker bit, so only the value bits are kept.
            firstByte &= ~mask;
            input.peekFully(this.scratch.getData(), 1, length);
            for (int i = 0; i < length; ++i) {
                firstByte = firstByte << 8 | this.scratch.getData()[1 + i] & 255;
            }
            this.position += (1 + length);
            return firstByte;
        }
    }
}
