package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * A helper class for loading resources into {@link ImageView}s.
 *
 * @param <T> The type of resource that is turned into a {@link Drawable} for the view.
 */
public abstract class ImageDrawableTarget<T> extends BaseImageTarget<T> {
    public ImageDrawableTarget(ImageView view) {
        super(view);
    }

    /**
     * @deprecated Use {@link #ImageDrawableTarget(ImageView)} instead.
     */
    @Deprecated
    public ImageDrawableTarget(ImageView view, boolean waitForLayout) {
        super(view, waitForLayout);
    }

    /**
     * Subclasses turn the loaded resource into a Drawable; resource may be null.
     */
    public abstract Drawable createDrawable(T resource);

    @Override
    public void setDrawable(@Nullable T resource) {
        final ViewGroup.LayoutParams layoutParams = ((ImageView) view).getLayoutParams();
        Drawable sizedDrawable = createDrawable(resource);
        // Wrap only when both layout sizes are positive pixels; MATCH_PARENT and WRAP_CONTENT are
        // negative constants, so those keep the plain drawable.
        if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
            sizedDrawable = new SizedDrawable(sizedDrawable, layoutParams.width, layoutParams.height);
        }

        ((ImageView) view).setImageDrawable(sizedDrawable);
    }
}
