/*
 * Lets a loader keyed by Url serve Uri models: handles accepts only the http and https schemes,
 * and buildLoadData turns the Uri's string form into a Url and delegates with the same size and
 * options. Factory builds one around the registry's Url to InputStream loader.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** A {@link ModelLoader} for http and https {@link Uri}s that delegates to a loader for {@link Url}s. */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  public static final Set<String> SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList(
              "http",
              "https")));

  public final ModelLoader<Url, Data> urlLoader;

  public UriLoader(ModelLoader<Url, Data> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull
      DecodeOptions options) {
    Url url = new Url(uri.toString());
    return urlLoader.buildLoadData(url, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // getScheme returns null for a relative Uri, and contains then returns false; the match is
    // case-sensitive, so HTTP is not accepted.
    return SCHEMES.contains(uri.getScheme());
  }

  /** Loads {@link InputStream}s from {@link Uri}s. */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
      return new UriLoader<>(multiFactory.build(Url.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
