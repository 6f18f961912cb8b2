package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} that allows users to set a limit on the number of bytes that can be read.
 * If the limit is never set, this behaves normally. If some number of bytes are read and {@link
 * #mark(int)} is called, then reading up to readLimit number of bytes from the current position
 * in the stream are allowed, and then the stream will stop returning any data.
 */
public class LimitedInputStream2 extends FilterInputStream {
    /**
     * Sentinel meaning mark() has not been called since construction or the last reset(); reads
     * are then unrestricted.
     */
    public static final int UNSET_LIMIT = Integer.MIN_VALUE;
    public static final int NO_LIMIT = -1;
    public int limit = UNSET_LIMIT;

    public LimitedInputStream2(@NonNull InputStream in) {
        super(in);
    }

    /**
     * Returns -1 once the limit is used up, otherwise the request capped to what remains. Example:
     * limit 5, request 8 gives 5.
     */
    private long clampToLimit(long bytesRequested) {
        if (limit == 0) {
            return -1;
        }
        if (limit == UNSET_LIMIT) {
            return bytesRequested;
        }
        return bytesRequested > limit ? limit : bytesRequested;
    }

    private void consume(long bytes) {
        //noinspection ConstantConditions
        if (limit != UNSET_LIMIT && bytes != -1) {
            limit -= bytes;
        }
    }

    @Override
    public int available() throws IOException {
        return limit == UNSET_LIMIT
                ? super.available()
                : Math.min(limit, super.available());
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        // NO_LIMIT shares the value -1 with end of stream, so an exhausted limit looks like EOF to
        // callers.
        if (clampToLimit(1L /*One byte requested.*/) == NO_LIMIT) {
            return NO_LIMIT;
        }

        final int result = super.read();
        consume(1L /*One byte read.*/);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After reset the stream is unrestricted again until the next mark().
        limit = UNSET_LIMIT;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long clamped = clampToLimit(byteCount);

        if (clamped == NO_LIMIT) {
            // Nothing is skipped once the limit is exhausted, and 0 matches skip's count-of-bytes
            // result.
            return 0;
        }

        long skipped = super.skip(clamped);
        consume(skipped);
        return skipped;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int clamped = (int) clampToLimit(byteCount);
        if (clamped == -1) {
            return -1;
        }
        int read = super.read(buffer, byteOffset, clamped);
        consume(read);
        return read;
    }
}
