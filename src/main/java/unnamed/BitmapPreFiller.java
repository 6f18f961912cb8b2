package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

/**
 * Pre-fills {@link Bitmap}s in a {@link MemoryCache} and a {@link BitmapPool}.
 */
public final class BitmapPreFiller {
    public final MemoryCache memoryCache;
    public final BitmapPool bitmapPool;
    public final DecodeFormat preferredConfig;
    public PreFillRunner current;

    /**
     * Constructor for {@code BitmapPreFiller}.
     *
     * @param memoryCache  The {@link MemoryCache} that will be pre-filled on calls to {@link
     *                     #preFill(PreFillTarget.Builder...)}.
     * @param bitmapPool   The {@link BitmapPool} that will be pre-filled on calls to {@link
     *                     #preFill(PreFillTarget.Builder...)}.
     * @param defaultConfig A value to use if a configuration is not provided for any given size for pre-filling.
     */
    public BitmapPreFiller(MemoryCache memoryCache, BitmapPool bitmapPool,
                    DecodeFormat defaultConfig) {
        this.memoryCache = memoryCache;
        this.bitmapPool = bitmapPool;
        preferredConfig = defaultConfig;
    }

    /**
     * Returns the size in bytes of a {@link Bitmap} with the given {@code width, height} and {@link
     * Bitmap.Config}.
     *
     * @param target The dimensions and configuration used to create the bitmap.
     * @return The size in bytes of a {@link Bitmap} with the given {@code width, height} and {Bitmap.Config}.
     */
    public static int getSizeInBytes(PreFillTarget target) {
        return HashUtils.getBitmapByteSize(target.getWidth(), target.getHeight(), target.getConfig());
    }

    /**
     * Allocates {@link PreFillAllocations} based on the current sizes of the {@link
     * MemoryCache} and the {@link BitmapPool} and the given requests.
     *
     * @param bitmapAttributeBuilders The sizes and weights of each bitmap to pre-fill.
     * @return {@link PreFillAllocations} representing the number of bitmaps to pre-fill
     * for each size in the provided requests.
     */
    @VisibleForTesting
    public PreFillAllocations getAllocations(
            PreFillTarget... bitmapAttributeBuilders) {
        // Only the free space of the memory cache counts, but the pool counts at its full maximum
        // size.
        long memoryCacheSize = memoryCache.getMaxSize() - memoryCache.getCurrentSize();

        long bitmapPoolSize = bitmapPool.getMaxSize();
        long totalAvailableMemory = memoryCacheSize + bitmapPoolSize;

        int totalWeight = 0;
        for (PreFillTarget builder : bitmapAttributeBuilders) {
            totalWeight += builder.getWeight();
        }

        // Example: 1,000,000 bytes available and targets weighted 1 and 3 give 250,000 bytes per
        // weight unit.
        float bytesPerWeight = totalAvailableMemory / (float) totalWeight;

        Map<PreFillTarget, Integer> attributeToCount = new HashMap<>();
        for (PreFillTarget builder : bitmapAttributeBuilders) {
            // Continuing the example, the weight-3 target gets 750,000 bytes. If one bitmap takes
            // 40,000 bytes, integer division gives 18 bitmaps and the remainder is dropped.
            int bytesForSize = Math.round(bytesPerWeight * builder.getWeight());
            int bytesPerBitmap = getSizeInBytes(builder);
            int bitmapCount = bytesForSize / bytesPerBitmap;
            attributeToCount.put(builder, bitmapCount);
        }

        return new PreFillAllocations(attributeToCount);
    }

    /**
     * Pre-fills the {@link MemoryCache} and the {@link BitmapPool} based on the current sizes of the
     * {@link MemoryCache} and the {@link BitmapPool} and the given sizes. If the configuration of one
     * the {@link Bitmap Bitmaps} to pre-fill is not provided by the requested size its configuration
     * will default to the value of {@code defaultConfig}.
     *
     * @see #getAllocations(PreFillTarget...)
     */
    public void preFill(PreFillTarget.Builder... requestedSizes) {
        // Only the latest request may run, so a runner that is still pending is cancelled before a
        // new one is built.
        if (current != null) {
            current.cancel();
        }

        PreFillTarget[] preFillTargets = new PreFillTarget[requestedSizes.length];
        for (int i = 0; i < requestedSizes.length; i++) {
            PreFillTarget.Builder size = requestedSizes[i];
            // A builder without a config gets ARGB_8888 for PREFER_ARGB_8888 and RGB_565 for any
            // other format. The caller's builder is changed in place.
            if (size.getConfig() == null) {
                Bitmap.Config config =  preferredConfig == DecodeFormat.PREFER_ARGB_8888
                        ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                size.setConfig(config);
            }
            preFillTargets[i] = size.build();
        }

        PreFillAllocations toPreFill = getAllocations(preFillTargets);
        // Kept in current so that the next preFill call can cancel it.
        current = new PreFillRunner(bitmapPool, memoryCache, toPreFill);
        HashUtils.post(current);
    }
}
