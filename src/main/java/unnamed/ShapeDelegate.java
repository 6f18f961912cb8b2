/*
 * Declares what a shape implementation supplies: a Path built for given bounds, a transform step
 * keyed by an index within a count, and drawing with a caller's Paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ShapeDelegate {

    @NonNull
    Path createPath(@NonNull final Rect tempBounds);

    /**
     * The method returns nothing, and the ResizeProcessor may be null.
     */
    void transform(
            @NonNull final Matrix matrix,
            @NonNull final Rect targetBounds,
            final int index,
            final int count,
            @Nullable final ResizeProcessor resizeProcessor,
            @NonNull final Rect resultBounds);

    void draw(
            @NonNull final Canvas canvas,
            @NonNull final Paint paint,
            @NonNull final Rect tempBounds);
}
