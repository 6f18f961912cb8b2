package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Supplies decoder buffers from a bitmap pool and, when present, an array pool. Without an array
 * pool, arrays are freshly allocated and returned arrays are dropped.
 */
public final class BitmapPoolWithArrayPool implements GifFrameDecoder.FrameBufferProvider {
    public final BitmapPool bitmapPool;
    @Nullable
    public final ArrayPool arrayPool;

    /**
     * No array pool here, so every array request allocates a new array.
     */
    public BitmapPoolWithArrayPool(BitmapPool bitmapPool) {
        this(bitmapPool, null);
    }

    public BitmapPoolWithArrayPool(BitmapPool bitmapPool, @Nullable ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public void put(@NonNull Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @NonNull
    @Override
    public byte[] getByteArray(int size) {
        if (arrayPool == null) {
            return new byte[size];
        } else {
            return arrayPool.d(size, byte[].class);
        }
    }

    @NonNull
    @Override
    public Bitmap getBitmap(int width, int height, @NonNull Bitmap.Config config) {
        return bitmapPool.f(width, height, config);
    }

    @NonNull
    @Override
    public int[] getIntArray(int size) {
        if (arrayPool == null) {
            return new int[size];
        } else {
            return arrayPool.d(size, int[].class);
        }
    }

    @Override
    public void putByteArray(@NonNull byte[] bytes) {
        // With no array pool, returned arrays are left for garbage collection.
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(bytes);
    }

    @Override
    public void putIntArray(@NonNull int[] array) {
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(array);
    }
}
