/*
 * Adds no behaviour of its own; it draws exactly as IconImageSpan does.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A winner's avatar inside the winners marquee text.
 */
public class AvatarSpan extends IconImageSpan {

    public AvatarSpan(Drawable drawable) {
        super(drawable);
    }
}
