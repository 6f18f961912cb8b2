/*
 * Glide request options with short aliases, each returning the options for chaining: setSize and
 * resize both call override, defaults uses default_icon, and cacheStrategy wraps
 * diskCacheStrategy.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.zaltevex.corelibrary.R;

/**
 * Glide request options with the app's shorthands.
 */
public class ImageTransformation extends BaseRequestOptions<ImageTransformation> {

    public ImageTransformation setSize(int width, int height) {
        // Both size methods fix the requested size in pixels through override.
        return override(width, height);
    }

    public ImageTransformation resize(int width, int height) {
        return override(width, height);
    }

    /**
     * The same image while loading and on failure.
     */
    public ImageTransformation defaultImage(int resId) {
        return placeholder(resId).error(resId);
    }

    public ImageTransformation defaults() {
        return defaultImage(R.drawable.default_icon);
    }

    public ImageTransformation withDefaults() {
        return defaults();
    }

    public ImageTransformation cacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    public ImageTransformation dontAnimate(boolean dontAnimate) {
        // False returns the options unchanged, so it never undoes an earlier dontAnimate.
        return dontAnimate ? dontAnimate() : this;
    }
}
