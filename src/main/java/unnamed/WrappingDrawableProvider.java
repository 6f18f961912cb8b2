/*
 * Resolves the drawable named in a request, unwraps it if it is a WrapperDrawable, and rebuilds it
 * as a ProcessedDrawable when the display options carry a resizer or a shape renderer. When
 * nothing resolves, the request goes to the delegate, if there is one.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WrappingDrawableProvider implements DrawableFetcher {
    public DrawableFetcher delegate;

    public WrappingDrawableProvider() {
    }

    public WrappingDrawableProvider(DrawableFetcher delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public Drawable getDrawable(@NonNull Context context,
                                @NonNull DrawRequest request, @NonNull DisplayOptions options) {
        Drawable result = null;
        result = DrawableUtils.resolveDrawable(request.getDrawable());
        if (result != null && result instanceof WrapperDrawable) {
            result = ((WrapperDrawable) result).getWrappedDrawable();
        }
        if (result != null) {
            ResizeProcessor resizer = options.getResizeProcessor();
            ShapeRenderer renderer = options.getShapeRenderer();
            if (resizer != null || renderer != null) {
                // An existing ProcessedDrawable is rebuilt from its source so the new options
                // replace the old ones rather than stacking on them; drawables of any other type
                // are returned unprocessed.
                if (result instanceof ProcessedDrawable) {
                    result = new ProcessedDrawable(context, ((ProcessedDrawable) result).getSourceDrawable(), resizer, renderer);
                } else if (result instanceof BitmapDrawable) {
                    result = new ProcessedDrawable(context, (BitmapDrawable) result, resizer, renderer);
                }
            }
        }

        // With the no-arg constructor the delegate stays null, so an unresolved request returns
        // null.
        if (result == null && delegate != null) {
            result = delegate.getDrawable(context, request, options);
        }
        return result;
    }
}
