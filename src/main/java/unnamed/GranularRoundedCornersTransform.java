/*
 * Rounds each corner of a bitmap with its own radius by passing the four stored radii to
 * TransformUtils.roundedCorners. The cache key is built in updateDigest from ID_BYTES followed by
 * the four radii. equals and hashCode compare those same four values, so instances with equal
 * radii give the same key and compare equal.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A bitmap transformation that rounds each of the 4 corners with its own radius.
 */
public final class GranularRoundedCornersTransform extends BaseTransform {
    public static final String ID = "com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners";
    /**
     * Encoded once with the base class's CHARSET, so updateDigest feeds the same bytes on every
     * call without re-encoding the ID.
     */
    public static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomRightRadius;
    public final float bottomLeftRadius;

    /**
     * Initialize the transformation with radius for all corners.
     *
     * @param topLeftRadius top left rounded corner radius
     * @param topRightRadius top right rounded corner radius
     * @param bottomRightRadius bottom right rounded corner radius
     * @param bottomLeftRadius bottom left rounded corner radius
     */
    public GranularRoundedCornersTransform(
            float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // Sixteen bytes hold four 4-byte floats in ByteBuffer's default big-endian order, written
        // top-left, top-right, bottom-right, bottom-left; changing this order changes every cache
        // key.
        byte[] radiusData =
                ByteBuffer.allocate(16)
                        .putFloat(topLeftRadius)
                        .putFloat(topRightRadius)
                        .putFloat(bottomRightRadius)
                        .putFloat(bottomLeftRadius)
                        .array();

        messageDigest.update(radiusData);
    }

    @Override
    public Bitmap transform(
            @NonNull BitmapPool pool, @NonNull Bitmap toTranform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the result's size is whatever roundedCorners
        // returns for the input bitmap.
        return TransformUtils.roundedCorners(pool, toTranform, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GranularRoundedCornersTransform) {
            GranularRoundedCornersTransform other = (GranularRoundedCornersTransform) o;
            // Uses primitive float ==, so a NaN radius never equals itself and 0.0 equals -0.0.
            return topLeftRadius == other.topLeftRadius
                    && topRightRadius == other.topRightRadius
                    && bottomRightRadius == other.bottomRightRadius
                    && bottomLeftRadius == other.bottomLeftRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed and folds in the radii in the same corner order that
        // updateDigest uses.
        int result = HashUtils.combineHash(-2013597734, HashUtils.hashFloat(topLeftRadius));
        result = HashUtils.combineFloatHash(topRightRadius, result);
        result = HashUtils.combineFloatHash(bottomRightRadius, result);
        result = HashUtils.combineFloatHash(bottomLeftRadius, result);
        return result;
    }
}
