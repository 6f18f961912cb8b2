package unnamed;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A general purpose loader for fetching data from a byte array and converting
 * the model to the given data type.
 *
 * @param <Data> The type of data that will be loaded from the byte array for the given model.
 */
public class ByteArrayLoader<Data> implements b20<byte[], Data> {

  /**
   * Converts byte array into resource data like {@link InputStream}.
   *
   * @param <Data> The type of the data that will be converted from the byte array.
   */
  public interface Converter<Data> {
    /**
     * Reported as the fetcher's data class.
     */
    Class<Data> getDataClass();

    /**
     * Converts byte array into a type of {@code Data}.
     */
    Data convert(byte[] b);
  }

  public final Converter<Data> converter;

  public ByteArrayLoader(Converter<Data> converter) {
    this.converter = converter;
  }

  @Override
  public b20.a<Data> b(@NonNull byte[] model, int width, int height,
      @NonNull hy options) {
    // The fetcher keeps this same array; it is not copied on the way in.
    return new b20.a<>(new e80(model), new ByteArrayFetcher<>(model, converter));
  }

  @Override
  public boolean a(@NonNull byte[] model) {
    // Every byte array is accepted, including an empty one.
    return true;
  }

  /**
   * Fetches data from a byte array.
   * @param <Data> The type of the data contained by byte array.
   */
  public static class ByteArrayFetcher<Data> implements py<Data> {
    public final byte[] model;
    public final Converter<Data> converter;

    public ByteArrayFetcher(byte[] model, Converter<Data> converter) {
      this.model = model;
      this.converter = converter;
    }

    @Override
    public void f(@NonNull ax priority,
        @NonNull py.a<? super Data> callback) {
      // Converts synchronously, so the callback runs before f returns; nothing stays open, which
      // is why b() and cancel() do nothing.
      callback.e(converter.convert(model));
    }

    @Override
    public void b() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<Data> a() {
      return converter.getDataClass();
    }

    @NonNull
    @Override
    public yx c() {
      // Reported as LOCAL because the bytes are already in memory.
      return yx.LOCAL;
    }
  }

  /**
   * Factory for loading {@link InputStream}s from byte arrays.
   */
  public static class InputStreamFactory implements c20<byte[], InputStream> {
    @NonNull
    @Override
    public b20<byte[], InputStream> c(
        @NonNull f20 multiFactory) {
      return new ByteArrayLoader<InputStream>(new Converter<InputStream>() {
        @Override
        public Class<InputStream> getDataClass() {
          return InputStream.class;
        }
        @Override
        public InputStream convert(byte[] model) {
          // Each load gets a fresh stream reading from index 0; ByteArrayInputStream does not
          // copy, so later writes to the array show through.
          return new ByteArrayInputStream(model);
        }
      });
    }

    @Override
    public void a() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link ByteBuffer}s from byte arrays.
   */
  public static class ByteBufferFactory implements c20<byte[], ByteBuffer> {

    @NonNull
    @Override
    public b20<byte[], ByteBuffer> c(@NonNull f20 multiFactory) {
      return new ByteArrayLoader<ByteBuffer>(new Converter<ByteBuffer>() {
        @Override
        public Class<ByteBuffer> getDataClass() {
          return ByteBuffer.class;
        }
        @Override
        public ByteBuffer convert(byte[] model) {
          // wrap shares the array: position 0, limit equal to its length, no copy.
          return ByteBuffer.wrap(model);
        }
      });
    }

    @Override
    public void a() {
      // Do nothing.
    }
  }
}
