/*
 * Supplies ExoPlayer data sources. Each call returns a new FileDataSource, so only local file data
 * is served. When a transfer listener was given, it is attached to every source created, so it
 * receives that source's transfer events.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class OkHttpDataSourceFactory implements DataSource.Factory {
    @Nullable
    public final TransferListener transferListener;

    public OkHttpDataSourceFactory() {
        // With no listener, created sources report their transfers to no one.
        this(null);
    }

    public OkHttpDataSourceFactory(@Nullable TransferListener transferListener) {
        this.transferListener = transferListener;
    }

    @Override
    public DataSource createDataSource() {
        BaseDataSource dataSource = new FileDataSource();
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        return dataSource;
    }
}
