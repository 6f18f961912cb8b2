/*
 * Looks up a drawable for a fixed cache key in the Sketch memory cache, and hands off to a
 * fallback fetcher on a miss. A hit is wrapped as a memory-cache drawable. It is also
 * post-processed when the display options ask for resizing or a shape. Fetchers can be chained
 * this way, with this one as the first and cheapest step.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.drawable.SketchRefBitmap;

/* 查找内存缓存 */

public class MemoryCacheDrawableFetcher implements DrawableFetcher {

    public String cacheKey;
    /**
     * This fetcher is tried whenever the cache gives nothing usable. It may be null, in which case
     * a miss yields null.
     */
    public DrawableFetcher fallbackFetcher;

    public MemoryCacheDrawableFetcher(String cacheKey, DrawableFetcher fallbackFetcher) {
        this.cacheKey = cacheKey;
        this.fallbackFetcher = fallbackFetcher;
    }

    @Nullable
    @Override
    public Drawable fetch(@NonNull Context context, @NonNull DrawRequest drawRequest, @NonNull DisplayOptions options) {
        Sketch sketch = Sketch.with(context);
        ImageCache cache = sketch.getConfiguration().getMemoryCache();
        SketchRefBitmap cachedImage = cache.get(cacheKey);

        if (cachedImage != null) {
            // A recycled bitmap cannot be drawn, so its entry is removed from the cache and the
            // lookup falls through to the fallback, as on a miss.
            if (!cachedImage.isRecycled()) {
                CachedDrawable drawable = new CachedDrawable(cachedImage, ImageDataSource.MEMORY_CACHE);
                ResizeProcessor resizeProcessor = options.getResizeProcessor();
                ShapeRenderer shapeRenderer = options.getShapeRenderer();
                // The wrapping is done only when a resize processor or a shape renderer is set;
                // with neither, the cached drawable is returned unchanged.
                if (resizeProcessor != null || shapeRenderer != null) {
                    return new ProcessedDrawable(context, drawable, resizeProcessor, shapeRenderer);
                } else {
                    return drawable;
                }
            } else {
                cache.remove(cacheKey);
            }
        }
        if (fallbackFetcher != null) {
            return fallbackFetcher.fetch(context, drawRequest, options);
        } else {
            return null;
        }
    }


    public String getCacheKey() {
        return cacheKey;
    }

    public DrawableFetcher getFallbackFetcher() {
        return fallbackFetcher;
    }

}
