/*
 * Supplies a bitmap transformation whose pixel work is handed entirely to c40.d, while its
 * identity is fixed: every instance writes the same ID bytes to a digest, equals any other
 * instance and shares one hash code.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * 圆形裁剪变换
 */
public class CircleCrop extends d30 {
  public static final int VERSION = 1;
  /**
   * Because VERSION is part of ID, changing it changes the bytes that a() writes, so digests made
   * with the old ID no longer match.
   */
  public static final String ID = "com.bumptech.glide.load.resource.bitmap.CircleCrop." + VERSION;
  public static final byte[] ID_BYTES = ID.getBytes(ey.b);

  @Override
  public void a(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public Bitmap c(
      @NonNull j00 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return c40.d(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CircleCrop;
  }

  @Override
  public int hashCode() {
    // All instances are equal, so they share one fixed hash code.
    return 1101716364;
  }
}
