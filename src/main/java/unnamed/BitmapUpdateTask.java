/*
 * Sets the stored bitmap on the holder's image view when run, so the update can be handed to
 * anything that executes Runnables.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapUpdateTask implements Runnable {
    public final ImageHolder holder;
    public final Bitmap bitmap;

    public BitmapUpdateTask(ImageHolder holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        holder.imageView.setImageBitmap(bitmap);
    }
}
