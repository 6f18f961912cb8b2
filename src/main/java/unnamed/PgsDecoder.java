/*
 * Decodes a PGS subtitle packet into bitmap cues. decode wraps the bytes, inflates them first when
 * they start with INFLATE_HEADER, clears the shared PgsState, then calls readNextSection until
 * fewer than three bytes remain. Palette, object and presentation sections each fill part of
 * PgsState. An end section turns the gathered state into one cue and clears it, so a packet with
 * several display sets yields several cues. The cues are returned in an unmodifiable list inside a
 * FixedSegmentIndex.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

/**
 * A PGS subtitle decoder.
 */
public final class PgsDecoder extends SubtitleDecoderBase {

    /**
     * Section type codes, read from the first byte of each section header.
     */
    public static final int SECTION_TYPE_PALETTE = 0x14;
    public static final int SECTION_TYPE_BITMAP_PICTURE = 0x15;
    public static final int SECTION_TYPE_IDENTIFIER = 0x16;
    public static final int SECTION_TYPE_END = 0x80;

    /**
     * A packet whose first byte equals this value is passed through the Inflater before parsing.
     */
    public static final byte INFLATE_HEADER = 0x78;

    /**
     * buffer is the packet being parsed; inflatableBuffer receives the inflated bytes, and buffer
     * is re-pointed at them when inflation succeeds.
     */
    public final ByteScratch buffer;
    public final ByteScratch inflatableBuffer;

    public final PgsState pgsState;

