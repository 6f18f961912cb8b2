/*
 * Links bitmap processors into a singly linked chain. Each transform call first applies this
 * link's inherited transform (unless shouldSkip says otherwise), then passes the result through
 * the entire downstream chain, and only then runs this link's processBitmap, so the head's own
 * step is nested outermost and finishes last. Bitmaps created midway through are returned to a
 * pool, but the caller's input bitmap is never returned. getKey and toString walk the chain
 * recursively, joining each link's part with "->".
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.panpf.sketch.Sketch;

// 集合处理器，专用于将 Bitmap 处理器变成集合，使其变成一个链条
public abstract class ChainedBitmapProcessor extends BitmapProcessor {
    public ChainedBitmapProcessor next;

    public ChainedBitmapProcessor(ChainedBitmapProcessor next) {
        this.next = next;
    }

    @NonNull
    @Override
    public final Bitmap transform(@NonNull Sketch sketch, @NonNull Bitmap bitmap,
                                  @Nullable DisplayOptions2 options, boolean forceUseResult) {
        // A null or recycled input is returned untouched, so the downstream links never run
        // either.
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }

        Bitmap resultBitmap = bitmap;

        if (!shouldSkip()) {
            resultBitmap = super.transform(sketch, resultBitmap, options, forceUseResult);
        }

        if (next != null) {
            Bitmap nextResultBitmap = next.transform(sketch, resultBitmap, options, forceUseResult);
            // If next returned the same object, no new bitmap was made and nothing needs freeing.
            if (nextResultBitmap != resultBitmap) {
                // The intermediate bitmap is no longer needed, so hand it back to the pool
                if (resultBitmap != bitmap) {
                    BitmapPoolUtils.a(resultBitmap, sketch.g().a());
                }
                resultBitmap = nextResultBitmap;
            }
        }

        // This runs after every downstream link has finished, so it sees their combined output.
        return processBitmap(sketch, resultBitmap, options, forceUseResult);
    }

    public ChainedBitmapProcessor getNext() {
        return next;
    }

    @Nullable
    @Override
    public String getKey() {
        String keyPrefix = getKeyPrefix();
        String nextKey = next != null ? next.getKey() : null;
        // For example, prefix "A" with next key "B" gives "A->B", an empty prefix with "B" gives
        // "B", and both empty give null.
        if (!TextUtils.isEmpty(keyPrefix)) {
            return !TextUtils.isEmpty(nextKey) ? String.format("%s->%s", keyPrefix, nextKey) : keyPrefix;
        } else {
            return !TextUtils.isEmpty(nextKey) ? nextKey : null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        String description = getDescription();
        String nextDescription = next != null ? next.toString() : null;
        // Because next.toString recurses, a three-link chain prints "d1->d2->d3".
        return TextUtils.isEmpty(nextDescription) ? description :
                String.format("%s->%s", description, nextDescription);
    }

    /**
     * Returning true bypasses only super.transform here; next and processBitmap still run.
     */
    public boolean shouldSkip() {
        return false;
    }

    @Nullable
    public abstract String getKeyPrefix();

    @NonNull
    public abstract Bitmap processBitmap(@NonNull Sketch sketch,
                                         @NonNull Bitmap bitmap,
                                         @Nullable DisplayOptions2 options,
                                         boolean forceUseResult);

    @NonNull
    public abstract String getDescription();

}
