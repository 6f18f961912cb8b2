/*
 * Wraps an input stream and splices a fixed block of bytes plus one orientation byte in after its
 * first two bytes. The rest of the wrapped stream passes through unchanged. The position field
 * counts the bytes handed to the caller and chooses where each byte comes from: the wrapped stream
 * before offset 2, then EXIF_HEADER, then the orientation byte at ORIENTATION_OFFSET, then the
 * wrapped stream again.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a JPEG stream and inserts an EXIF segment carrying the given orientation right after the
 * first two bytes of the stream.
 */
public final class ExifOrientationStream extends FilterInputStream {
  /** Lowest orientation value that is accepted. */
  private static final int ORIENTATION_UNKNOWN = -1;

  public static final byte[] EXIF_HEADER = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0,
      1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
  public static final int HEADER_OFFSET = 2;
  public static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;
  /**
   * The header is 29 bytes, so this is 31 and the orientation byte is the 32nd byte delivered. The
   * wrapped stream is not read while injected bytes are served, so its third byte follows at
   * position 32.
   */
  public static final int ORIENTATION_OFFSET = HEADER_OFFSET + EXIF_HEADER_LENGTH;
  public final byte orientation;
  /**
   * Counts bytes delivered so far. It only grows, because mark and reset are refused.
   */
  public int position;

  public ExifOrientationStream(InputStream in, int orientation) {
    super(in);
    // Accepts -1 through 8, and the value is stored as a byte.
    if (orientation < ORIENTATION_UNKNOWN || orientation > 8) {
      throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
    }
    this.orientation = (byte) orientation;
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public void mark(int readLimit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reset() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public int read() throws IOException {
    int result;
    if (position < HEADER_OFFSET || position > ORIENTATION_OFFSET) {
      result = super.read();
    } else if (position == ORIENTATION_OFFSET) {
      result = orientation;
    } else {
      // Masked to 0 to 255 so a negative header byte comes back as a non-negative int.
      result = EXIF_HEADER[position - HEADER_OFFSET] & 0xFF;
    }
    // End of stream leaves position unchanged.
    if (result != -1) {
      ++position;
    }
    return result;
  }

  @Override
  public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int result;
    if (position > ORIENTATION_OFFSET) {
      result = super.read(buffer, byteOffset, byteCount);
    } else if (position == ORIENTATION_OFFSET) {
      buffer[byteOffset] = orientation;
      result = 1;
    } else if (position < HEADER_OFFSET) {
      int numberOfBytesToRead = HEADER_OFFSET - position;
      result = super.read(buffer, byteOffset, numberOfBytesToRead);
    } else {
      // At position 10 with a byteCount of 100, this copies 21 header bytes and position ends at
      // 31.
      int numberOfBytesToRead = Math.min(ORIENTATION_OFFSET - position, byteCount);
      System.arraycopy(EXIF_HEADER, position - HEADER_OFFSET, buffer, byteOffset,
          numberOfBytesToRead);
      result = numberOfBytesToRead;
    }
    // A result of -1 or 0 from the wrapped stream leaves position unchanged.
    if (result > 0) {
      position += result;
    }
    return result;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    // Bytes skipped in the wrapped stream are added to position.
    long skipped = super.skip(byteCount);
    if (skipped > 0) {
      position += skipped;
    }
    return skipped;
  }
}
