/*
 * A DataSource that always fails on open, for playback paths that must be given a source without
 * loading anything.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

/** A {@link DataSource} that throws an {@link IOException} directly on opening. */
public final class DummyDataSource implements DataSource {
    public static final DummyDataSource INSTANCE = new DummyDataSource();
    /**
     * Each create call on this factory returns a new instance, not the shared INSTANCE.
     */
    public static final DataSource.Factory FACTORY = DummyDataSource::new;

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Do nothing.
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Because open always throws, a caller following the DataSource contract never reaches
        // read, which throws as well.
        throw new IOException("Dummy source");
    }

    @Override
    public int read(byte[] buffer, int offset, int max) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    @Nullable
    public Uri getUri() {
        return null;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Defers to the interface's default implementation.
        return DataSource.super.getResponseHeaders();
    }

    /**
     * Close does nothing, so it can still be called after open has thrown.
     */
    @Override
    public void close() throws IOException {
        // Do nothing.
    }
}
