/*
 * Wraps another InputStream so that read and skip errors are recorded instead of thrown. The read
 * methods return -1 and skip returns 0 on failure, keeping the IOException for getException.
 * Because -1 alone cannot distinguish end of stream from failure, callers should check
 * getException after reading. Instances are recycled through a static queue: obtain reuses or
 * creates a wrapper and attaches the real stream, and release clears the wrapper and queues it
 * again. The other methods simply delegate and may still throw.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class PooledInputStream extends InputStream {
    public static final Queue<PooledInputStream> POOL = HashUtils.createQueue(0);

    public static void clearPool() {
        while (!POOL.isEmpty()) {
            POOL.remove();
        }
    }

    public InputStream stream;
    /**
     * Holds the last error seen by read or skip; a later successful read does not clear it, and
     * only release does.
     */
    public IOException exception;

    @NonNull
    public static PooledInputStream obtain(@NonNull InputStream realStream) {
        PooledInputStream result;
        // Only the poll needs the lock; a newly created instance is not yet visible to other
        // threads.
        synchronized (POOL) {
            result = POOL.poll();
        }
        if (result == null) {
            result = new PooledInputStream();
        }

        // Reused instances arrive here already cleared by release, so only the stream needs
        // setting.
        result.init(realStream);
        return result;
    }

    public PooledInputStream() {
    }

    public void init(@NonNull InputStream stream) {
        this.stream = stream;
    }

    @Override
    public int read() {
        try {
            return stream.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        try {
            return stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public long skip(long byteCount) {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Nullable
    public IOException getException() {
        return exception;
    }

    public void release() {
        // The wrapped stream is not closed here; the wrapper must not be used after release
        // because stream is now null.
        exception = null;
        stream = null;

        synchronized (POOL) {
            POOL.offer(this);
        }
    }
}
