/*
 * Declares a two-way conversion between a Bitmap and a String.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCodec {
    String encode(Bitmap bitmap);

    Bitmap decode(String src);
}
