/*
 * Cross-fade drawable over two layers that also answers image-info queries by forwarding them to
 * the layer it fades to, when that layer is itself an ImageInfoDrawable. Without such a layer,
 * every query falls back to null for objects and 0 for numbers. Callers therefore only ever see
 * the incoming image's metadata.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class TransitionImageDrawable extends TransitionDrawable implements ImageInfoDrawable {
    /**
     * Stays null when the second drawable is not an ImageInfoDrawable; within this class it is
     * assigned only in the constructor.
     */
    public ImageInfoDrawable delegate;

    /**
     * The first drawable is the layer shown at the start of the transition and takes no part in
     * the info queries.
     */
    public TransitionImageDrawable(Drawable drawable, Drawable drawable2) {
        super(new Drawable[]{drawable, drawable2});
        if (drawable2 instanceof ImageInfoDrawable) {
            this.delegate = (ImageInfoDrawable) drawable2;
        }
    }

    @Override
    public ImageDataSource getDataSource() {
        // Reads the field once into a local, so the null check and the call see the same delegate.
        ImageInfoDrawable current = this.delegate;
        if (current != null) {
            return current.getDataSource();
        }
        return null;
    }

    @Override
    public Bitmap.Config getConfig() {
        ImageInfoDrawable current = this.delegate;
        if (current != null) {
            return current.getConfig();
        }
        return null;
    }

    @Override
    public String getUri() {
        ImageInfoDrawable current = this.delegate;
        if (current != null) {
            return current.getUri();
        }
        return null;
    }

    @Override
    public int getFlags() {
        ImageInfoDrawable current = this.delegate;
        if (current != null) {
            return current.getFlags();
        }
        return 0;
    }

    @Override
    public String getKey() {
        ImageInfoDrawable current = this.delegate;
        if (current != null) {
            return current.getKey();
        }
        return null;
    }

    @Override
    public String getMimeType() {
        ImageInfoDrawable current = this.delegate;
        if (current != null) {
            return current.getMimeType();
        }
        return null;
    }

    @Override
    public String getPath() {
        ImageInfoDrawable current = this.delegate;
        if (current != null) {
            return current.getPath();
        }
        return null;
    }

    /**
     * Without a delegate, the width, frame count and frame index queries all report 0.
     */
    @Override
    public int getRequestWidth() {
        ImageInfoDrawable current = this.delegate;
        if (current != null) {
            return current.getRequestWidth();
        }
        return 0;
    }

    @Override
    public int getFrameCount() {
        ImageInfoDrawable current = this.delegate;
        if (current != null) {
            return current.getFrameCount();
        }
        return 0;
    }

    @Override
    public int getFrameIndex() {
        ImageInfoDrawable current = this.delegate;
        if (current != null) {
            return current.getFrameIndex();
        }
        return 0;
    }
}
