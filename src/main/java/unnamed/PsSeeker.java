/*
 * Seeks in a program stream by sampling timestamps. The base TimestampSeeker drives the search and
 * asks PsTimestampSearcher to examine a window of bytes starting at the current input position.
 * The searcher peeks up to 20000 bytes and scans them for pack headers. It reads each pack's clock
 * reference through PsScrReader and maps it with the TimestampAdjuster. It then reports whether
 * the target time lies before, inside or after that window. skipToNextPack walks past a pack's
 * header, an optional 443 block and the packets that follow, so the scan resumes at the next pack.
 */
package unnamed;

import java.io.IOException;

public final class PsSeeker extends TimestampSeeker {
    public static final int DEFAULT_BUFFER_SIZE = 1000;
    public static final int SEARCH_BUFFER_SIZE = 20000;
    public static final long SEEK_WINDOW_US = 100000L;

    public static final class PsTimestampSearcher implements TimestampSeeker.TimestampSearcher {
        public final TimestampAdjuster timestampAdjuster;
        public final ByteScratch scratch;

        public PsTimestampSearcher(TimestampAdjuster timestampAdjuster) {
            this.timestampAdjuster = timestampAdjuster;
            scratch = new ByteScratch();
        }

        /**
         * Rules: the first adjusted time above the target gives overshoot if no earlier time was
         * seen, or found at the last remembered offset if one was. A time less than 100000 µs
         * below the target gives found at the current position; any other time is remembered with
         * its offset. Example with target 5000000: 4800000 is remembered, then 4950000 + 100000
         * exceeds the target, so the search returns found. If the window ends with only earlier
         * times, the result is undershoot at the last pack offset; with no times at all,
         * NOT_FOUND.
         */
        private TimestampSeeker.SearchResult findTimestampInWindow(ByteScratch byteScratch, long targetTimeUs, long inputPosition) {
            int lastPackOffset = -1;
            // Sentinel for "no timestamp seen yet"; readScr results equal to it are skipped.
            long lastSeenTimeUs = -9223372036854775807L;
            int lastTimestampOffset = -1;
            while (byteScratch.bytesLeft() >= 4) {
                // Advances one byte at a time until the next four bytes read 442.
                if (readIntAtOffset(byteScratch.data, byteScratch.getPosition()) != 442) {
                    byteScratch.skipBytes(1);
                } else {
                    byteScratch.skipBytes(4);
                    long pesTimeUs = PsScrReader.readScr(byteScratch);
                    if (pesTimeUs != -9223372036854775807L) {
                        long adjustedTimeUs = timestampAdjuster.adjustTimestamp(pesTimeUs);
                        if (adjustedTimeUs > targetTimeUs) {
                            return lastSeenTimeUs == -9223372036854775807L ? TimestampSeeker.SearchResult.overshoot(adjustedTimeUs, inputPosition) : TimestampSeeker.SearchResult.found(inputPosition + ((long) lastTimestampOffset));
                        } else if (100000 + adjustedTimeUs > targetTimeUs) {
                            return TimestampSeeker.SearchResult.found(inputPosition + ((long) byteScratch.getPosition()));
                        } else {
                            lastSeenTimeUs = adjustedTimeUs;
                            lastTimestampOffset = byteScratch.getPosition();
                        }
                    }
                    skipToNextPack(byteScratch);
                    lastPackOffset = byteScratch.getPosition();
                }
            }
            if (lastSeenTimeUs != -9223372036854775807L) {
                return TimestampSeeker.SearchResult.undershoot(lastSeenTimeUs, ((long) lastPackOffset) + inputPosition);
            }
            return TimestampSeeker.SearchResult.NOT_FOUND;
        }

        // Skips the rest of the current pack; jumps to the end when the data is incomplete.
        public static void skipToNextPack(ByteScratch byteScratch) {
            int endPosition = byteScratch.limit();
            if (byteScratch.bytesLeft() < 10) {
                byteScratch.setPosition(endPosition);
                return;
            }
            byteScratch.skipBytes(9);
            // The low three bits of the byte after the nine skipped bytes give how many further
            // bytes to skip.
            int packStuffingLength = byteScratch.readUnsignedByte() & 7;
            if (byteScratch.bytesLeft() < packStuffingLength) {
                byteScratch.setPosition(endPosition);
                return;
            }
            byteScratch.skipBytes(packStuffingLength);
            if (byteScratch.bytesLeft() < 4) {
                byteScratch.setPosition(endPosition);
                return;
            }
            // A 443 code is followed by a two-byte length, and the whole block is skipped.
            if (readIntAtOffset(byteScratch.data, byteScratch.getPosition()) == 443) {
                byteScratch.skipBytes(4);
                int systemHeaderLength = byteScratch.readUnsignedShort();
                if (byteScratch.bytesLeft() < systemHeaderLength) {
                    byteScratch.setPosition(endPosition);
                    return;
                }
                byteScratch.skipBytes(systemHeaderLength);
            }
            while (byteScratch.bytesLeft() >= 4) {
                int packetStartCode = readIntAtOffset(byteScratch.data, byteScratch.getPosition());
                // Stop at the next pack header, at the end code or at anything that is not a start code.
                if (packetStartCode == 442 || packetStartCode == 441 || packetStartCode >>> 8 != 1) {
                    break;
                }
                byteScratch.skipBytes(4);
                if (byteScratch.bytesLeft() < 2) {
                    byteScratch.setPosition(endPosition);
                    return;
                }
                int packetLength = byteScratch.readUnsignedShort();
                // The skip is clamped to limit, so a truncated packet ends the walk instead of
                // moving past the data.
                byteScratch.setPosition(Math.min(byteScratch.limit(), byteScratch.getPosition() + packetLength));
            }
        }

        @Override
        public TimestampSeeker.SearchResult searchForTimestamp(ExtractorInput input, long targetTimeUs, TimestampSeeker.FrameHolder outputFrameHolder) throws IOException, InterruptedException {
            long searchStartPosition = input.getPosition();
            // The window holds at most 20000 bytes and never extends past the input length.
            // peekFully reads it without moving the input position, so offsets found in it are
            // relative to searchStartPosition.
            int bytesToSearch = (int) Math.min(20000, input.getLength() - searchStartPosition);
            scratch.reset(bytesToSearch);
            input.peekFully(scratch.data, 0, bytesToSearch);
            return findTimestampInWindow(scratch, targetTimeUs, searchStartPosition);
        }

        @Override
        public void release() {
            // Swaps in an empty array so the window's buffer is no longer held.
            scratch.reset(Util2.EMPTY_BYTE_ARRAY);
        }
    }

    public static int readBigEndianInt(byte[] data, int offset) {
        // Masks each byte with 255 to drop sign extension, then joins the bytes big-endian: 0x12
        // 0x34 0x56 0x78 gives 0x12345678.
        return (data[offset] & 255) << 24 | (data[offset + 1] & 255) << 16 | (data[offset + 2] & 255) << 8 | (data[offset + 3] & 255);
    }

    public static int readIntAtOffset(byte[] data, int offset) {
        return readBigEndianInt(data, offset);
    }

    public PsSeeker(TimestampAdjuster timestampAdjuster, long duration, long inputLength) {
        super(new TimestampSeeker.DefaultTimestampConverter(), new PsTimestampSearcher(timestampAdjuster), duration, 0, 1 + duration, 0, inputLength, 188, 1000);
    }
}
