/*
 * Encodes bitmaps for Sketch. Writing compresses at quality 100 in a format picked from the
 * bitmap's config, and recycling returns the bitmap to Sketch's bitmap pool for reuse rather than
 * discarding it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.OutputStream;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.cache.BitmapPoolUtils;
import me.panpf.sketch.util.SketchUtils;

public abstract class SketchBitmapEncoder extends BaseEncoder<Bitmap> {
    @Override
    public final void recycle(@NonNull Bitmap data, @NonNull Context context) {
        BitmapPoolUtils.freeBitmapToPool(data, Sketch.with(context).getConfiguration().getBitmapPool());
    }

    @Override
    public final void write(@NonNull Bitmap data, @NonNull OutputStream outputStream) throws Exception {
        data.compress(SketchUtils.bitmapConfigToCompressFormat(data.getConfig()), 100, outputStream);
    }
}
