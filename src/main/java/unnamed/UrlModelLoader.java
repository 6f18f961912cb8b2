package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Turns a model with a URL string representation into load data that returns an
 * {@link java.io.InputStream}.
 *
 * @param <Model> The type of the model that can be converted to a URL.
 */
public abstract class UrlModelLoader<Model> implements ModelLoader2<Model, InputStream> {
  public final ModelLoader2<HeaderUrl, InputStream> urlLoader;
  @Nullable
  public final ModelCache<Model, HeaderUrl> modelCache;

  public UrlModelLoader(ModelLoader2<HeaderUrl, InputStream> urlLoader) {
    this(urlLoader, null);
  }

  /**
   * @param urlLoader Used to load data for converted URLs.
   * @param modelCache Used for optionally caching the relation between the original model and
   *     the result of {@link #getUrl(Object, int, int, LoadOptions)}.
   */
  public UrlModelLoader(
      ModelLoader2<HeaderUrl, InputStream> urlLoader,
      @Nullable ModelCache<Model, HeaderUrl> modelCache) {
    this.urlLoader = urlLoader;
    this.modelCache = modelCache;
  }

  /**
   * Cached results are keyed by model, width and height. A null or empty URL returns null and
   * caches nothing. The entry is cached before urlLoader runs, so it stays even if that loader
   * then returns null.
   */
  @Override
  @Nullable
  public ModelLoader2.LoadData<InputStream> buildLoadData(
      @NonNull Model model, int width, int height, @NonNull LoadOptions options) {
    HeaderUrl result = null;
    if (modelCache != null) {
      result = modelCache.get(model, width, height);
    }
    if (result == null) {
      String stringUrl = getUrl(model, width, height, options);
      if (TextUtils.isEmpty(stringUrl)) {
        return null;
      }
      // Headers are fixed when the entry is first built. A later cache hit reuses them without
      // calling getLoadOptions again.
      result = new HeaderUrl(stringUrl, getLoadOptions(model, width, height, options));
      if (modelCache != null) {
        modelCache.put(model, width, height, result);
      }
    }
    // Called on every build, cache hit or not. A null return would fail at isEmpty below.
    List<String> alternateStringUrls = getAlternateUrls(model, width, height, options);
    ModelLoader2.LoadData<InputStream> inputStreamLoadData = urlLoader.buildLoadData(result, width, height, options);
    if (inputStreamLoadData == null || alternateStringUrls.isEmpty()) {
      return inputStreamLoadData;
    }
    // Alternate URLs only add cache keys. The source key and fetcher still come from the primary
    // URL.
    return new ModelLoader2.LoadData<>(
        inputStreamLoadData.sourceKey, wrapUrls(alternateStringUrls), inputStreamLoadData.fetcher);
  }

  /**
   * Returns the String representation of a URL for the given model; an empty or null result
   * means no load data is built.
   */
  public abstract String getUrl(Model model, int width, int height, LoadOptions options);

  /**
   * Returns additional URLs, or an empty List if there are none.
   */
  public List<String> getAlternateUrls(Model model, int width, int height, LoadOptions options) {
    return Collections.emptyList();
  }

  /**
   * Returns the {@link RequestHeaders} passed along with the URL.
   */
  @Nullable
  public RequestHeaders getLoadOptions(Model model, int width, int height, LoadOptions options) {
    return RequestHeaders.DEFAULT;
  }

  /**
   * One key per URL, in the same order, with duplicates kept. These keys carry no request headers.
   */
  public static List<CacheKey> wrapUrls(Collection<String> urls) {
    List<CacheKey> keys = new ArrayList<>(urls.size());
    for (String url : urls) {
      keys.add(new HeaderUrl(url));
    }
    return keys;
  }
}
