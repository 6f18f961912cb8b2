/*
 * Static helpers for image loading: 31-based hash combining, float hashing by bit pattern, an
 * ArrayDeque factory, bitmap byte sizes, and pass-throughs to ToastUtils.md5 and
 * ResourceUtils.post.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Hash combining, bitmap sizes and main-thread posting for the image loading code; hash gives the
 * MD5 hex of a text.
 */
public class HashUtils {

    public static int combineHash(int value, int accumulator) {
        // Example: combineHash(5, 17) = 17 * 31 + 5 = 532; overflow wraps around.
        return accumulator * 31 + value;
    }

    public static int hashFloat(float value) {
        // Hashes the raw bits with 17 as the seed, so 0.0f and -0.0f give different hashes.
        return combineHash(Float.floatToIntBits(value), 17);
    }

    public static int combineFloatHash(float value, int accumulator) {
        return combineHash(Float.floatToIntBits(value), accumulator);
    }

    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }

    public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
        int bytesPerPixel;
        if (config == Bitmap.Config.ALPHA_8) {
            bytesPerPixel = 1;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            bytesPerPixel = 2;
        } else if (config == Bitmap.Config.RGBA_F16) {
            bytesPerPixel = 8;
        } else {
            // Any other config, a null one included, counts as 4 bytes; e.g. 100 x 50 at ARGB_8888
            // is 20000.
            bytesPerPixel = 4;
        }
        return width * height * bytesPerPixel;
    }

    public static String hash(String text) {
        return ToastUtils.md5(text);
    }

    public static void post(Runnable runnable) {
        ResourceUtils.post(runnable);
    }
}
