/*
 * Turns an arbitrary model into a Url and hands the loading itself to a wrapped Url-to-stream
 * loader. buildLoadData first looks for a Url in the optional cache, keyed by the model and both
 * sizes. If none is found, it builds one from the subclass's getUrl and getOptions and stores it.
 * It then asks the wrapped loader for load data. If getExtraUrls returns any strings, it rebuilds
 * that data with those strings as alternate keys. Subclasses must supply getUrl; getExtraUrls and
 * getOptions have defaults.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class BaseStreamModelLoader<Model> implements ModelLoader<Model, InputStream>
{
    /**
     * Delegate that performs the actual fetch once the model has been turned into a Url.
     */
    public final ModelLoader<Url, InputStream> loader;
    /**
     * When null, each buildLoadData call recomputes the Url through getUrl and getOptions.
     */
    @Nullable
    public final MultiKeyCache<Model, Url> modelCache;
    
    public BaseStreamModelLoader(final ModelLoader<Url, InputStream> modelLoader) {
        this(modelLoader, null);
    }
    
    public BaseStreamModelLoader(final ModelLoader<Url, InputStream> loader, @Nullable final MultiKeyCache<Model, Url> modelCache) {
        this.loader = loader;
        this.modelCache = modelCache;
    }
    
    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull final Model model, final int n, final int n2, @NonNull final DecodeOptions decodeOptions) {
        final MultiKeyCache<Model, Url> modelCache = this.modelCache;
        Url url2;
        if (modelCache != null) {
            url2 = modelCache.get(model, n, n2);
        }
        else {
            url2 = null;
        }
        if (url2 == null) {
            final String url3 = this.getUrl(model, n, n2, decodeOptions);
            // A null or empty url means the model cannot be loaded, so null is returned and
            // nothing is cached.
            if (TextUtils.isEmpty(url3)) {
                return null;
            }
            url2 = new Url(url3, this.getOptions(model, n, n2, decodeOptions));
            final MultiKeyCache<Model, Url> modelCache2 = this.modelCache;
            if (modelCache2 != null) {
                modelCache2.put(model, n, n2, url2);
            }
        }
        final List<String> extraUrls = this.getExtraUrls(model, n, n2, decodeOptions);
        final LoadData<InputStream> buildLoadData = this.loader.buildLoadData(url2, n, n2, decodeOptions);
        // Extra urls are attached as alternate keys of the loaded data
        if (buildLoadData != null && !extraUrls.isEmpty()) {
            // Keeps the delegate's source key and fetcher and only swaps in the extra urls as
            // alternate keys.
            return new LoadData<InputStream>(buildLoadData.sourceKey, wrapUrls(extraUrls), buildLoadData.fetcher);
        }
        return buildLoadData;
    }
    
    /**
     * The default has no alternate keys, so buildLoadData returns the delegate's load data
     * unchanged.
     */
    public List<String> getExtraUrls(final Model model, final int n, final int n2, final DecodeOptions decodeOptions) {
        return Collections.emptyList();
    }
    
    public abstract String getUrl(final Model p0, final int p1, final int p2, final DecodeOptions p3);
    
    @Nullable
    public Headers getOptions(final Model model, final int n, final int n2, final DecodeOptions decodeOptions) {
        return Headers.DEFAULT;
    }
    
    /**
     * Wraps each string in a Url key in iteration order; an empty collection yields an empty list.
     */
    public static List<Key> wrapUrls(final Collection<String> collection) {
        final List<Key> list = new ArrayList<>(collection.size());
        final Iterator<String> iterator = collection.iterator();
        while (iterator.hasNext()) {
            list.add(new Url(iterator.next()));
        }
        return list;
    }
}
