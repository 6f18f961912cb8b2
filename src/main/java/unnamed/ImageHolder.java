/*
 * Mutable box for a single ImageView, null until assigned.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Holds the ImageView that a BitmapUpdateTask sets its bitmap on.
 */
public class ImageHolder {
    public ImageView imageView;
}
