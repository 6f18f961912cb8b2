package unnamed;

import androidx.annotation.Nullable;

public final class OkHttpDataSourceFactory implements DataSource.DataSourceFactory {
    @Nullable
    public final TransferListener transferListener;

    public OkHttpDataSourceFactory() {
        this(null);
    }

    public OkHttpDataSourceFactory(@Nullable TransferListener transferListener) {
        this.transferListener = transferListener;
    }

    @Override
    public DataSource createDataSource() {
        BaseDataSource dataSource = new OkHttpDataSource();
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        return dataSource;
    }
}
