/*
 * Wraps a stream and caps how many bytes can be read or skipped after mark. mark sets the
 * remaining budget to its readlimit, each read or skip subtracts what it consumed, and reset lifts
 * the cap. Once the budget reaches zero, reads return EOF and skip returns 0.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
  public static final int EOF = -1;
  /**
   * Sentinel for "no cap". limit starts here, so an unmarked stream behaves like the wrapped one.
   */
  public static final int UNLIMITED = Integer.MIN_VALUE;
  public int limit = Integer.MIN_VALUE;

  public LimitedInputStream(@NonNull InputStream in) {
    super(in);
  }

  /**
   * Returns EOF when the budget is spent, and otherwise the request shrunk to the budget; for
   * example, limit 10 with a request of 64 gives 10.
   */
  private long clampToLimit(long length) {
    if (limit == 0) {
      return EOF;
    } else {
      return limit != UNLIMITED && length > limit ? limit : length;
    }
  }

  private void consume(long bytesRead) {
    if (limit != UNLIMITED && bytesRead != EOF) {
      limit -= bytesRead;
    }
  }

  @Override
  public int available() throws IOException {
    return limit == UNLIMITED ? super.available() : Math.min(limit, super.available());
  }

  @Override
  public synchronized void mark(int readlimit) {
    super.mark(readlimit);
    limit = readlimit;
  }

  @Override
  public int read() throws IOException {
    long length = clampToLimit(1);
    if (length == EOF) {
      return EOF;
    }
    int result = super.read();
    consume(1);
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    limit = UNLIMITED;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long length = clampToLimit(byteCount);
    if (length == EOF) {
      return 0;
    }
    long skipped = super.skip(length);
    consume(skipped);
    return skipped;
  }

  @Override
  public int read(@NonNull byte[] b, int offset, int byteCount) throws IOException {
    // The cast cannot lose bits because the clamp never exceeds byteCount. A -1 result from the
    // wrapped stream leaves the budget unchanged in consume.
    int length = (int) clampToLimit(byteCount);
    if (length == EOF) {
      return EOF;
    }
    int read = super.read(b, offset, length);
    consume(read);
    return read;
  }
}
