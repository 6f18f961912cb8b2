/*
 * Blurs a bitmap as a cacheable image transformation. It draws the source shrunk by sampling into
 * a pooled ARGB_8888 bitmap, then blurs it with BitmapBlur. If BitmapBlur's class is missing it
 * falls back to CompatBitmapBlur, and if it throws a runtime exception, or the API level is below
 * 18, it uses JavaBitmapBlur. radius and sampling are its whole identity, used by equals, hashCode
 * and the disk cache key, so instances with equal values share cached results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class RsBlurTransformation  extends BaseBitmapTransformation {
    public static final int VERSION = 1;
    public static final String ID = "com.bumptech.ylglide.transformations.SupportRSBlurTransformation." + VERSION;
    public static int DEFAULT_RADIUS = 25;
    public static int DEFAULT_SAMPLING = 1;

    public int radius;
    public int sampling;

    public RsBlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public RsBlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    public RsBlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change with radius or sampling so blurs made with other settings are not
        // reused from the cache.
        messageDigest.update((ID + radius + sampling).getBytes(CacheKey.CHARSET));
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the output size depends only on the source and
        // sampling.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 1000x600 source with sampling 4 gives a 250x150 bitmap.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(
                scaledWidth,
                scaledHeight,
                Bitmap.Config.ARGB_8888);

        prepareTarget(toTransform, bitmap);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full-size source be drawn at 0,0 and land
        // inside the smaller bitmap, and FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);

        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                // On success the blurred bitmap is returned after the if; each fallback returns
                // its own result directly.
                bitmap = BitmapBlur.blurBitmap(context, bitmap, radius);
            } catch (NoClassDefFoundError err) {
                return CompatBitmapBlur.blurBitmap(context, bitmap, radius);
            } catch (RuntimeException err) {
                return JavaBitmapBlur.blurBitmap(bitmap, radius, true);
            }
        } else {
            return JavaBitmapBlur.blurBitmap(bitmap, radius, true);
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RsBlurTransformation) {
            RsBlurTransformation other = (RsBlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Depends only on radius and sampling, matching equals: radius 25 and sampling 1 give
        // -504506130 + 25000 + 10.
        return -504506130 + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "SupportRSBlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
