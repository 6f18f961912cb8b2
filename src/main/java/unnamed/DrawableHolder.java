/*
 * Mutable holder that pairs a drawable with a tint color and a visibility flag. The fields are
 * public, so callers can bypass the getters and setters.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableHolder {

    public boolean visible;
    /**
     * Stored as given; this class never applies the tint to the drawable itself.
     */
    public int tintColor;
    public Drawable drawable;

    public DrawableHolder(boolean visible, int tintColor, Drawable drawable) {
        this.visible = visible;
        this.tintColor = tintColor;
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getTintColor() {
        return tintColor;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }
}
