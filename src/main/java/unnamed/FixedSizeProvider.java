/*
 * Gives every item the same width and height for preloading; each call returns the same shared
 * array, ignoring item and positions.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FixedSizeProvider<T> implements PreloadScrollListener.SizeProvider<T> {
    public final int[] sizes;

    public FixedSizeProvider(int width, int height) {
        this.sizes = new int[]{width, height};
    }

    @Override
    @Nullable
    public int[] getPreloadSize(@NonNull T item, int adapterPosition, int itemPosition) {
        return sizes;
    }
}
