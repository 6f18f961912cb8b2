package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

/** An {@link DataSource} that counts the bytes that are read from it. */
public final class CountingDataSource implements DataSource {

  public final DataSource dataSource;

  /**
   * Changed only by read and resetBytesRead; open and close leave it as is.
   */
  public long bytesRead;
  public Uri lastUri;
  public Map<String, List<String>> lastResponseHeaders;

  /** @param dataSource The wrapped {@link DataSource}. */
  public CountingDataSource(DataSource dataSource) {
    this.dataSource = Assertions.checkNotNull(dataSource);
    lastUri = Uri.EMPTY;
    lastResponseHeaders = Collections.emptyMap();
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    // Set before delegating, so lastUri holds the requested URI even if open throws.
    lastUri = dataSpec.uri;
    // Cleared first, so a failed open keeps no headers from an earlier request.
    lastResponseHeaders = Collections.emptyMap();
    long result = dataSource.open(dataSpec);
    // After open, replaced by the wrapped source's resolved URI, which must be non-null.
    lastUri = Assertions.checkNotNull(getUri());
    lastResponseHeaders = getResponseHeaders();
    return result;
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return dataSource.getResponseHeaders();
  }

  @Nullable
  @Override
  public Uri getUri() {
    return dataSource.getUri();
  }

  @Override
  public void close() throws IOException {
    dataSource.close();
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    dataSource.addTransferListener(transferListener);
  }

  /** Returns the number of bytes that have been read since the last call to {@link #resetBytesRead()}. */
  public long getBytesRead() {
    return bytesRead;
  }

  /** Returns the {@link Uri} resolved by the last call to {@link #open(DataSpec)}. */
  public Uri getLastUri() {
    return lastUri;
  }

  /**
   * Returns the response headers returned by the last call to {@link #open(DataSpec)} that called
   * {@link #getResponseHeaders()}.
   */
  public Map<String, List<String>> getLastResponseHeaders() {
    return lastResponseHeaders;
  }

  /** Resets the number of bytes that have been read. */
  public void resetBytesRead() {
    bytesRead = 0;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    int result = dataSource.read(buffer, offset, readLength);
    // -1 marks end of input and adds nothing.
    if (result != -1) {
      bytesRead += result;
    }
    return result;
  }
}