    /**
     * Created on the first compressed packet and reused afterwards.
     */
    public Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        buffer = new ByteScratch();
        inflatableBuffer = new ByteScratch();
        pgsState = new PgsState();
    }

    @Override
    public Subtitle decode(byte[] data, int size, boolean reset)
            throws SubtitleDecoderException {
        buffer.wrap(data, size);
        maybeInflateData(buffer);
        // State is cleared per packet, so a display set cannot carry over from an earlier call.
        pgsState.reset();

        List<SubtitleCue> subtitles = new ArrayList<>();
        // Three bytes is the section header size: one type byte and a two-byte length.
        while (buffer.bytesLeft() >= 3) {
            SubtitleCue bitmap = readNextSection(buffer, pgsState);
            if (bitmap != null) {
                subtitles.add(bitmap);
            }
        }

        return new FixedSegmentIndex(Collections.unmodifiableList(subtitles));
    }

    private void maybeInflateData(ByteScratch buffer) {
        // The first byte is only peeked, so an uncompressed packet keeps its position.
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == INFLATE_HEADER) {
            if (inflater == null) {
                inflater = new Inflater();
            }
            // If inflation fails, buffer is left on the original bytes and parsing proceeds on
            // them.
            if (Util2.inflate(buffer, inflatableBuffer, inflater)) {
                buffer.wrap(inflatableBuffer.data, inflatableBuffer.limit());
            }
        }
    }

    /**
     * Reads the next section from the buffer.
     *
     * @return the cue built when an end section is read, otherwise null
     */
    public static SubtitleCue readNextSection(ByteScratch buffer,
                                                                   PgsState pgsState) {
        int limit = buffer.limit();
        int sectionType = buffer.readUnsignedByte();
        int sectionLength = buffer.readUnsignedShort();

        // The length counts only the body, so the next section starts right after it; e.g.
        // position 3 and length 19 give 22.
        int nextSectionPosition = buffer.getPosition() + sectionLength;
        SubtitleCue bitmap = null;
        // A length running past the data moves to the limit and returns null, which also ends the
        // decode loop.
        if (nextSectionPosition > limit) {
            buffer.setPosition(limit);
            return null;
        }

        switch (sectionType) {
            case SECTION_TYPE_PALETTE:
                pgsState.parsePaletteEntries(buffer, sectionLength);
                break;
            case SECTION_TYPE_BITMAP_PICTURE:
                pgsState.parseObject(buffer, sectionLength);
                break;
            case SECTION_TYPE_IDENTIFIER:
                pgsState.parsePresentation(buffer, sectionLength);
                break;
            case SECTION_TYPE_END:
                // buildBitmap reads the gathered state before reset clears it for the next display
                // set.
                bitmap = pgsState.buildBitmap();
                pgsState.reset();
                break;
            default:
                break;
        }

        // Seeking to the computed start, rather than relying on the parsers, skips unknown types,
        // short bodies that were ignored and any bytes a parser did not read.
        buffer.setPosition(nextSectionPosition);
        return bitmap;
    }

    /**
     * Holds the state of the subtitle being parsed.
     */
    public static final class PgsState {

        /**
         * objectData collects the run-length encoded picture, possibly across several object
         * sections; colorPalette maps each of the 256 byte values to an ARGB colour.
         */
        public final ByteScratch objectData;
        public final int[] colorPalette;

        /**
         * Video size and bitmap origin come from the presentation section, bitmap size from the
         * first object fragment.
         */
        public int videoWidth;
        public int videoHeight;
        public int bitmapX;
        public int bitmapY;
        public int bitmapWidth;
        public int bitmapHeight;
        /**
         * Set once a palette section is parsed; buildBitmap returns null without it.
         */
        public boolean hasPaletteData;

        public PgsState() {
            objectData = new ByteScratch();
            colorPalette = new int[256];
        }

        private void parsePresentation(ByteScratch buffer, int sectionLength) {
            // Reads 19 bytes in all: two sizes, 11 skipped bytes, then the two origin coordinates.
            if (sectionLength < 19) {
                // Section is too short
                return;
            }

            videoWidth = buffer.readUnsignedShort();
            videoHeight = buffer.readUnsignedShort();

            buffer.skipBytes(11);
            bitmapX = buffer.readUnsignedShort();
            bitmapY = buffer.readUnsignedShort();
        }

        private void parseObject(ByteScratch buffer, int sectionLength) {
            if (sectionLength < 4) {
                return;
            }

            // Skips three bytes and reads a flag byte whose top bit marks the first object
            // fragment; maxPos is the body left after these four bytes.
            buffer.skipBytes(3);
            boolean sequenceStart = (buffer.readUnsignedByte() & 0x80) != 0;
            int maxPos = sectionLength - 4;
            if (sequenceStart) {
                // A first fragment must also hold the 3-byte data length and the two 2-byte sizes,
                // hence the 7.
                if (maxPos < 7) {
                    // Section is too short
                    return;
                }

                // The 24-bit length includes the four bytes of width and height, so the picture
                // data is total - 4 bytes.
                int total = buffer.readUnsignedInt24();
                if (total < 4) {
                    // Section is too short
                    return;
                }

                bitmapWidth = buffer.readUnsignedShort();
                bitmapHeight = buffer.readUnsignedShort();
                // objectData is sized for the picture data here; later fragments without the flag
                // append to it.
                objectData.reset(total - 4);
                maxPos -= 7;
            }

            int position = objectData.getPosition();
            int limit = objectData.limit();
            // Copies as much as the section holds without passing the size set above. For example,
            // total 204 gives 200 bytes; a first section of length 100 copies 89 of them, and a
            // follow-up of length 115 copies the remaining 111, bringing position to the limit.
            if (position < limit && maxPos > 0) {
                int readBytes = Math.min(maxPos, limit - position);
                buffer.readBytes(objectData.data, position, readBytes);
                objectData.setPosition(position + readBytes);
            }
        }

        /**
         * Reads palette entries and converts them from YCrCb to ARGB.
         */
        private void parsePaletteEntries(ByteScratch buffer, int sectionLength) {
            // A valid body is two header bytes plus five bytes per entry, so the length must be 5n
            // + 2; e.g. 257 gives 51 entries.
            if (sectionLength % 5 != 2)
                return;

            buffer.skipBytes(2);

            // Clears the old palette, so indexes not listed in this section become 0, which is
            // fully transparent.
            Arrays.fill(colorPalette, 0);

            int entryCount = sectionLength / 5;

            for (int i = 0; i < entryCount; i++) {
                int index = buffer.readUnsignedByte();
                int y = buffer.readUnsignedByte();
                int cr = buffer.readUnsignedByte();
                int cb = buffer.readUnsignedByte();
                int a = buffer.readUnsignedByte();

                // Each channel is clamped to 0..255 before packing, and the entry's own alpha byte
                // becomes the top byte; e.g. y, cr and cb all 128 give gray 0x808080.
                int r = (int) (y + 1.402 * (cr - 128));
                int g = (int) (y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
                int b = (int) (y + 1.772 * (cb - 128));

                colorPalette[index] =
                        (a << 24)
                                | (Util2.constrainValue(r, 0, 255) << 16)
                                | (Util2.constrainValue(g, 0, 255) << 8)
                                | Util2.constrainValue(b, 0, 255);
            }

            hasPaletteData = true;
        }

        public SubtitleCue buildBitmap() {
            // Needs a presentation section, a sized bitmap, a palette and object data filled right
            // up to its limit. A picture split across sections yields nothing until its last
            // fragment arrives.
            if (videoWidth == 0 || videoHeight == 0 || bitmapWidth == 0 || bitmapHeight == 0
                    || objectData.limit() == 0 || objectData.getPosition() != objectData.limit() || !hasPaletteData) {
                return null;
            }

            // Rewinds objectData to read back the picture bytes it was filled with.
            objectData.setPosition(0);

            // Width and height are each up to 65535, so their product can exceed the int range;
            // that case returns null.
            long pixelCount = (long) bitmapWidth * bitmapHeight;
            if (pixelCount > Integer.MAX_VALUE) {
                return null;
            }

            int[] pixels = new int[(int) pixelCount];
            int pixelIndex = 0;
            // Decodes the run-length data row after row into one flat array; a non-zero byte is
            // one pixel of that palette colour.
            while (pixelIndex < pixels.length) {
                int palettePixel = objectData.readUnsignedByte();
                if (palettePixel != 0) {
                    pixels[pixelIndex++] = colorPalette[palettePixel];
                } else {
                    // After a zero byte, a zero prefix writes nothing. Otherwise bit 0x80 says a
                    // colour index follows, bit 0x40 selects a 14-bit length using the next byte,
                    // and the low six bits hold the length. E.g. 00 85 07 paints five pixels with
                    // colorPalette[7], and 00 45 00 paints 1280 pixels of 0.
                    int prefix = objectData.readUnsignedByte();
                    if (prefix != 0) {
                        boolean hasColor = (prefix & 0x80) != 0;
                        int colorLen;
                        if ((prefix & 0x40) == 0) {
                            colorLen = (prefix & 0x3F);
                        } else {
                            colorLen = ((prefix & 0x3F) << 8) | objectData.readUnsignedByte();
                        }

                        int color = hasColor ? colorPalette[objectData.readUnsignedByte()] : 0;
                        // Runs are cut off at the end of the array, so an over-long run cannot
                        // write past it.
                        int runEnd = Math.min(pixelIndex + colorLen, pixels.length);
                        Arrays.fill(pixels, pixelIndex, runEnd, color);
                        pixelIndex = runEnd;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

            // Position and size are passed as fractions of the video size; e.g. bitmapX 480 in a
            // 1920-wide video gives 0.25.
            return new SubtitleCue(bitmap,
                    (float) bitmapX / videoWidth, 0,
                    (float) bitmapY / videoHeight, 0,
                    (float) bitmapWidth / videoWidth,
                    (float) bitmapHeight / videoHeight);
        }

        /**
         * Clears everything but the palette values; hasPaletteData drops, so a new palette section
         * is needed before the next cue.
         */
        public void reset() {
            videoWidth = 0;
            videoHeight = 0;
            bitmapX = 0;
            bitmapY = 0;
            bitmapWidth = 0;
            bitmapHeight = 0;
            objectData.reset(0);
            hasPaletteData = false;
        }
    }

}
