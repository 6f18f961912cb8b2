/*
 * Adapts a transformation that works on Bitmap resources so it can be applied to BitmapDrawable
 * resources. The Bitmap transformation is wrapped in a DrawableTransformation, and transform casts
 * the incoming resource up to a Drawable resource, runs it through that wrapper, then checks the
 * result and casts it back. Cache keys, equality and hashing all defer to the wrapper, so two
 * instances are equal when their wrappers are equal.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DrawableTransformation;
import com.bumptech.glide.util.Preconditions;

@Deprecated
public class BitmapDrawableTransformation implements Transformation<BitmapDrawable> {

  /**
   * Built once in the constructor; every other method delegates to it.
   */
  public final Transformation<Drawable> wrapped;

  public BitmapDrawableTransformation(Transformation<Bitmap> wrapped) {
    this.wrapped = Preconditions.checkNotNull(new DrawableTransformation(wrapped, false));
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    wrapped.updateDiskCacheKey(messageDigest);
  }

  @NonNull
  @Override
  public Resource<BitmapDrawable> transform(@NonNull Context context,
      @NonNull Resource<BitmapDrawable> resource, int width, int height) {
    // A cast only, so the same resource object is passed to the wrapper.
    Resource<Drawable> drawableResource = d(resource);
    Resource<Drawable> transformed = wrapped.transform(context, drawableResource, width, height);
    return c(transformed);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BitmapDrawableTransformation) {
      BitmapDrawableTransformation other = (BitmapDrawableTransformation) o;
      return wrapped.equals(other.wrapped);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return wrapped.hashCode();
  }

  /**
   * Throws IllegalArgumentException when the wrapped transformation returns anything other than a
   * BitmapDrawable, so callers of transform only receive a resource whose get() was a
   * BitmapDrawable at this check.
   */
  public static Resource<BitmapDrawable> c(Resource<Drawable> resource) {
    if (resource.get() instanceof BitmapDrawable) {
      return (Resource<BitmapDrawable>) (Resource) resource;
    }
    throw new IllegalArgumentException("Wrapped transformation unexpectedly returned a non"
        + " BitmapDrawable resource: " + resource.get());
  }

  public static Resource<Drawable> d(Resource<BitmapDrawable> resource) {
    return (Resource<Drawable>) (Resource) resource;
  }
}
